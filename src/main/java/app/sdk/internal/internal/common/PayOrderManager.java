package app.sdk.internal.internal.common;

import android.app.Activity;
import android.content.Intent;

import com.n.analytics.AnalyticsTracker;

/** Hands the game activity's lifecycle on to the parts of the app. */
public class PayOrderManager {
    public static void onCreate(Activity activity) {
        AnalyticsTracker.getInstance().init(activity.getApplicationContext());
        AnalyticsTracker.getInstance().activityOnCreate(activity);
    }

    public static void onResume(Activity activity) {
        AnalyticsTracker.getInstance().activityOnResume(activity);
    }

    public static void onPause(Activity activity) {
        AnalyticsTracker.getInstance().activityOnPause(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AnalyticsTracker.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
