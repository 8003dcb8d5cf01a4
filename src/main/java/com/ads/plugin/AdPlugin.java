package com.ads.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.pay.core.AdRequest;
import app.pay.order.config.ConfigProvider;

/**
 * A pay channel plugin of the pay host (AdRequest): the host loads it by class name from the plugin configs,
 * starts it (canLoad), hands it orders (show) and its activity lifecycle; the plugin answers each order
 * through onPayResult.
 */
public abstract class AdPlugin {
    private boolean initialized;

    public abstract boolean canLoad(Context context);

    public abstract void show(Activity activity, ConfigProvider order);

    public abstract String getUnitId();

    public abstract int getType();

    public abstract int getFormat();

    public boolean isInitialized() {
        return initialized;
    }

    public void setSdkReadyTrue() {
        initialized = true;
    }

    /** Ready when there is a context and the plugin names its app id. */
    public boolean isReady(Context context) {
        return context != null && !TextUtils.isEmpty(getUnitId());
    }

    /** The plugin's answer for an order goes back to the host. */
    public void onPayResult(ConfigProvider order) {
        AdRequest.getInstance().showAd(order);
    }

    public int getMode() {
        return 0;
    }

    public boolean isRunningFlag() {
        return initialized;
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onEvent(String client, String packageName, int appId, String appKey, String sdkVersion, String method, int os, int osVersion, String extra) {
    }
}
