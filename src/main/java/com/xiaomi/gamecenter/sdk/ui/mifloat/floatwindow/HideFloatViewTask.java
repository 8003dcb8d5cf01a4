/*
 * Runnable that removes the shared float view, the static MiFloatManager.mFloatView, from whatever
 * parent holds it, logs, and clears the given manager's showing flag.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

import stringguard.runtime.core.decoder.impl.StringDecoder;

public class HideFloatViewTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public HideFloatViewTask(MiFloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void run() {
        // The body runs only when PatchProxy.proxy reports the call as not supported. A supported
        // result means the call was handled there, so nothing here happens.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1266, new Class[0], Void.TYPE).isSupported) {
            FloatViewUtils.detachFromParent(MiFloatManager.mFloatView);
            Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 162));
            MiFloatManager.setShowing(this.floatManager, false);
        }
    }
}
