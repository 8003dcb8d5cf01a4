/*
 * Sends analytics events to EventTracker and fetches URLs in the background. Every event path ends
 * in the three-argument sendEvent, which copies params, logs the id and passes both on.
 * reportLevel keeps static state, the highest level seen and the time of the first level report,
 * so each mapped level goes out at most once, only in rising order, with CPU ABI and elapsed time
 * attached.
 */
package app.core.base.base.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.obvara.EventTracker;

import java.util.HashMap;
import java.util.Map;

import app.base.base.util.util.StringCodec;
import app.base.base.util.util.StringDecoder;
import app.core.base.util.helper.ConfigHolder;
import app.core.base.util.helper.LogUtil;
import app.core.base.util.helper.Prefs;
import app.core.base.util.net.HttpClient;
import app.core.base.util.net.HttpResponse;
import app.core.base.util.thread.TaskExecutor;

public final class EventReporter {
    /**
     * Starts at -1 so any level of 0 or more passes the first check.
     */
    public static int reportedLevel = -1;    // 已上报过的最高等级
    /**
     * Set by the first reportLevel call that passes the level check, even if that level maps to no
     * event.
     */
    public static long startTime;

    /** 
     * 返回第一次上报等级的时间
     * @return 时间戳（毫秒），未上报过时为0
     */
    public static long getStartTime() {
        return startTime;
    }

    /** 
     * 事件追踪
     * @param eventId 事件ID
     * @param value 事件内容
     */
    public static void trackEvent(String eventId, String value) {
        // One-entry map whose key is the event id itself.
        ArrayMap<String, String> params = new ArrayMap<String, String>(1);
        params.put(eventId, value);
        sendEvent(eventId, params);
    }

    /** 
     * 等级上报，只有比之前更高的等级才会上报
     * @param level 等级
     */
    public static void reportLevel(int level) {
        // Only strictly higher levels pass; reportedLevel is raised before the mapping, so an
        // unmapped level such as 5 still blocks later reports of levels 1 to 3.
        if (level > reportedLevel) {
            reportedLevel = level;
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            String cfg;
            switch (level) {
            case 1:
                cfg = StringDecoder.decode(new byte[]{}, 77);
                break;
            case 2:
                cfg = StringCodec.decode(new byte[]{}, 112);
                break;
            case 3:
                cfg = StringCodec.decode(new byte[]{}, 108);
                break;
            default:
                cfg = "";
                break;
            }
            // Unmapped levels stop here, after startTime and reportedLevel are already updated.
            if (cfg.length() == 0) {
                return;
            }
            ArrayMap<String, String> params = new ArrayMap<String, String>(1);

            // CPU 架构
            params.put(StringDecoder.decode(new byte[]{}, 169), Build.CPU_ABI);

            // 距第一次上报的时间，取整到100毫秒，最多10分钟
            long time = System.currentTimeMillis() - startTime;
            // Elapsed time is capped at 600000, a backwards clock gives -1, otherwise it rounds
            // down to a multiple of 100: 12345 becomes 12300.
            if (time > 600000L) {
                time = 600000L;
            } else if (time < 0) {
                time = -1;
            } else {
                time = (time / 100) * 100;
            }
            // time
            params.put(StringDecoder.decode(new byte[]{}, 109), "" + time);

            // 特定等级额外上报一次
            if (cfg.equals(StringCodec.decode(new byte[]{}, 254))) {
                // For one mapped name an extra event goes out first with the same params.
                sendEvent(StringDecoder.decode(new byte[]{}, 240), params);
            }

            // event
            sendEvent(cfg, params);

            // For one mapped name, and only while a stored int reads 0, a separate event carries
            // the current ConfigHolder config; a 1 is stored before it is sent.
            if (TextUtils.equals(cfg, StringDecoder.decode(new byte[]{}, 222))
                    && Prefs.getInt(StringDecoder.decode(new byte[]{}, 141), 0) == 0) {
                Map<String, String> comb = new HashMap<String, String>();
                comb.put(StringCodec.decode(new byte[]{}, 184), "" + ConfigHolder.getInstance().getConfig());
                Prefs.putInt(StringDecoder.decode(new byte[]{}, 184), 1);
                sendEvent(StringCodec.decode(new byte[]{}, 64), comb);
            }
        }
    }

    /** 
     * 事件追踪
     * @param name 事件名称
     */
    public static void trackEvent(String name) {
        trackEvent(name, name);
    }

    /** 
     * 事件上报
     * @param id 事件名
     * @param params 参数
     * @param directly 未使用
     */
    public static void sendEvent(String id, Map<String, String> params, boolean directly) {

        // The tracker gets its own copy of params, empty when params is null.
        Map<String, String> ps = new HashMap<String, String>();

        if (params != null) {
            for (String key : params.keySet()) {
                ps.put(key, params.get(key));
            }
        }

        String url = StringCodec.decode(new byte[]{}, 23) + id;
        LogUtil.d(StringDecoder.decode(new byte[]{}, 42), url);
        EventTracker.trackEventWithParams(id, ps);
    }

    /** 
     * 普通事件上报，统一调用此方法
     * @param id 事件名
     * @param params 参数
     */
    public static void sendEvent(String id, Map<String, String> params) {
        sendEvent(id, params, false);
    }

    /** 
     * 请求一个URL，返回 200 时回调返回内容，否则回调空字符串
     * @param url 请求地址
     * @param callback 结果回调，可为null
     */
    public static void fetch(final String url, final Callback callback) {
        String message = StringCodec.decode(new byte[]{}, 179) + url;
        LogUtil.d(StringDecoder.decode(new byte[]{}, 60), message);
        // The request runs as a TaskExecutor task, and the callback is invoked from inside that
        // task.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = new HttpClient().send(url, "");
                // Any status other than 200 yields an empty string, so callers can't tell an empty
                // body from a failed request.
                if (response.getStatusCode() == 200) {
                    String result = StringCodec.decode(new byte[]{}, 176) + response.getBody();
                    LogUtil.d(StringDecoder.decode(new byte[]{}, 90), result);
                    if(callback != null)
                        callback.onResult(response.getBody());
                } else {
                    if(callback != null)
                        callback.onResult("");
                    LogUtil.d(StringDecoder.decode(new byte[]{}, 38), 
                            StringCodec.decode(new byte[]{}, 49));
                }
            }
        });
    }

    /**
     * Receives the body of a 200 response, or an empty string otherwise.
     */
    public interface Callback {
        void onResult(String result);
    }

}
