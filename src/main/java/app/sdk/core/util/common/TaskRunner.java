package app.sdk.core.util.common;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay. */
public class TaskRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
