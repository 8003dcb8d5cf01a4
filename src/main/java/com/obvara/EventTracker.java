/*
 * Routes app events to the AnalyticsTracker singleton, passing the application from DeviceInfo as
 * the context. The id passed to reportDeviceEvent is compared with a decoded string; a matching id
 * is sent with four parameters read from ConfigStore, and any other id is sent with no parameters.
 * The two map-based methods send the parameters the caller supplies. Every method catches any
 * Throwable and prints its stack trace instead of throwing.
 */
package com.obvara;

import android.text.TextUtils;

import com.device.info.DeviceInfo;
import com.obravel.ConfigStore;
import com.n.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import StringTable.common.common.util.util.StringDecoder;
import StringTable.common.common.util.util.StringCodec;

public final class EventTracker {
    private static boolean enabled;

    private EventTracker() {
    }

    public static void checkEnabled() {
    }

    public static void reportDeviceEvent(String eventId) {
        try {
            // Ids that differ from the decoded string are sent without parameters, and the method
            // returns before building any map.
            if (!TextUtils.equals(eventId, StringDecoder.client(new byte[]{}, 29))) {
                AnalyticsTracker.getInstance().event(DeviceInfo.getInstance().getApplication(), eventId);
                return;
            }
            // For the matching id, each of four decoded keys maps to the ConfigStore value stored
            // under another decoded key; if any lookup or put throws, the event is not sent at
            // all.
            HashMap<String, String> params = new HashMap<>();
            try {
                params.put(StringCodec.decode(new byte[]{}, 20), ConfigStore.getValue(StringCodec.decode(new byte[]{}, 175)));
                params.put(StringCodec.decode(new byte[]{}, 90), ConfigStore.getValue(StringCodec.decode(new byte[]{}, 19)));
                params.put(StringCodec.decode(new byte[]{}, 93), ConfigStore.getValue(StringCodec.decode(new byte[]{}, 247)));
                params.put(StringDecoder.client(new byte[]{}, 22), ConfigStore.getValue(StringCodec.decode(new byte[]{}, 123)));
                AnalyticsTracker.getInstance().event(DeviceInfo.getInstance().getApplication(), eventId, params);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    public static void trackEventWithParams(String event, Map<String, ?> params) {
        try {
            // A null map gives an empty parameter map, so the event is still sent. Values become
            // strings by concatenation, so a null value becomes the text null and an Integer 3
            // becomes "3".
            HashMap<String, String> stringParams = new HashMap<>();
            if (params != null) {
                for (String key : params.keySet()) {
                    stringParams.put(key, "" + params.get(key));
                }
            }
            AnalyticsTracker.getInstance().event(DeviceInfo.getInstance().getApplication(), event, stringParams);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void trackEventWithStringParams(String event, HashMap<String, String> stringParams) {
        try {
            AnalyticsTracker.getInstance().event(DeviceInfo.getInstance().getApplication(), event, stringParams);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
