/*
 * Handles a dialog button click that turns on accelerometer listening. It dismisses the dialog,
 * stores the sensor service in the manager, and registers the manager's shared listener on the
 * first accelerometer at UI delay. It then logs the outcome, stores true under a boolean key in a
 * private preferences file and notifies the optional callback. The listener registered here is the
 * same one DontRemindClickListener unregisters.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import textcrypt.core.internal.decoder.impl.StringDecoder2;
import textcrypt.core.internal.decoder.impl.StringDecoder;

public class EnableSensorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DialogCallback callback;

    public EnableSensorClickListener(MiFloatManager m, Dialog d,
                               MiFloatManager.DialogCallback cb) {
        manager = m;
        dialog = d;
        callback = cb;
    }

    @Override
    public void onClick(View v) {
        // This is the same patch-proxy guard as in the other listeners: a supported result skips
        // the whole body.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
        // The service is stored in the manager even when the lookup returns null. The null check
        // below then skips registration, but the preference is still written.
        SensorManager sensorManagers = (SensorManager) MiFloatManager.getContext(manager)
                .getSystemService(StringDecoder.decode(new byte[]{}, 88));
        MiFloatManager.setSensorManager(manager, sensorManagers);
        if (MiFloatManager.getSensorManager(manager) != null) {
            List<Sensor> list = MiFloatManager.getSensorManager(manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            String string;
            // One of three cases is logged: there is no list; the list is non-empty, only its
            // first accelerometer is registered and registerListener's boolean result is appended;
            // or the list is empty and nothing is registered.
            if (list == null) {
                string = StringDecoder2.decode(new byte[]{}, 40);
            } else if (list.size() != 0) {
                boolean result = MiFloatManager.getSensorManager(manager)
                        .registerListener(MiFloatManager.getSensorListener(manager),
                                list.get(0), SensorManager.SENSOR_DELAY_UI);
                string = StringDecoder.decode(new byte[]{}, 146) + result;
            } else {
                string = StringDecoder2.decode(new byte[]{}, 102);
            }
            Logger.e(string);
        }

        SharedPreferences share = MiFloatManager.getContext(manager)
                .getSharedPreferences(StringDecoder2.decode(new byte[]{}, 37), 0);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(StringDecoder.decode(new byte[]{}, 20), true);
        editor.apply();

        if (callback != null) {
            callback.onComplete();
        }
    }
}
