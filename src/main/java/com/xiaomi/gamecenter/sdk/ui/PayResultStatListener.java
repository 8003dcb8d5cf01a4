/*
 * Payment result callback that records a OneTrack counter event and then forwards the outcome to
 * PayListActivity. An error with code 185 is counted as 3085, any other error code as 3084, and
 * success as 3083. The original code and message, or the result string, are passed on unchanged to
 * notifyError or notifySuccess.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import stringguard.runtime.core.codec.decoder.StringCipher;
import stringguard.runtime.core.codec.decoder.TextCipher;

public class PayResultStatListener implements PayResultCallback {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final PayListActivity activity;

   public PayResultStatListener(PayListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(int code, String message) {
      if (PatchProxy.a(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
         return;
      }
      OneTrackNumBean bean;
      // Code 185 is the only error code with its own counter; both branches send the event before
      // notifyError runs.
      if(code == 185) {
         bean = (new OneTrackNumBean.Builder()).num(3085).eventType(StringCipher.decode(new byte[]{}, 110)).build();
         DataCollectFactory.getInstance().trackNum(bean);
      } else {
         bean = (new OneTrackNumBean.Builder()).num(3084).eventType(TextCipher.decode(new byte[]{}, 82)).build();
         DataCollectFactory.getInstance().trackNum(bean);
      }

      PayListActivity.notifyError(this.activity, code, message);
   }

   @Override
   public void onSuccess(String result) {
      if (PatchProxy.a(new Object[]{result}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, Void.TYPE).a) {
         return;
      }
      // Success is counted before notifySuccess passes the result string on.
      OneTrackNumBean bean = (new OneTrackNumBean.Builder()).num(3083).eventType(TextCipher.decode(new byte[]{}, 224)).build();
      DataCollectFactory.getInstance().trackNum(bean);
      PayListActivity.notifySuccess(this.activity, result);
   }
}
