/*
 * Reads platform facts through the application context held by DeviceInfo, so every method except
 * getLocaleCode and openMarket needs DeviceInfo.init to have run.
 */
package com.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.device.info.DeviceInfo;

import java.util.Locale;

/** Facts about the platform the app runs on: its install channel, package, locale, and its market page. */
public class PlatformInfo {
    public static String getChannel() {
        Context context = DeviceInfo.getInstance().getContext();
        // Returns null when no installer package is recorded, for example after a sideload, which
        // is mapped to "" below.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    public static String getPackageName() {
        return DeviceInfo.getInstance().getContext().getPackageName();
    }

    public static String getLocaleCode() {
        return Locale.getDefault().toString();
    }

    /**
     * Returns false when startActivity throws, for example when no app handles the market scheme
     * (ActivityNotFoundException).
     */
    public static boolean openMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
