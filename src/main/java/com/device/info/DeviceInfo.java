package com.device.info;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

/** The app's context holder and device facts: the Application registers it, and it follows the activity in front. */
public class DeviceInfo implements Application.ActivityLifecycleCallbacks {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private Application application;
    private Activity activity;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (this.application != application) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** The device's Android id, which stays for this app on this device. */
    public static String getUniqueId() {
        Context context = INSTANCE.application;
        return context == null ? "" : String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /** The device's model name. */
    public static String getDeviceLabel() {
        return android.os.Build.MODEL;
    }

    /** The name of the Wi-Fi network the device is on. */
    public static String getWifiSsid() {
        Context context = INSTANCE.application;
        if (context == null) {
            return "";
        }
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getSSID();
    }

    /** The music stream's volume. */
    public static int getVolumeLevel() {
        Context context = INSTANCE.application;
        android.media.AudioManager audio = context == null ? null : (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? 0 : audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
    }

    /** The battery's charge in percent. */
    public static int getBatteryLevel() {
        return batteryProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** The battery's status (BatteryManager.BATTERY_STATUS_*). */
    public static int getBatteryStatus() {
        return batteryProperty(android.os.BatteryManager.BATTERY_PROPERTY_STATUS);
    }

    private static int batteryProperty(int property) {
        Context context = INSTANCE.application;
        android.os.BatteryManager battery = context == null ? null : (android.os.BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return battery == null ? 0 : battery.getIntProperty(property);
    }

    /** Told once the SDK has an activity: at once if one is already in front. */
    public interface InitListener {
        void onInit(int code);
    }

    public void setListener(InitListener listener) {
        if (listener != null && activity != null) {
            listener.onInit(0);
        }
    }

    /** The device as the pay channels describe it: maker and model. */
    public static String getCachedDeviceInfo() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /** Logs the player out of the game: the activity in front is closed. */
    public void logout() {
        if (activity != null) {
            activity.finish();
        }
    }

    /** The SDK's config store, loaded by nothing in this app: AppExiter then reads its config file. */
    public sdk.ads.core.core.util.ConfigStore getConfigStore() {
        return null;
    }
}
