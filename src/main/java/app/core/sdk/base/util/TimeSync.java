package app.core.sdk.base.util;

import android.content.Context;
import android.os.SystemClock;

/** Keeps the wall clock at the last sync against the boot clock, so that later times don't follow clock changes. */
public class TimeSync {
    private static long offset;

    public static void sync(Context context) {
        offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static long now() {
        return offset == 0 ? System.currentTimeMillis() : offset + SystemClock.elapsedRealtime();
    }
}
