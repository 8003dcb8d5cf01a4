/*
 * Reacts to screen changes for the floating window by updating the screenSize held by the shared
 * MiFloatManager and, on configuration changes, reissuing handler messages for the float view.
 * onScreenRotation recomputes only the stored height, and onSizeChanged recomputes only the stored
 * width, preferring the content view's measured width over the screen width. onConfigChanged
 * refreshes screen info first. Then, only while the float is showing, it clears pending messages
 * and posts one chosen by the view's side. Last, it refreshes any open dialog. The listener keeps
 * no state of its own beyond the manager and context it is built with.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

import stringcrypt.runtime.runtime.decoder.decoder.StringDecoder2;
import stringcrypt.runtime.runtime.decoder.decoder.StringDecoder;

/**
 * 悬浮窗监听
 */
public class FloatConfigListener implements ScreenChangeListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; PatchProxy decides whether a call is
     * handled there instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final Context context;

    public FloatConfigListener(MiFloatManager manager, Context context) {
        this.floatManager = manager;
        this.context = context;
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ScreenChangeListener
    public void onScreenRotation(int orientation) {
        // When PatchProxy reports the call as supported, the rest of the body is skipped; each
        // method here opens with this guard under its own number.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(orientation)}, this, changeQuickRedirect, false, 1261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 106));
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 12) + orientation);
        int sWidth = ScreenUtils.getScreenWidth(this.context);
        int sHeight = ScreenUtils.getScreenHeight(this.context);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 34) + sWidth + StringDecoder.decode(new byte[]{}, 36) + sHeight);
        ScreenUtils.isNavigationBarShown(this.context);
        ScreenUtils.isStatusBarVisible(this.context);
        // Fetched unconditionally but used only when the screen is not full screen.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this.context);
        // Full screen keeps the whole height; otherwise the status bar is taken off, e.g. a 2400
        // px screen with an 80 px status bar stores 2320. Width is left as it was.
        if (ScreenUtils.isFullScreen(this.context)) {
            this.floatManager.screenSize.height = sHeight;
        } else {
            this.floatManager.screenSize.height = sHeight - statusBarHeight;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 132) + this.floatManager.screenSize);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 188));
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ScreenChangeListener
    public void onConfigChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1260, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before anything else, so the float and dialog steps below act on refreshed screen
        // info.
        MiFloatManager.refreshScreenInfo(this.floatManager, this.context);
        if (MiFloatManager.isFloatShowing(this.floatManager)) {
            // Pending messages 1000 and 1012 are dropped, 1002 is sent at once, then pending 1003
            // and 1001 are dropped; removing after sending does not touch the new 1002, since they
            // are different codes.
            MiFloatManager.getHandler(this.floatManager).removeMessages(1000);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1012);
            MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
            // mFloatView is static and used without a null check, so it must already exist
            // whenever the float is reported as showing.
            MiFloatManager.mFloatView.cancelAutoHide();
            // Sends 1009 when isOnLeft holds, else 1010 when isOnRight holds; if neither holds, no
            // side message is sent but state is still refreshed.
            if (MiFloatManager.mFloatView.isOnLeft()) {
                MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isOnRight()) {
                MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1010);
            }
            MiFloatManager.refreshFloatState(this.floatManager);
        }
        // Checked separately from the float, so an open dialog is refreshed even when the float
        // view is hidden.
        if (MiFloatManager.isDialogShowing(this.floatManager)) {
            MiFloatManager.refreshDialog(this.floatManager);
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ScreenChangeListener
    public void onSizeChanged(int displayCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(displayCount)}, this, changeQuickRedirect, false, 1262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 235));
        // displayCount is only logged; it does not affect the computed size.
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 236) + displayCount);
        int sWidth = ScreenUtils.getScreenWidth(this.context);
        int sHeight = ScreenUtils.getScreenHeight(this.context);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 81) + sWidth + StringDecoder.decode(new byte[]{}, 249) + sHeight);
        boolean isShowNavbar = ScreenUtils.isNavigationBarShown(this.context);
        boolean isStatusBarVisible = ScreenUtils.isStatusBarVisible(this.context);
        ScreenUtils.refreshDisplayMetrics(this.context);
        if (isShowNavbar || isStatusBarVisible) {
            ScreenUtils.getStatusBarHeight(this.context);
        }
        ScreenUtils.getCutoutHeight(this.context);
        // Both log lines fall back to 0 when the content view is null, so logging never
        // dereferences a missing view.
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 211) + (MiFloatManager.getContentView(this.floatManager) != null ? MiFloatManager.getContentView(this.floatManager).getMeasuredHeight() : 0));
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 23) + (MiFloatManager.getContentView(this.floatManager) != null ? MiFloatManager.getContentView(this.floatManager).getMeasuredWidth() : 0));
        // The content view's measured width wins when positive; a null or not yet measured view
        // gives 0, so the screen width is used instead, e.g. 0 and 1080 stores 1080, while 1040
        // and 1080 stores 1040.
        int contentViewWidth = MiFloatManager.getContentView(this.floatManager) != null ? MiFloatManager.getContentView(this.floatManager).getMeasuredWidth() : 0;
        this.floatManager.screenSize.width = contentViewWidth > 0 ? contentViewWidth : sWidth;
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 42) + this.floatManager.screenSize);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 72));
    }
}
