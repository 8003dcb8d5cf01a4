/*
 * Routes each host application and activity lifecycle callback to the shared AdRequest singleton,
 * with one forwarding call per method and no state of its own. The singleton is fetched again on
 * every call rather than cached in a field.
 */
package app.plugin.preview.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.pay.core.AdRequest;
import app.plugin.sdk.ad.host.lifecycle.AdLifecycleService;

@ServiceImpl
public class AdLifecycleServiceImpl implements AdLifecycleService  {
    @Override
    public void activityPause(Activity activity) {
        AdRequest.getInstance().activityOnPause(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        // Passes both the application and the base context through unchanged.
        AdRequest.getInstance().applicationAttachBaseContext(application,context);
    }

    @Override
    public void activityCreate(Activity activity) {
        AdRequest.getInstance().activityOnCreate(activity);
    }

    @Override
    public void applicationCreate(Application application) {
        AdRequest.getInstance().applicationOnCreate(application);
    }

    @Override
    public void activityResume(Activity activity) {
        AdRequest.getInstance().activityOnResume(activity);
    }

    @Override
    public void handleActivity(Activity activity) {
        // This is the method that forwards the activity's destroy event.
        AdRequest.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void getManager() {
        // Only makes sure the manager singleton has been created.
        AdRequest.getInstance();
    }

    @Override
    public void initialize(Context context) {
        // The context is handed straight to the singleton's init.
        AdRequest.getInstance().init(context);
    }
}
