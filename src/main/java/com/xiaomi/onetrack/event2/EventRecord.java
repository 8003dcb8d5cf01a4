/*
 * Fills an Event from a name, key, app id and JSON text: it stamps the current time, parses the
 * text into the extra JSON, and asks RemoteConfig for the event type, passing 1 as the default.
 * Any failure is logged.
 */
package com.xiaomi.onetrack.event2;

import com.xiaomi.onetrack.config.RemoteConfig;
import com.xiaomi.onetrack.receiver.Event;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.AdContainerView;

/**
 * 事件记录
 */
public class EventRecord extends Event {
    private static final String TAG = null;

    public EventRecord(String eventName, String key, String appId, String eventJson) {
        try {
            setEventName(eventName);
            setAppId(appId);
            setKey(key);
            setCreateTime(System.currentTimeMillis());
            // If the text is not valid JSON, the steps stop here: extra JSON stays null and the
            // type stays 0, so isValid() later returns false.
            setExtraJson(new JSONObject(eventJson));
            setEventType(RemoteConfig.getInstance().getInt(eventName, appId, StringDecoder.decode(new byte[]{}, 184), 1));
        } catch (Exception e) {
            Logger2.logError(AdContainerView.decode(new byte[]{}, 152),
                    StringDecoder.decode(new byte[]{}, 65) + e.toString());
        }
    }
}
