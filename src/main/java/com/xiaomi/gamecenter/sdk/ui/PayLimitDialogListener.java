/*
 * Handles the two buttons of the pay-limit notice dialog on behalf of a
 * PayListActivity.PayLimitHandler. Cancel reports result code 3106 with a fixed message to the
 * handler's activity. Confirm resumes payment only when the action given at construction matches a
 * fixed action string. Each callback first asks PatchProxy whether a patch takes over, and runs
 * its own body only when none does.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

/**
 * 支付限额提示弹窗监听器
 */
public class PayLimitDialogListener implements PayLimitNoticeDialog.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity.PayLimitHandler outer;
    public final String action;

    public PayLimitDialogListener(PayListActivity.PayLimitHandler outer, String action) {
        this.outer = outer;
        this.action = action;
    }

    @Override
    public void onCancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            PayListActivity.notifyResult(outer.activity, 3106, u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 34));
        }
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The constant string is the receiver of equals, so a null action simply never matches and
        // confirm then does nothing.
        if (u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 21).equals(action)) {
            PayListActivity.proceedPay(outer.activity);
        }
    }
}
