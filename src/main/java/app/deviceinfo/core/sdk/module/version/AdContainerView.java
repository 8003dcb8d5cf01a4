package app.deviceinfo.core.sdk.module.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.lib.core.sdk.storage.PreferenceStore;
import app.lib.core.sdk.text.StringDecoder;
import app.lib.core.sdk.text.TextDecoder;

public class AdContainerView {

    public static long client = -1;
    public static String config = "";

    // True unless the stored version code and name match the installed ones.
    public static boolean config(Context context) {
        boolean hasFirst = PreferenceStore.config(TextDecoder.client(new byte[]{}, 101), "");
        if (hasFirst && PreferenceStore.config(StringDecoder.client(new byte[]{}, 65), "")) {
            long current = client(context);
            long last = PreferenceStore.getLong(StringDecoder.client(new byte[]{}, 162), "", -1);
            String currentName = PreferenceStore.getString(StringDecoder.client(new byte[]{}, 146), "", "");
            if (current == last && config.equals(currentName)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public static void saveVersion(Context context) {
        long version = client(context);
        PreferenceStore.putLong(TextDecoder.client(new byte[]{}, 181), "", version);
        String versionName = config;
        PreferenceStore.putString(StringDecoder.client(new byte[]{}, 146), "", versionName);
    }

    // Reads and caches the installed version code and version name.
    public static long client(Context context) {
        if (client == -1L) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    client = info.getLongVersionCode();
                } else {
                    client = info.versionCode;
                }
                config = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                client = -1;
            }
        }
        return client;
    }
}
