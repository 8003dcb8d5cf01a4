/*
 * Runs posted Runnables one at a time, in posting order, on a single background HandlerThread that
 * is started on first use and shared by all callers.
 */
package com.xiaomi.onetrack.thread;

import android.os.Handler;
import android.os.HandlerThread;

import obfuscation.runtime.strings.decode.tables.StringDecoder;
import obfuscation.runtime.strings.decode.tables.AdContainerView;

public class BackgroundPoster {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 144);

    private static String threadName = AdContainerView.decode(new byte[]{}, 216);
    private static Handler handler;

    /**
     * The second null check inside the lock stops two racing first callers from each starting a
     * thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundPoster.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        // The runnable runs later on the background looper; the boolean that post returns is
        // ignored.
        handler.post(runnable);
    }
}
