package core.sdk.base.util.log;

import android.app.Activity;

import sdk.core.common.util.log.Logger2;

/** Records in the app's log each SDK page that opens. */
public class PageTracker {
    public static void track(Activity activity) {
        Logger2.d("PageTracker", activity.getClass().getName());
    }
}
