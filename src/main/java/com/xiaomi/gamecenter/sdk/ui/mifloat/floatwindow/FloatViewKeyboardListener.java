/*
 * Passes keyboard show and hide events from AndroidBug54971Workaround on to the keyboard listener
 * that a MiFloatView holds. Each event is logged with its int argument and then passed on
 * unchanged if a listener is set. With no listener set, the event is only logged. PatchProxy can
 * take over either callback before anything happens.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u6b1au6b1au7e92u8975u6b1au8070_2;
import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

/**
 * 虚拟键盘状态监听
 */
public class FloatViewKeyboardListener implements AndroidBug54971Workaround.KeyboardListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public FloatViewKeyboardListener(MiFloatView miFloatView) {
        this.floatView = miFloatView;
    }

    @Override
    public void onKeyboardShow(int i) {
        // The int is passed to the patch hook boxed as an Integer, with Integer.TYPE as its
        // declared type.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Logger.d(MiFloatView.getLogTag(), u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 190) + i);
            // The listener is read from the view at each event, not kept here, so a listener set
            // or replaced later is picked up by the next event.
            if (MiFloatView.getKeyboardListener(this.floatView) != null) {
                MiFloatView.getKeyboardListener(this.floatView).onKeyboardShow(i);
            }
        }
    }

    @Override
    public void onKeyboardHide(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Logger.d(MiFloatView.getLogTag(), u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 190) + i);
            if (MiFloatView.getKeyboardListener(this.floatView) != null) {
                MiFloatView.getKeyboardListener(this.floatView).onKeyboardHide(i);
            }
        }
    }
}
