/*
 * Starts the app's parts in two phases. attachBaseContext hands the base context to device info,
 * remote config, analytics, ad lifecycle, extensions and startup. onCreate then loads preferences
 * and config, forwards onCreate to the same parts, registers a startup listener, runs the
 * initializers and finally initializes extensions. service() resolves each implementation from two
 * registries.
 */
package com.dorvebex;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;
import app.device.cache.config.remote.RemoteConfig;
import app.deviceinfo.common.core.storage.PrefStore;
import app.plugin.sdk.ad.host.lifecycle.AdLifecycleService;
import app.sdk.config.config.bridge.ConfigStore;
import app.startup.core.common.startup.api.StartupService;
import app.startup.core.common.startup.model.StartupListener;
import com.device.info.DeviceInfo;
import com.n.analytics.AnalyticsTracker;
import sdk.core.common.util.log.Logger2;

/** The app: it sets the parts going before the game activity starts. */
public class DorveBexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs first because the classes here that read the context through DeviceInfo.getContext
        // get null until init has run.
        DeviceInfo.getInstance().init(this);
        RemoteConfig.getInstance().init(this);
        AnalyticsTracker.getInstance().applicationAttachBaseContext(this, base);
        service(AdLifecycleService.class).attachBaseContext(this, base);
        app.module.app.ExtensionLoader.getInstance().applicationAttachBaseContext(this);
        service(StartupService.class).attachApplication(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PrefStore.init(this);
        ConfigStore.load(this);
        AnalyticsTracker.getInstance().applicationOnCreate(this);
        service(AdLifecycleService.class).applicationCreate(this);
        app.module.app.ExtensionLoader.getInstance().applicationOnCreate(this);
        // The listener is registered before initialize on the next call, so it is in place while
        // the initializers run.
        service(StartupService.class).load(new StartupListener() {
            @Override
            public void onFinish() {
                Logger2.i("DorveBexApplication", "startup initializers finished");
            }
        });
        service(StartupService.class).initialize(this);
        app.module.app.ExtensionLoader.getInstance().init();
    }

    /** The @ServiceImpl implementation of a service type, from the registries. */
    public static <T> T service(Class<T> type) {
        // The first registry is tried first and the second only when the first has no entry for
        // the type. If neither has one, services stays null and services.get throws a
        // NullPointerException. SparseArray.get(0) looks up key 0, not position 0; a missing key
        // gives null, which type.cast passes through.
        SparseArray<Object> services = new com.ralvavik.ServiceRegistry().getServicesByType().get(type);
        if (services == null) {
            services = new com.welnofen.ServiceRegistry().providers().get(type);
        }
        return type.cast(services.get(0));
    }
}
