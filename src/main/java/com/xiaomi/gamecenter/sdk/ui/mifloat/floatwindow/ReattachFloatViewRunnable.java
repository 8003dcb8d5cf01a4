/*
 * Puts the float layout back into the root layout. It removes the layout, re-adds it with a size
 * taken from displayArea, reapplies the manager's layout state and reschedules handler message
 * 1008 for 500 ms later.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import textcrypt.core.internal.decoder.impl.StringDecoder;

public class ReattachFloatViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ReattachFloatViewRunnable(MiFloatManager m) {
        manager = m;
    }

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false,
                1241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.getRootLayout(manager).removeView(MiFloatManager.getFloatLayout(manager));
        // displayArea.left and displayArea.top serve as width and height here, the same fields
        // ShowFloatViewRunnable treats as screen width and height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(manager.displayArea.left, manager.displayArea.top);
        if (MiFloatManager.getFloatLayout(manager).getParent() != null) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 76));
        }
        MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getFloatLayout(manager), params);
        MiFloatManager.getFloatLayout(manager).update(MiFloatManager.getLayoutState(manager));
        // Dropping pending 1008 messages first leaves only the new one queued, so repeated runs
        // push the deadline back instead of stacking messages.
        MiFloatManager.getHandler(manager).removeMessages(1008);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008,
                500L);
    }
}
