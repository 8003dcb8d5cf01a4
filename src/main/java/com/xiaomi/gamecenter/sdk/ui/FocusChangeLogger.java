/*
 * Focus listener for MiVerifyActivity views that writes an error-level log line containing a
 * view's string form when that view gains focus; losing focus logs nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import stringguard.runtime.core.codec.decoder.TextCipher;

public class FocusChangeLogger implements View.OnFocusChangeListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final MiVerifyActivity activity;

   public FocusChangeLogger(MiVerifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      // If the result from PatchProxy.a has its a flag set, the method returns without running its
      // own body; the boolean is passed boxed as a Byte of 1 or 0.
      if (PatchProxy.a(new Object[]{view, new Byte((byte)(hasFocus ? 1 : 0))}, this, changeQuickRedirect, false, 1043, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).a) {
         return;
      }
      if(hasFocus) {
         Logger.e(TextCipher.decode(new byte[]{}, 78), TextCipher.decode(new byte[]{}, 103) + view);
      }

   }
}
