/*
 * Tells whether the installed app version differs from the one last saved in PreferenceStore, and
 * saves the current one. getVersionCode reads the code and name from the package manager once and
 * caches both in static fields. isNewVersion and saveVersion call it before they compare or store
 * versionName, because that call is what fills it. Stored entries use the empty group, so each key
 * is the decoded string alone.
 */
package app.deviceinfo.core.sdk.module.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.lib.core.sdk.storage.PreferenceStore;
import app.lib.core.sdk.text.StringDecoder;
import app.lib.core.sdk.text.TextDecoder;

public class VersionStore {

    public static long versionCode = -1;
    public static String versionName = "";

    // True unless the stored version code and name match the installed ones.
    public static boolean isNewVersion(Context context) {
        boolean hasFirst = PreferenceStore.contains(TextDecoder.client(new byte[]{}, 101), "");
        // Both presence checks must pass, otherwise the version counts as new; a first run with
        // nothing saved therefore returns true.
        if (hasFirst && PreferenceStore.contains(StringDecoder.client(new byte[]{}, 65), "")) {
            // Called before the comparison because it also fills versionName, which is otherwise
            // "" on first use.
            long current = getVersionCode(context);
            long last = PreferenceStore.getLong(StringDecoder.client(new byte[]{}, 162), "", -1);
            String currentName = PreferenceStore.getString(StringDecoder.client(new byte[]{}, 146), "", "");
            if (current == last && versionName.equals(currentName)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public static void saveVersion(Context context) {
        long version = getVersionCode(context);
        PreferenceStore.putLong(TextDecoder.client(new byte[]{}, 181), "", version);
        PreferenceStore.putString(StringDecoder.client(new byte[]{}, 146), "", versionName);
    }

    // Reads and caches the installed version code and version name.
    public static long getVersionCode(Context context) {
        // -1 means the value has not been read yet; after a NameNotFoundException it stays -1, so
        // the next call asks the package manager again.
        if (versionCode == -1L) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // getLongVersionCode exists from API 28 on; older releases only have the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = info.getLongVersionCode();
                } else {
                    versionCode = info.versionCode;
                }
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = -1;
            }
        }
        return versionCode;
    }
}
