package com.dorvebex;

import android.app.Application;
import android.content.Context;
import app.device.cache.config.remote.RemoteConfig;
import app.core.pay.core.AdRequest;
import app.deviceinfo.common.core.storage.PrefStore;
import app.sdk.config.config.bridge.ConfigStore;
import com.device.info.DeviceInfo;
import com.n.analytics.AnalyticsTracker;

/** The app: it sets the parts going before the game activity starts. */
public class DorveBexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RemoteConfig.getInstance().init(this);
        AnalyticsTracker.getInstance().applicationAttachBaseContext(this, base);
        AdRequest.getInstance().applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceInfo.getInstance().init(this);
        PrefStore.init(this);
        ConfigStore.load(this);
        AnalyticsTracker.getInstance().applicationOnCreate(this);
        AdRequest.getInstance().applicationOnCreate(this);
    }
}
