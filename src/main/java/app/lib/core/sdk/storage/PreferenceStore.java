/*
 * Thin wrapper over PrefStore that stores each value under one key, built by putting the group in
 * front of the key.
 */
package app.lib.core.sdk.storage;

import app.deviceinfo.common.core.storage.PrefStore;

/** Values kept in the app's store (PrefStore), each key within a named group. */
public class PreferenceStore {
    public static boolean contains(String key, String group) {
        // The group comes first: group "" with key "k" reads entry "k", and group "g" with the
        // same key reads "gk".
        return PrefStore.contains(group + key);
    }

    public static long getLong(String key, String group, long defValue) {
        return PrefStore.getLong(group + key, defValue);
    }

    public static String getString(String key, String group, String defValue) {
        return PrefStore.getString(group + key, defValue);
    }

    public static void putLong(String key, String group, long value) {
        PrefStore.putLong(group + key, value);
    }

    public static void putString(String key, String group, String value) {
        PrefStore.putString(group + key, value);
    }
}
