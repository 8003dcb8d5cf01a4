/*
 * Shows a long toast with fixed text using the manager's context. Toast.makeText needs a thread
 * with a Looper, such as the main thread, so this must run on one.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import textcrypt.core.internal.decoder.impl.StringDecoder;

public class ShowToastRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager miFloatManager;

    public ShowToastRunnable(MiFloatManager temp) {

        miFloatManager = temp;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                1250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Toast.makeText(MiFloatManager.getContext(miFloatManager),
                StringDecoder.decode(new byte[]{}, 223), Toast.LENGTH_LONG)
                .show();
    }
}
