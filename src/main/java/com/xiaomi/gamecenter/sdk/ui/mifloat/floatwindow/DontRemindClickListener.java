/*
 * Handles a dialog button click by storing false under a boolean key in a private preferences
 * file, unregistering the manager's shared sensor listener, dismissing the dialog and then
 * notifying the optional callback. The callback therefore runs only after the dialog is gone.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import textcrypt.core.internal.decoder.impl.StringDecoder2;
import textcrypt.core.internal.decoder.impl.StringDecoder;

public class DontRemindClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DialogCallback callback;

    public DontRemindClickListener(MiFloatManager mi, Dialog d,
                            MiFloatManager.DialogCallback cb) {
        manager = mi;
        dialog = d;
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        // The patch proxy gets the first chance at the call, and when it reports the call as
        // supported, the body below is skipped entirely.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //点击不在提醒，设置SharedPreferences值
        SharedPreferences sharesRemind = MiFloatManager.getContext(manager)
                .getSharedPreferences(StringDecoder2.decode(new byte[]{}, 255), 0);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the click handler never blocks on storage.
        SharedPreferences.Editor editor = sharesRemind.edit();
        editor.putBoolean(StringDecoder.decode(new byte[]{}, 76), false);
        editor.apply();
        MiFloatManager.getSensorManager(manager)
                .unregisterListener(MiFloatManager.getSensorListener(manager));
        dialog.dismiss();
        if (callback != null) {
            callback.onComplete();
        }
    }

}
