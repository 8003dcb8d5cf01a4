package app.sdk.internal.internal.common;

import android.app.Activity;
import android.content.Intent;
import app.core.pay.core.AdRequest;

/** Hands the game activity's lifecycle on to the parts of the app. */
public class PayOrderManager {
    public static void onCreate(Activity activity) {
        AdRequest.getInstance().activityOnCreate(activity);
    }

    public static void onResume(Activity activity) {
        AdRequest.getInstance().activityOnResume(activity);
    }

    public static void onPause(Activity activity) {
        AdRequest.getInstance().activityOnPause(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        AdRequest.getInstance().activityOnNewIntent(intent);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AdRequest.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
