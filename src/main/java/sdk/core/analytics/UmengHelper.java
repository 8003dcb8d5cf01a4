package sdk.core.analytics;

import android.content.Context;

import com.device.info.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import sdk.core.base.common.util.AppKeyReader;
import sdk.resource.text.codec.decoder.TextDecoder;

/** Helpers of the Umeng analytics plugin. */
public class UmengHelper {

    /** The event's parameters as Umeng takes them: a new map without null keys or values. */
    public static HashMap<String, Object> sanitize(HashMap<String, String> params) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    /** Starts Umeng with the app key and channel of its pre-init. */
    public static void init(Context context) {
        UMConfigure.init(context, AppKeyReader.readAppKey(context, TextDecoder.decode(new byte[]{}, 144)),
                DeviceInfo.getDeviceLabel(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
