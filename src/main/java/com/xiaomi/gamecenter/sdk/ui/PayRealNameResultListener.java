/*
 * Real-name verification callback that ends a pending payment call. In both outcomes it removes
 * the activity's entry from CallModel, reports a fixed result string to the stored PayCallback
 * under the saved request id, and closes the activity without animation. Success and failure
 * differ only in the string passed.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.runtime.core.codec.decoder.StringCipher;
import stringguard.runtime.core.codec.decoder.TextCipher;

public class PayRealNameResultListener implements OnRealNameVerifyProcessListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final PayListActivity activity;
   public final PayCallback payCallback;
   public final int payRequestId;

   public PayRealNameResultListener(PayListActivity activity, PayCallback payCallback, int payRequestId) {
      this.activity = activity;
      this.payCallback = payCallback;
      this.payRequestId = payRequestId;
   }

   @Override
   public void closeProgress() {
   }

   @Override
   public void onFailure() {
      if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).a) {
         return;
      }
      // The entry is keyed by the activity's call key and is removed whichever way verification
      // ends, so the pending call does not remain in CallModel.
      CallModel.remove(PayListActivity.getCallKey(this.activity));
      // With a null payCallback no result is delivered, but the CallModel cleanup and finish still
      // happen.
      if(this.payCallback != null) {
         this.payCallback.onResult(this.payRequestId, StringCipher.decode(new byte[]{}, 171));
      }

      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
   }

   @Override
   public void onSuccess() {
      if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).a) {
         return;
      }
      // Same order as onFailure: clean up, notify, then close.
      CallModel.remove(PayListActivity.getCallKey(this.activity));
      if(this.payCallback != null) {
         this.payCallback.onResult(this.payRequestId, TextCipher.decode(new byte[]{}, 158));
      }

      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
   }
}
