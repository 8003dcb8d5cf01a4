/*
 * Keeps, for each mark, a newline-joined list of order numbers in PrefStore: matches splits it and
 * looks for an exact entry, report appends a number not yet listed. init hands the context to
 * PrefStore; the pause, resume and pay-type hooks do nothing.
 */
package app.core.pay.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

import app.deviceinfo.common.core.storage.PrefStore;

/** Remembers, across runs, which order numbers were already handled under a given mark (e.g. delivered). */
public class PaySession {
    private static final PaySession INSTANCE = new PaySession();

    public static PaySession getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        PrefStore.init(context);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onPayTypeChanged() {
    }

    public boolean matches(String mark, String orderNo) {
        // Null or empty order numbers never match.
        return !TextUtils.isEmpty(orderNo) && Arrays.asList(PrefStore.getString(mark, "").split("\n")).contains(orderNo);
    }

    public void report(String mark, String orderNo) {
        if (!matches(mark, orderNo)) {
            String seen = PrefStore.getString(mark, "");
            PrefStore.putString(mark, seen.isEmpty() ? orderNo : seen + "\n" + orderNo);
        }
    }
}
