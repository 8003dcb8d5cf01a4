/*
 * Opens the float menu beside the float view. It restarts handler message 1000, reads the menu
 * size from FloatMenuManager, refreshes the float view's position and picks a menu origin. It adds
 * the manager's menu mask and the given menu view to the root layout, marks the menu as showing,
 * pauses auto-hide and reports the show. HideFloatViewRunnable reverses the attach and the flag.
 * An exception stops the remaining steps and is only printed.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

import textcrypt.core.internal.decoder.impl.StringDecoder2;

public class ShowFloatViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final MiFloatView floatView;
    public final View view;

    public ShowFloatViewRunnable(MiFloatManager miFloatManager, MiFloatView miFloatView, View view) {
        this.manager = miFloatManager;
        this.floatView = miFloatView;
        this.view = view;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                1247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Pending 1000, 1012 and 1001 messages are dropped before 1000 is sent again, so only
            // the fresh 1000 stays queued.
            MiFloatManager.getHandler(manager)
                    .removeMessages(1000);
            MiFloatManager.getHandler(manager)
                    .removeMessages(1012);
            MiFloatManager.getHandler(manager)
                    .removeMessages(1001);
            MiFloatManager.getHandler(manager)
                    .sendEmptyMessage(1000);
            int menuWidth = FloatMenuManager.getInstance().getMenuWidth();
            int menuHeight = FloatMenuManager.getInstance().getMenuHeight();
            //计算浮标最新位置
            floatView.pauseAutoHide();
            floatView.updatePosition();
            final int floatViewX = floatView.getViewX();
            final int floatViewY = floatView.getViewY();
            final int floatViewWidth = floatView.getViewWidth();
            floatView.getViewHeight();
            int screenWidth = manager.displayArea.left;
            int screenHeight = manager.displayArea.top;
            // the menu is placed as if the float view were docked to the nearer screen edge
            int menuViewX;
            // Example: screen width 1080, float width 120, menu width 600. At x 50 the centre 110
            // is left of 540, so the menu starts at 120. At x 900 the centre 960 is not, giving
            // 1080 - 120 - 600 = 360.
            if (floatViewX + floatViewWidth / 2 < screenWidth / 2 && !floatView.isOnRightSide()) {
                menuViewX = floatViewWidth;
            } else {
                menuViewX = screenWidth - floatViewWidth - menuWidth;
            }
            int menuViewY;
            // The menu keeps the float view's top when it fits and is otherwise pinned to the
            // bottom edge. With height 1920, menu height 800 and y 1500, the sum 2300 does not
            // fit, so y becomes 1120.
            if (screenHeight > floatViewY + menuHeight) {
                menuViewY = floatViewY;
            } else {
                menuViewY = screenHeight - menuHeight;
            }
            FloatViewUtils.removeFromParent(view);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(menuWidth, menuHeight);
            lp.leftMargin = menuViewX;
            lp.topMargin = menuViewY;
            Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 118) + menuViewX +
                    StringDecoder2.decode(new byte[]{}, 134) + menuViewY);
            // The mask goes in before the menu so that the menu is drawn on top of it.
            MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getMenuMask(manager));
            MiFloatManager.getRootLayout(manager).addView(view, lp);
            MiFloatManager.setMenuShowing(manager, true);
            MiFloatManager.mFloatView.pauseAutoHide();
            MiFloatDataReport.reportMenuShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
