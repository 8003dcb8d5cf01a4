/*
 * Runs posted Runnables one at a time, in post order, on a single HandlerThread that is created on
 * the first post.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;

import encoded.strings.strings.decoder.decoder.StringDecoder;

public class BackgroundTaskRunner {
    private static final String tag = StringDecoder.decode(new byte[]{}, 141);
    private static String threadName = StringDecoder.decode(new byte[]{}, 167);

    private static Handler handler;

    // Lazily starts the worker thread with double-checked locking
    private static void initHandler() {
        if (handler == null) {
            synchronized (BackgroundTaskRunner.class) {
                if (handler == null) {
                    HandlerThread mHandlerThread = new HandlerThread(threadName);
                    mHandlerThread.start();
                    handler = new Handler(mHandlerThread.getLooper());
                }
            }
        }
    }

    /**
     * Each call makes sure the worker thread exists before posting, so callers need no setup step.
     */
    public static void post(Runnable task) {
        initHandler();
        handler.post(task);
    }
}
