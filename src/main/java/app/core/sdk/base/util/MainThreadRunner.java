package app.core.sdk.base.util;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread. */
public class MainThreadRunner {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
