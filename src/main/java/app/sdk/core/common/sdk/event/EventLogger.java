package app.sdk.core.common.sdk.event;

import android.content.Context;

import java.util.HashMap;

import sdk.core.common.util.log.Logger2;

/** Writes an SDK screen's event and its parameters to the app's log. */
public class EventLogger {
    public void log(Context context, String event, HashMap<String, String> params) {
        Logger2.d(event, String.valueOf(params));
    }
}
