/*
 * Turns float view events into actions on the shared MiFloatManager: showing the view, saving a
 * position, bringing it back from an edge, toggling the menu on tap, disabling it, and scheduling
 * delayed work. Most methods go through the manager's handler, removing pending message codes
 * before posting new ones so that earlier queued work of the same code does not also run. The
 * methods read and write the static MiFloatManager.mFloatView and its status without null checks,
 * so that view must exist; show() prepares it before use. The handler holds no state of its own
 * besides the manager.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPositionUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import stringcrypt.runtime.runtime.decoder.decoder.StringDecoder2;
import stringcrypt.runtime.runtime.decoder.decoder.StringDecoder;

/**
 * 悬浮事件控制
 */
public class FloatStateHandler implements FloatEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public FloatStateHandler(MiFloatManager manager) {
        this.floatManager = manager;
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatEventListener
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An open menu is dismissed before the float view is prepared and made visible.
        if (MiFloatManager.getMenuView(this.floatManager) != null && MiFloatManager.getMenuView(this.floatManager).isShown()) {
            this.floatManager.dismissMenu();
        }
        MiFloatManager.prepareFloatView(this.floatManager);
        MiFloatManager.refreshFloatState(this.floatManager);
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Clearing 1003 and 1001 and cancelling auto-hide leaves the freshly shown view with none
        // of that pending work.
        MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
        MiFloatManager.mFloatView.cancelAutoHide();
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatEventListener
    public void setPosition(int x, int y) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y)}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 73) + x + StringDecoder.decode(new byte[]{}, 45) + y);
        // Only persists the coordinates through FloatPositionUtils; the view itself is not moved
        // here.
        MiFloatPosition position = new MiFloatPosition();
        position.setX(x);
        position.setY(y);
        FloatPositionUtils.savePosition(MiFloatManager.getContext(this.floatManager), position);
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatEventListener
    public void onEdgeHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending 1001 is dropped whatever the status; the view is then shown from the side it is
        // hidden on, and any other status does nothing more.
        MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.cancelAutoHide();
            MiFloatManager.mFloatView.showFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.cancelAutoHide();
            MiFloatManager.mFloatView.showFromRight();
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatEventListener
    public void onTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Touch state is reset before the status is checked, on every path.
        MiFloatManager.resetTouchState(this.floatManager);
        // In NORMAL or DISABLE status a tap toggles the menu after clearing 1003 and 1001: a shown
        // menu is dismissed, otherwise it is opened.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.NORMAL || MiFloatManager.mFloatView.status == MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
            if (MiFloatManager.getMenuView(this.floatManager) != null && MiFloatManager.getMenuView(this.floatManager).isShown()) {
                this.floatManager.dismissMenu();
                return;
            } else {
                MiFloatManager.showMenu(this.floatManager);
                return;
            }
        }
        // Any other status, such as an edge-hidden one, drops pending 1002 and sends 1011 instead
        // of touching the menu.
        MiFloatManager.getHandler(this.floatManager).removeMessages(1002);
        MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1011);
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatEventListener
    public void disable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 20));
        // State is refreshed and touch reset whether or not the float is active; the rest only
        // runs when it is active.
        MiFloatManager.refreshFloatState(this.floatManager);
        MiFloatManager.resetTouchState(this.floatManager);
        if (MiFloatManager.isFloatActive(this.floatManager)) {
            // With quick hide enabled the float is hidden at once with no confirmation; otherwise
            // the view stops taking clicks and is set to NOTHING_CAN_DO before the confirmation is
            // shown.
            if (FloatPositionUtils.isQuickHideEnabled(MiFloatManager.getContext(this.floatManager))) {
                MiFloatManager.hideFloatDirectly(this.floatManager);
                return;
            }
            MiFloatManager.mFloatView.setClickable(false);
            MiFloatManager.mFloatView.setEnabled(false);
            MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
            MiFloatManager.showHideConfirm(this.floatManager);
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatEventListener
    public void scheduleHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is scheduled while the menu is shown. Removing before posting keeps a single
        // 1003 pending, so repeated calls restart the 3000 ms delay instead of stacking messages.
        if (MiFloatManager.getMenuView(this.floatManager) == null || !MiFloatManager.getMenuView(this.floatManager).isShown()) {
            MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
            MiFloatManager.getHandler(this.floatManager).sendEmptyMessageDelayed(1003, 3000L);
        }
    }
}
