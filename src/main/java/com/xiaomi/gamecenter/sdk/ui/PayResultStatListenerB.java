/*
 * Payment result callback with the same flow as PayResultStatListener but different counter
 * numbers. An error with code 185 is counted as 3082, any other error as 3081, and success as
 * 3080. Afterwards the code and message, or the result, go unchanged to
 * PayListActivity.notifyError or notifySuccess.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import stringguard.runtime.core.codec.decoder.StringCipher;
import stringguard.runtime.core.codec.decoder.TextCipher;

public class PayResultStatListenerB implements PayResultCallback {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final PayListActivity activity;

   public PayResultStatListenerB(PayListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(int code, String message) {
      if (PatchProxy.a(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
         return;
      }
      OneTrackNumBean bean;
      // Only code 185 gets the separate counter; the event is sent before the error is forwarded.
      if(code == 185) {
         bean = (new OneTrackNumBean.Builder()).num(3082).eventType(TextCipher.decode(new byte[]{}, 160)).build();
         DataCollectFactory.getInstance().trackNum(bean);
      } else {
         bean = (new OneTrackNumBean.Builder()).num(3081).eventType(StringCipher.decode(new byte[]{}, 233)).build();
         DataCollectFactory.getInstance().trackNum(bean);
      }

      PayListActivity.notifyError(this.activity, code, message);
   }

   @Override
   public void onSuccess(String result) {
      if (PatchProxy.a(new Object[]{result}, this, changeQuickRedirect, false, 1074, new Class[]{String.class}, Void.TYPE).a) {
         return;
      }
      // Success is counted before notifySuccess passes the result string on.
      OneTrackNumBean bean = (new OneTrackNumBean.Builder()).num(3080).eventType(TextCipher.decode(new byte[]{}, 169)).build();
      DataCollectFactory.getInstance().trackNum(bean);
      PayListActivity.notifySuccess(this.activity, result);
   }
}
