package app.sdk.core.common.util;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay. */
public class DelayedTask {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
