// Stand-in for the Xiaomi game SDK's entry point (sign-in, billing, order report, exit); no Xiaomi service runs.
// Sign-in answers with this install's own account (an id made on the first sign-in and kept); billing answers
// unpaid (only test code may switch it to paid); exit answers as a user who confirms (10001), or cancels (-1)
// when test code says so.
// Answers come on the main thread, as the SDK's do.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    /** Set by test code only (package-private): billing then answers paid. */
    static boolean paid;
    /** Set by test code only (package-private): the user then cancels the exit. */
    static boolean exitCancelled;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean agreed;
    public final List<MiReportOrder> reportedOrders = new ArrayList<>();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        agreed = true;
    }

    public void miLogin(final Activity activity, final OnLoginProcessListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!agreed) {
                    listener.finishLoginProcess(-18003, null);
                    return;
                }
                SharedPreferences account = activity.getSharedPreferences("mi_account", Context.MODE_PRIVATE);
                String uid = account.getString("uid", UUID.randomUUID().toString());
                account.edit().putString("uid", uid).apply();
                listener.finishLoginProcess(0, new MiAccountInfo(uid, activity.getPackageName(), UUID.randomUUID().toString()));
            }
        });
    }

    public void miUniPay(Activity activity, final MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(paid ? 0 : -18003);
            }
        });
    }

    public void miReportOrder(MiReportOrder order) {
        reportedOrders.add(order);
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                System.out.println("MiCommplatform.miAppExit: the user " + (exitCancelled ? "cancels (-1)" : "confirms (10001)"));
                listener.onExit(exitCancelled ? -1 : 10001);
            }
        });
    }
}
