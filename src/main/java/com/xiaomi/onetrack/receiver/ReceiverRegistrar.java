/*
 * Registers the shared ConnectivityReceiver for two broadcast actions. The first init() call
 * creates the single instance, and its constructor submits a ReceiverRegisterTask with the
 * application context to AsyncExecutor. register() registers immediately on whatever context it is
 * given.
 */
package com.xiaomi.onetrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.onetrack.util.AsyncExecutor;

import stringguard.runtime.core.decoder.impl.StringDecoder;

/**
 * 注册广播接收器
 */
public class ReceiverRegistrar {
    private static ReceiverRegistrar instance = null;
    /**
     * One static receiver object is passed to every registerReceiver call.
     */
    private static BroadcastReceiver receiver = new ConnectivityReceiver();
    private static final String TAG = StringDecoder.decode(new byte[]{}, 199);

    private ReceiverRegistrar(Context context) {
        // The application context, not the caller's, is handed to the background task.
        Context appContext = context.getApplicationContext();
        AsyncExecutor.execute(new ReceiverRegisterTask(this, appContext));
    }

    public static void init(Context context) {
        // Only the first call creates the instance and starts the background task. Later calls do
        // nothing.
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    public static void register(Context context) {
        registerReceiver(context);
    }

    private static void registerReceiver(Context context) {
        // The filter matches both actions below, and the registration is made on the context
        // passed in.
        IntentFilter filter = new IntentFilter();
        filter.addAction(
            StringDecoder.decode(new byte[]{}, 30));
        filter.addAction(StringDecoder.decode(new byte[]{}, 50));
        context.registerReceiver(receiver, filter);
    }
}
