/*
 * Tears down the open float menu, undoing what ShowFloatViewRunnable set up. It detaches the menu
 * mask and menu view, clears the stored menu view and the showing flag, and optionally runs the
 * manager's auto-hide handling. It resumes auto-hide on the float view when the manager has it
 * enabled. Any exception is logged with its stack trace rather than thrown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

import textcrypt.core.internal.decoder.impl.StringDecoder;

public class HideFloatViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final boolean autoHide;

    public HideFloatViewRunnable(MiFloatManager mi, boolean auto) {
        manager = mi;
        autoHide = auto;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            FloatViewUtils.removeFromParent(MiFloatManager.getMenuMask(manager));

            FloatViewUtils.removeFromParent(MiFloatManager.getMenuView(manager));
            MiFloatManager.setMenuView(manager, null);
            MiFloatManager.setMenuShowing(manager, false);
            // autoHide is fixed at construction, so a given runnable either always or never calls
            // handleAutoHide.
            if (autoHide) {
                MiFloatManager.handleAutoHide(manager);
            }
            if (MiFloatManager.isAutoHideEnabled(manager)) {
                MiFloatManager.mFloatView.resumeAutoHide();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 87) + Logger.getStackTraceString(e));
        }
    }
}
