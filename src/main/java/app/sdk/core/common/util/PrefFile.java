/*
 * Reads and writes boolean and int values in a private preferences file named by the caller,
 * opened through DeviceInfo's context on every call.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.device.info.DeviceInfo;

/** Small values kept in a named preferences file of the app. */
public class PrefFile {
    private static SharedPreferences prefs(String file) {
        return DeviceInfo.getInstance().getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String file, String key, boolean defValue) {
        return prefs(file).getBoolean(key, defValue);
    }

    public static void put(String file, String key, boolean value) {
        // apply updates the value in memory at once and writes it to disk in the background.
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static void put(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static int getInt(String file, String key, int defValue) {
        return prefs(file).getInt(key, defValue);
    }
}
