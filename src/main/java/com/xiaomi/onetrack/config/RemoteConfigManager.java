/*
 * Keeps the cloud configuration current and serves the priority-to-delay table read from it.
 * refreshIfNeeded, forceRefresh and the executor path lead to fetchConfig, which posts device and
 * app fields and hands the reply to applyConfigResponse. That method stores the data through
 * PrefsStore, sets the next refresh time and clears the delay cache. getDelayMap then rebuilds the
 * cache lazily from the stored text, or falls back to built-in defaults.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.PrefsStore;
import com.xiaomi.onetrack.util.oaid.OaidHelper;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SystemUtil;
import com.xiaomi.onetrack.util.RegionManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protect.text.text.codec.codec.StringDecoder;
import protect.text.text.codec.codec.AdContainerView;

public class RemoteConfigManager {

    /**
     * Priority to delay cache; getDelayMap fills it on first read and applyConfigResponse empties
     * it whenever new data is stored.
     */
    private static ConcurrentHashMap<Integer, Integer> delayMap
            = new ConcurrentHashMap<Integer, Integer>();

    private static final String tag =
            AdContainerView.decode(new byte[]{}, 142);
    public static final String configUrl =
            StringDecoder.decode(new byte[]{}, 116);

    public static void schedule() {
        AsyncExecutor.execute(new ConfigRefreshTask());
    }

    public static void refreshIfNeeded() {
        if (isRefreshDue()) {
            fetchConfig();
        } else {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, 250),
                    StringDecoder.decode(new byte[]{}, 79)
            );
        }
    }

    public static Map<Integer, Integer> getDelayMap() {
        try {
            // A non-empty cache is returned directly, skipping the parse.
            if (!delayMap.isEmpty()){
                return delayMap;
            }
            String delayStr = PrefsStore.getCloudConfig();

            if (!TextUtils.isEmpty(delayStr)){
                JSONObject delayObject = new JSONObject(delayStr);
                JSONArray array = delayObject.optJSONArray(
                        StringDecoder.decode(new byte[]{}, 126));
                // If the stored object lacks the array, array is null and length() throws; the
                // catch below absorbs that and the defaults are returned.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject delayItem = array.getJSONObject(i);
                    int priority = delayItem.optInt(
                            AdContainerView.decode(new byte[]{}, 42));
                    int delay = delayItem.optInt(
                            StringDecoder.decode(new byte[]{}, 48));
                    // optInt yields 0 for a missing key, so entries with a missing, zero or
                    // negative priority or delay are dropped.
                    if (priority > 0 && delay > 0) {
                        delayMap.put(priority, delay);
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, 3),
                    StringDecoder.decode(new byte[]{}, 203)
                            + ex.toString()
            );
        }

        // The defaults are not cached, so the next call tries the stored text again.
        if (delayMap.isEmpty()){
            return defaultDelays();
        }

        return delayMap;
    }

    private static final long expireMs = 172800000L;//表示两天过期

    private static final String nameKey =
            StringDecoder.decode(new byte[]{}, 107);
    private static final String valueKey =
            StringDecoder.decode(new byte[]{}, 65);
    private static final String timeKey =
            AdContainerView.decode(new byte[]{}, 120);

    /**
     * Bypasses isRefreshDue, including its network check.
     */
    public static void forceRefresh() {
        fetchConfig();
    }

    private static boolean isRefreshDue() {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.warn(AdContainerView.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 191));
            return false;
        }
        if (TextUtils.isEmpty(PrefsStore.getCloudConfig())) {//本地没有配置
            return true;
        } else {
            long nextTime = PrefsStore.getNextUpdateTime();

            // Due once the scheduled time has passed, or when it lies more than two days ahead, as
            // after the device clock moves back. applyConfigResponse only sets times 24 to 48
            // hours out, so a time 50 hours away counts as invalid.
            return (nextTime < System.currentTimeMillis()
                    || (nextTime - System.currentTimeMillis()) > expireMs);
        }
    }

    private static void fetchConfig() {
        // When skipped, nothing is sent and the next refresh time stays as it was.
        if (SystemUtil.shouldSkipRequest(StringDecoder.decode(new byte[]{}, 217))) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        try {
            Context context = AppContext.getContext();
            String oaid = OaidHelper.getInstance().getOaid(context);
            params.put(AdContainerView.decode(new byte[]{}, 207), oaid);
            params.put(StringDecoder.decode(new byte[]{}, 186), SystemUtil.getOsVersion());
            params.put(AdContainerView.decode(new byte[]{}, 70), SystemUtil.getAppVersion());
            params.put(AdContainerView.decode(new byte[]{}, 186),
                    SystemUtil.isInternational() ? StringDecoder.decode(new byte[]{}, 183) : StringDecoder.decode(new byte[]{}, 167));
            params.put(AdContainerView.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 206));
            params.put(StringDecoder.decode(new byte[]{}, 154), AppContext.getAppId());

            params.put(AdContainerView.decode(new byte[]{}, 106), SystemUtil.getRegion());
            params.put(AdContainerView.decode(new byte[]{}, 94), com.xiaomi.onetrack.util.DeviceUtil.getModel());
            params.put(AdContainerView.decode(new byte[]{}, 129), SystemUtil.getLanguage());
            params.put(AdContainerView.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 14));
            // The URL comes from RegionManager at call time, the same object applyConfigResponse
            // updates from the reply's region data.
            String url = RegionManager.getInstance().getConfigUrl();
            String response = HttpUtils.postWithSign(url, params, true);

            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, 166),
                    StringDecoder.decode(new byte[]{}, 171)
                            + url
                            + AdContainerView.decode(new byte[]{}, 40)
                            + response
            );
            applyConfigResponse(response);
        } catch (IOException ex) {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, 13),
                    AdContainerView.decode(new byte[]{}, 192)
                            + ex.toString()
            );
        }
    }

    /**
     * Builds a new map on each call, so callers can change it without affecting delayMap.
     */
    private static HashMap<Integer, Integer> defaultDelays() {
        HashMap<Integer, Integer> defaultDelays = new HashMap<Integer, Integer>();
        defaultDelays.put(1, 1000);
        defaultDelays.put(2, 15000);
        defaultDelays.put(3, 900000);
        return defaultDelays;
    }

    private static void applyConfigResponse(String response) {
        // A null or empty reply leaves the stored config and refresh time untouched.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jObject = new JSONObject(response);
            //正确的返回才作处理
            if (jObject.optInt(AdContainerView.decode(new byte[]{}, 91)) == 0){
                String version = jObject.optString(StringDecoder.decode(new byte[]{}, 18));
                JSONObject dataObj = jObject.optJSONObject(
                        AdContainerView.decode(new byte[]{}, 137));
                if (dataObj != null) {
                    JSONObject regionObj = dataObj.optJSONObject(
                            StringDecoder.decode(new byte[]{}, 19));
                    if (regionObj != null) {
                        RegionManager.getInstance().updateRegionConfig(regionObj);
                    }
                    // Saving first and then clearing the cache makes the next getDelayMap parse
                    // the new text.
                    PrefsStore.setCloudConfig(dataObj.toString());
                    delayMap.clear();
                    PrefsStore.setConfigVersion(version);
                }

                //设置下次刷新时间
                PrefsStore.setNextUpdateTime(System.currentTimeMillis()
                        + 24 * 3600 * 1000
                        + new Random().nextInt(24 * 3600 * 1000));
            }
        } catch (JSONException ex) {
            // A malformed reply is only logged, and the old config and refresh time remain.
            Logger2.debug(
                    AdContainerView.decode(new byte[]{}, 64),
                    AdContainerView.decode(new byte[]{}, 214)
                            + ex.toString()
            );
        }
    }

}
