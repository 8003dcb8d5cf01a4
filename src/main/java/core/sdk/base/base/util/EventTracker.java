package core.sdk.base.base.util;

import sdk.core.common.util.log.Logger2;

/** Records the consent screen's events in the app's log. */
public class EventTracker {
    public static void track(String eventId) {
        Logger2.d("EventTracker", eventId);
    }
}
