/*
 * Looks up remote configuration text through a native method, but only while the native SDK
 * reports ready, and reads single keys out of a JSON result. fetchRemote is the shared path:
 * getEndpoint and getJsonValue each decode a fixed endpoint and pass it in, and getValue forwards
 * to getJsonValue. One static callback is shared by every caller; setCallback stores it and
 * fireCallback invokes it.
 */
package com.obravel;

import android.text.TextUtils;

import com.bridge.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import lib.base.base.util.util.StringDecoder;
import lib.sdk.base.base.util.NativeSdk;
import sdk.core.common.util.log.Logger2;

public final class ConfigStore {

    public static void init() {
        NativeBridge.prepare();
    }

    // Implemented in the native library
    public static native String HtXrEkgteYbsmIzj(String endpoint);

    private static Callback callback;

    private ConfigStore() {

    }

    public static void fireCallback() {
        // Reads the static field once into a local, so the null check and the call use the same
        // reference even if setCallback runs in between.
        Callback current = callback;
        if (current != null) {
            current.onEvent();
        }
    }

    public static String fetchRemote(String endpoint) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 136) + endpoint);
        String ret = "";
        // If the SDK is not ready, the native method is skipped and the result stays the empty
        // string.
        if (NativeSdk.getInstance().isReady()) {
            String remoteConfig = HtXrEkgteYbsmIzj(endpoint);
            Logger2.log(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 130) + endpoint
                    + StringDecoder.decode(new byte[]{}, 116) + remoteConfig);
            // A null from the native call becomes "", so callers never receive null.
            ret = remoteConfig != null ? remoteConfig : ret;
        }
        return ret;
    }

    public static String getEndpoint() {
        String endpoint = StringDecoder.decode(new byte[]{}, 224);
        return fetchRemote(endpoint);
    }

    public interface Callback {
        void onEvent();
    }

    public static void setCallback(Callback callback) {
        ConfigStore.callback = callback;
    }

    public static String getJsonValue(String key) {
        String endpoint = StringDecoder.decode(new byte[]{}, 253);
        String json = fetchRemote(endpoint);
        String val = "";
        // An empty response skips parsing. Malformed JSON or a non-object body is caught, and val
        // stays "".
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(key)) {
                    // String.valueOf turns any JSON type into text; for example, the number 3
                    // gives "3" and JSONObject.NULL gives "null".
                    val = String.valueOf(jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger2.log(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 178) + key
                + StringDecoder.decode(new byte[]{}, 235) + val);
        return val;
    }

    public static String getValue(String key) {
        return getJsonValue(key);
    }

}
