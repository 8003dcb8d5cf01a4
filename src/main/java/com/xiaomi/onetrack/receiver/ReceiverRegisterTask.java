/*
 * Holds a context so that ReceiverRegistrar.register can run later on whatever thread executes
 * this task, such as a background executor.
 */
package com.xiaomi.onetrack.receiver;

import android.content.Context;

/** Registers the registrar's receiver off the caller's thread. */
public class ReceiverRegisterTask implements Runnable {
    private final ReceiverRegistrar registrar;
    private final Context context;

    public ReceiverRegisterTask(ReceiverRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistrar.register(context);
    }
}
