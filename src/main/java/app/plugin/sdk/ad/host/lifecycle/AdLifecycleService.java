/*
 * Contract through which the ad host follows the application's attach and create steps and each
 * activity's create, resume and pause, plus setup calls taking a Context or Activity; every method
 * returns void.
 */
package app.plugin.sdk.ad.host.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The ad host's share of the app's and the activity's lifecycle. */
public interface AdLifecycleService {
    void activityPause(Activity activity);

    void attachBaseContext(Application application, Context context);

    void activityCreate(Activity activity);

    void applicationCreate(Application application);

    void activityResume(Activity activity);

    void handleActivity(Activity activity);

    void getManager();

    void initialize(Context context);
}
