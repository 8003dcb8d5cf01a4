/*
 * Runs the identity-verification request for MiVerifyActivity and passes the outcome to MiAntiSDK.
 * run sends the activity's session, app id, uid, real name and ID card number through
 * MessageRequestNewVerifyId and parses the reply into a MessageVerifyId. It then builds a UserInfo
 * from the same activity fields plus the returned verify id. MiAntiSDK is updated and started only
 * when the reply says verified or carries code 407; any other outcome returns without touching it.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.codec.decoder.StringCipher;

public class VerifyIdRunnable implements Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final MiVerifyActivity activity;

   public VerifyIdRunnable(MiVerifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).a) {
         return;
      }
      // execute is called directly on the thread running this Runnable, and its string reply
      // drives all the branches below.
      String response = new MessageRequestNewVerifyId(this.activity, MiVerifyActivity.getSession(this.activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUid(this.activity), MiVerifyActivity.getRealName(this.activity), MiVerifyActivity.getIdCard(this.activity)).execute();
      String verifyId = "";
      MessageVerifyId verifyResult = null;
      int code;
      boolean verified;
      // A null or empty response gives code -1, and a JSON parse failure gives -2.
      if(TextUtils.isEmpty(response)) {
         code = -1;
         verified = false;
      } else {
         verified = false;
         try {
            JSONObject json = new JSONObject(response);
            verifyResult = new MessageVerifyId(json);
            code = verifyResult.getCode();
            verified = verifyResult.isVerified();
            verifyId = verifyResult.getVerifyId();
            Logger.e(StringCipher.decode(new byte[]{}, 241), String.valueOf(code));
         } catch (JSONException e) {
            e.printStackTrace();
            code = -2;
         }
      }
      // Any path that produced no MessageVerifyId, whether the response was empty or failed to
      // parse, ends here with code -3.
      if(verifyResult == null) {
         code = -3;
      }
      UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUid(this.activity)), String.valueOf(MiVerifyActivity.getIdCard(this.activity)), MiVerifyActivity.getRealName(this.activity));
      // verifyId is the empty string unless a parsed reply supplied one.
      userInfo.setVerifyId(verifyId);
      // A verified reply reports event 2027 and marks the user verified. An unverified reply
      // continues only with code 407, marking the user unverified. Any other code, including -3,
      // returns before MiAntiSDK is touched.
      if(verified) {
         ReporterUtils.getInstance().report(2027);
         userInfo.setVerified(true);
      } else {
         if(code != 407) {
            return;
         }
         userInfo.setVerified(false);
      }
      // The user info is handed to MiAntiSDK before start is called with this app's package name.
      MiAntiSDK.updateUserInfo(userInfo);
      MiAntiSDK.start(this.activity.getPackageName());
   }
}
