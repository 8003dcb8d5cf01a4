/*
 * Initializes and then starts the MiFloatManager singleton, using the given manager only as the
 * source of the context.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import textcrypt.core.internal.decoder.impl.StringDecoder2;

public class StartFloatManagerRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public StartFloatManagerRunnable(MiFloatManager miFloatManager) {
        manager = miFloatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Catching Throwable means even an Error from init or start is only logged with its
            // stack trace, and a failing init skips start.
            MiFloatManager.getInstance().init(MiFloatManager.getContext(manager));
            MiFloatManager.getInstance().start();
        } catch (Throwable t) {
            Logger.e(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 9) + Logger.getStackTraceString(t));
        }
    }
}
