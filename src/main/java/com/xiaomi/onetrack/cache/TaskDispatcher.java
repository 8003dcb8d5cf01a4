/*
 * Runs posted Runnables one at a time, in post order, on a lazily created HandlerThread, and logs
 * the calling thread's id on each post and on creation.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import encoded.strings.strings.decoder.decoder.TextDecoder;
import encoded.strings.strings.decoder.decoder.StringDecoder;

public class TaskDispatcher {
    private static final String tag = TextDecoder.decode(new byte[]{}, 80);
    /**
     * Volatile lets the unlocked null check in initHandler see a handler only after it has been
     * fully assigned.
     */
    private static volatile Handler handler;
    private static String threadName = StringDecoder.decode(new byte[]{}, 71);

    // Lazily starts the worker thread with double-checked locking
    public static void initHandler() {
        if (handler == null) {
            synchronized (TaskDispatcher.class) {
                if (handler == null) {
                    Log.d(TextDecoder.decode(new byte[]{}, 231), TextDecoder.decode(new byte[]{}, 177) + Thread.currentThread().getId());
                    HandlerThread mHandlerThread = new HandlerThread(threadName);
                    mHandlerThread.start();
                    handler = new Handler(mHandlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable task) {
        // The id logged is the caller's thread, not the worker's.
        Log.d(StringDecoder.decode(new byte[]{}, 249), TextDecoder.decode(new byte[]{}, 126) + Thread.currentThread().getId());
        initHandler();
        handler.post(task);
    }
}
