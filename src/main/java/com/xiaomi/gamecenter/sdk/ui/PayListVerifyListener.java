/*
 * Real-name verification callback for PayListActivity. Success resumes the payment through
 * PayListActivity.continuePay, and failure reports error code -1001 with a fixed message through
 * PayListActivity.notifyError. closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.runtime.core.codec.decoder.StringCipher;

public class PayListVerifyListener implements OnRealNameVerifyProcessListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final PayListActivity activity;

   public PayListVerifyListener(PayListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void closeProgress() {
   }

   @Override
   public void onFailure() {
      // Both callbacks first consult PatchProxy and skip the rest of the method when its result's
      // a flag is set.
      if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], Void.TYPE).a) {
         return;
      }
      PayListActivity.notifyError(this.activity, -1001, StringCipher.decode(new byte[]{}, 30));
   }

   @Override
   public void onSuccess() {
      if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).a) {
         return;
      }
      PayListActivity.continuePay(this.activity);
   }
}
