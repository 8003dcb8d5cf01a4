package com.platform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.device.info.DeviceInfo;

import java.util.Locale;

import app.sdk.bridge.SdkBridge;

/** Facts about the app's platform (channel, package, language), and the app store's page of a package. */
public class PlatformInfo {
    public static String getChannel() {
        return SdkBridge.getInstance().getChannel();
    }

    public static String getPackageName() {
        return DeviceInfo.getInstance().getContext().getPackageName();
    }

    public static String getLocaleCode() {
        return Locale.getDefault().getLanguage();
    }

    /** Opens the app store's page of the package; false when there is no activity or no store. */
    public static boolean openMarket(Activity activity, String pkgName) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
