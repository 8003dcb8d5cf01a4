/*
 * Attaches the shared float view to the manager's content view at a given position and then marks
 * the float as showing. Before adding it, run() detaches the view from any parent, clears pending
 * 1003, 1001 and 1012 messages, cancels auto-hide, makes the view visible and clears its
 * animation. Page-view events are tracked, with an extra one when the content view's context is a
 * NativeActivity. The position is fixed at construction, so each task shows the view at that one
 * place.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import stringcrypt.runtime.runtime.decoder.decoder.StringDecoder2;
import stringcrypt.runtime.runtime.decoder.decoder.StringDecoder;

public class ShowFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final MiFloatPosition position;

    public ShowFloatTask(MiFloatManager manager, MiFloatPosition position) {
        this.floatManager = manager;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaching first matters because addView throws an IllegalStateException for a child that
        // already has a parent.
        FloatViewUtils.removeFromParent(MiFloatManager.mFloatView);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1003);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1001);
        MiFloatManager.getHandler(this.floatManager).removeMessages(1012);
        MiFloatManager.mFloatView.cancelAutoHide();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 155)).curpageEventName(StringDecoder2.decode(new byte[]{}, 193)).curpageEventId(StringDecoder.decode(new byte[]{}, 200)).build());
        // getContentView is dereferenced here without a check, so it must not be null when the
        // task runs.
        if (MiFloatManager.getContentView(this.floatManager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[]{}, 79)).curpageEventName(StringDecoder.decode(new byte[]{}, 138)).curpageEventId(StringDecoder.decode(new byte[]{}, 222)).build());
        }
        MiFloatManager.getContentView(this.floatManager).addView(MiFloatManager.mFloatView);
        // Position is applied only after the view is attached, then state is refreshed.
        MiFloatManager.mFloatView.setPosition(this.position.getX(), this.position.getY());
        MiFloatManager.refreshFloatState(this.floatManager);
        Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 32) + this.position);
        // The showing flag and the shown report come last, so they are reached only once the view
        // has been added without an exception.
        MiFloatManager.setFloatShowing(this.floatManager, true);
        MiFloatDataReport.reportFloatShown();
    }
}
