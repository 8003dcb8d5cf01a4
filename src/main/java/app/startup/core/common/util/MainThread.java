package app.startup.core.common.util;

import android.os.Handler;
import android.os.Looper;

import app.core.sdk.base.util.MainThreadRunner;

/** Runs a task on the main thread, now or after a delay. */
public class MainThread extends MainThreadRunner {
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
