/*
 * Looks the name up in the manifest's application meta-data and returns its value as text.
 */
package sdk.core.base.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads an app key from the application's meta-data in the manifest. */
public class AppKeyReader {

    public static String readAppKey(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(name) != null) {
                // String.valueOf turns non-string values into text, e.g. an integer 12345 becomes
                // "12345".
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string means the key is absent or the package lookup failed.
        return "";
    }
}
