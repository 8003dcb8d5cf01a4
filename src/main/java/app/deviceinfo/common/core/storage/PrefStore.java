/*
 * Static wrapper around one MMKV store, opened by ID in multi-process mode (2), offering typed get
 * and put, contains, remove and clear calls, each of which reopens the store through getMMKV. Call
 * init before anything else: it sets up MMKV if no root directory exists, runs a one-time
 * migration, then starts SessionTimer, which reads and writes through this class. The migration
 * either copies one int from the default MMKV instance or imports a private SharedPreferences
 * file, then writes a boolean flag.
 */
package app.deviceinfo.common.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.common.common.core.core.ResourceTypes;
import app.common.common.core.core.StringDecoder;

public final class PrefStore {
    /**
     * Computed once when the class loads; every accessor opens the store under this ID.
     */
    private static final String mmkvId = new String(decodeBytes(new byte[]{}, Integer.valueOf(29)));
    /**
     * Set by init so that MMKV setup, migration and the SessionTimer start happen only once.
     */
    private static boolean initialized;

    private PrefStore() { }

    /**
     * Execute data migration, if needed
     *
     * @param context Execution context
     */
    private static void migrate(final Context context) {
        // Runs only when the stored int is 0 and the stored boolean is false.
        if (0 == getInt (StringDecoder.decode (new byte[]{}, 194), 0) && !getBoolean (StringDecoder.decode (new byte[]{}, 133), false)) {
            // A zero here selects the int copy, and any other value selects the SharedPreferences
            // import.
            if (0 == MMKV.defaultMMKV().getInt(ResourceTypes.decode (new byte[]{}, 22), 0)) {
                final int nResult = MMKV.defaultMMKV().getInt(ResourceTypes.decode (new byte[]{}, 245), 0);
                putInt (StringDecoder.decode (new byte[]{}, 114), nResult);
            }
            else {
                final SharedPreferences defaultSP = context.getSharedPreferences (StringDecoder.decode (new byte[]{}, 196), Context.MODE_PRIVATE);
                getMMKV().importFromSharedPreferences (defaultSP);
            }

            // Written after either branch.
            putBoolean (ResourceTypes.decode (new byte[]{}, 156), true);
        }
    }

    // Undoes the chained XOR of the bytes, then XORs the first byte (if any) with the given key
    private static byte[] decodeBytes (byte[] xorMe, final Integer withThis) {
        // Goes from the last byte down to index 1, so each byte is XORed with its neighbour before
        // that neighbour changes; arrays of length 0 or 1 skip the loop.
        for (int index = xorMe.length - 1; index > 0; index--) {
            xorMe[index] ^= xorMe[index - 1];
        }
        if (xorMe.length > 0) {
            xorMe[0] ^= withThis.byteValue ();
        }

        // The caller's array is changed in place and returned.
        return xorMe;
    }

    public static void clear () {
        getMMKV ().clearAll ();
    }

    public static boolean contains (final String key) {
        return getMMKV ().contains (key);
    }

    public static boolean getBoolean (final String key, final boolean defValue) {
        return getMMKV ().getBoolean (key, defValue);
    }

    public static float getFloat (final String key, final float defValue) {
        return getMMKV ().getFloat (key, defValue);
    }

    public static int getInt (final String key, final int defValue) {
        return getMMKV ().getInt (key, defValue);
    }

    public static long getLong (final String key, final long defValue) {
        return getMMKV().getLong(key, defValue);
    }

    /**
     * Needs MMKV to be initialized, which init ensures.
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID(mmkvId, 2);
    }

    public static String getString (final String key, final String defValue) {
        return getMMKV ().getString (key, defValue);
    }

    /**
     * Initialize static structure
     *
     * @param context Execution context
     */
    public static void init (final Context context) {
        if (!initialized) {
            // Initializes only when MMKV has no root directory, so an earlier setup is kept.
            if (TextUtils.isEmpty (MMKV.getRootDir ())) {
                MMKV.initialize (context);
            }
            // Migration comes before SessionTimer.init, so the timer reads the migrated store.
            migrate (context);
            SessionTimer.instance ().init ();
        }
        initialized = true;
    }

    public static void putBoolean (final String key, final boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static void putFloat (final String key, final float value) {
        getMMKV().putFloat(key, value);
    }

    public static void putInt (final String key, final int value) {
        getMMKV().putInt(key, value);
    }

    public static void putLong (final String key, final long value) {
        getMMKV().putLong(key, value);
    }

    public static void putString (final String key, final String value) {
        getMMKV().putString(key, value);
    }

    public static void remove (final String key) {
        getMMKV().remove(key);
    }
}
