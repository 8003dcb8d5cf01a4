package app.sdk.core.common.sdk;

import app.sdk.core.common.sdk.event.EventLogger;

/** The event log that the SDK's screens report to. */
public class EventConfig {
    public static EventLogger logger = new EventLogger();
}
