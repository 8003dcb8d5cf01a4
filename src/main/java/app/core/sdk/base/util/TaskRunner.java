package app.core.sdk.base.util;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay. */
public class TaskRunner {
    public static void schedule(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
