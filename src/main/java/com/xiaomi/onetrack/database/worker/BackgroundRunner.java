/*
 * Runs posted tasks one after another on a single background thread, which is started on the first
 * post and never stopped by this class.
 */
package com.xiaomi.onetrack.database.worker;

import android.os.Handler;
import android.os.HandlerThread;

import stringcipher.runtime.runtime.decoding.decoding.StringDecoder2;
import stringcipher.runtime.runtime.decoding.decoding.StringDecoder;

public class BackgroundRunner {
    private static final String tag = StringDecoder2.decode(new byte[]{}, 144);
    private static String threadName = StringDecoder.decode(new byte[]{}, 216);
    private static Handler handler;

    // Lazily starts the shared handler thread
    private static void ensureHandler() {
        // The outer test avoids locking once the handler exists, and the inner test stops two
        // first callers from each starting a thread.
        if (handler == null) {
            synchronized (BackgroundRunner.class) {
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
        // Tasks run in posting order on that thread, not on the caller's thread.
        handler.post(runnable);
    }
}
