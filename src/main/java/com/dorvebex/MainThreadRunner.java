/*
 * Runs a task synchronously when the caller is already on the main thread; otherwise it posts the
 * task to one shared main-looper handler.
 */
package com.dorvebex;

import android.os.Handler;
import android.os.Looper;

/** Runs the game's calls on the main thread. */
public class MainThreadRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
