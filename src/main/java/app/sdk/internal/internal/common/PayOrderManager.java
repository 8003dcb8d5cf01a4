package app.sdk.internal.internal.common;

import android.app.Activity;
import android.content.Intent;
import app.sdk.runtime.core.state.SdkComponents;

/** Hands the game activity's lifecycle on to the parts of the app. */
public class PayOrderManager {
    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
        if (SdkComponents.timeSyncInstance != null) {
            SdkComponents.timeSyncInstance.onResume();
        }
    }

    public static void onPause(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
