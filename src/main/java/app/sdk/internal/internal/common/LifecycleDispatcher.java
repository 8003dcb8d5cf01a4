/*
 * Forwards each game activity callback, in a fixed order, to the ad lifecycle service, the
 * extension loader, the social agent and the analytics tracker, with a few extra calls for some
 * events. Only onResume touches the update check, and only the new-intent and activity-result
 * paths reach AdRequest.
 */
package app.sdk.internal.internal.common;

import android.app.Activity;
import android.content.Intent;
import ad.banner.host.AdDispatcher;
import app.core.pay.core.AdRequest;
import app.sdk.bridge.SdkBridge;
import app.module.app.ExtensionLoader;
import app.plugin.sdk.ad.host.lifecycle.AdLifecycleService;
import app.sdk.runtime.core.state.SdkComponents;
import com.dorvebex.DorveBexApplication;
import com.h.social.SocialAgentManager;
import com.n.analytics.AnalyticsTracker;

/** Hands the game activity's lifecycle on to the parts of the app. */
public class LifecycleDispatcher {
    public static void onCreate(Activity activity) {
        DorveBexApplication.service(AdLifecycleService.class).activityCreate(activity);
        ExtensionLoader.getInstance().activityOnCreate(activity);
        SocialAgentManager.getInstance().activityOnCreate(activity);
        // The tracker is initialised with the application context before it receives the create
        // event.
        AnalyticsTracker.getInstance().init(activity.getApplicationContext());
        AnalyticsTracker.getInstance().activityOnCreate(activity);
        // Sends the SDK bridge's app id to the ad dispatcher last, after every other part has seen
        // the create event.
        AdDispatcher.getInstance().send(SdkBridge.getInstance().getAppid());
    }

    public static void onResume(Activity activity) {
        DorveBexApplication.service(AdLifecycleService.class).activityResume(activity);
        ExtensionLoader.getInstance().activityOnResume(activity);
        SocialAgentManager.getInstance().activityOnResume(activity);
        AnalyticsTracker.getInstance().activityOnResume(activity);
        // updateCheck stays null until something assigns it, so resume skips the check until then.
        if (SdkComponents.updateCheck != null) {
            SdkComponents.updateCheck.onResume();
        }
    }

    public static void onPause(Activity activity) {
        DorveBexApplication.service(AdLifecycleService.class).activityPause(activity);
        ExtensionLoader.getInstance().activityOnPause(activity);
        SocialAgentManager.getInstance().activityOnPause(activity);
        AnalyticsTracker.getInstance().activityOnPause(activity);
    }

    /**
     * A new intent goes only to the ad request and social parts.
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        AdRequest.getInstance().activityOnNewIntent(intent);
        SocialAgentManager.getInstance().activityOnNewIntent(activity, intent);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AdRequest.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        SocialAgentManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        AnalyticsTracker.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
