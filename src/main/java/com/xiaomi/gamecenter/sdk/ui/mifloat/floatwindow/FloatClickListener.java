/*
 * Forwards taps on a MiFloatView to its float listener, but only when the view is in a state that
 * accepts them.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

public class FloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public FloatClickListener(MiFloatView miFloatView) {
        this.floatView = miFloatView;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Logs the current listener before any check is made. String concatenation prints
            // "null" when no listener is set.
            Logger.d(MiFloatView.getLogTag(), u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 239) + MiFloatView.getFloatListener(this.floatView));
            // A tap is dropped while an animation runs, when status is NOTHING_CAN_DO, or when no
            // listener is registered. The listener is fetched from the view again for the call
            // itself.
            if (!MiFloatView.isAnimating(this.floatView) && this.floatView.status != MiFloatView.STATUS.NOTHING_CAN_DO && MiFloatView.getFloatListener(this.floatView) != null) {
                MiFloatView.getFloatListener(this.floatView).onFloatClick();
            }
        }
    }
}
