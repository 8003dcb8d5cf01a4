package app.sdk.internal.internal.common;

import android.app.Activity;
import android.content.Intent;
import ad.banner.host.AdContainerView;
import app.sdk.bridge.SdkBridge;

/** Hands the game activity's lifecycle on to the parts of the app. */
public class PayOrderManager {
    public static void onCreate(Activity activity) {
        AdContainerView.getInstance().send(SdkBridge.getInstance().getAppid());
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
