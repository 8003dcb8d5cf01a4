/*
 * Real-name verification callback that closes PayListActivity in both outcomes and then reports
 * error code -1001 through notifyError, with one message for success and another for failure.
 * Neither outcome resumes the payment. The transition call with 0, 0 removes the exit animation.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.runtime.core.codec.decoder.StringCipher;
import stringguard.runtime.core.codec.decoder.TextCipher;

public class PayRealNameFinishListener implements OnRealNameVerifyProcessListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final PayListActivity activity;

   public PayRealNameFinishListener(PayListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void closeProgress() {
   }

   @Override
   public void onFailure() {
      if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).a) {
         return;
      }
      // finish is requested before the error is reported, in this listener's success path as well
      // as its failure path.
      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
      PayListActivity.notifyError(this.activity, -1001, StringCipher.decode(new byte[]{}, 229));
   }

   @Override
   public void onSuccess() {
      if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).a) {
         return;
      }
      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
      PayListActivity.notifyError(this.activity, -1001, TextCipher.decode(new byte[]{}, 33));
   }
}
