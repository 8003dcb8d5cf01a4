package app.plugin.preview.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.plugin.preview.core.AdManager2;
import app.plugin.sdk.ad.host.lifecycle.AdLifecycleService;

@ServiceImpl
public class AdLifecycleServiceImpl implements AdLifecycleService  {
    @Override
    public void activityPause(Activity activity) {
        AdManager2.getInstance().activityOnPause(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        AdManager2.getInstance().applicationAttachBaseContext(application,context);
    }

    @Override
    public void activityCreate(Activity activity) {
        AdManager2.getInstance().activityOnCreate(activity);
    }

    @Override
    public void applicationCreate(Application application) {
        AdManager2.getInstance().applicationOnCreate(application);
    }

    @Override
    public void activityResume(Activity activity) {
        AdManager2.getInstance().activityOnResume(activity);
    }

    @Override
    public void handleActivity(Activity activity) {
        AdManager2.getInstance().activityOnEvent(activity);
    }

    @Override
    public void getManager() {
        // Only makes sure the manager singleton has been created.
        AdManager2.getInstance();
    }

    @Override
    public void initialize(Context context) {
        AdManager2.getInstance().init();
    }
}
