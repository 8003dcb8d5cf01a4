/*
 * Three configuration lookups built on AdRequest.container, all following one pattern. The
 * fallback key in each getter is a separately decoded string with PrefKeys.PREFIX added, not the
 * first key prefixed, so the two lookups can name different entries.
 */
package app.deviceinfo.common.resourcetypes.util;

import android.content.Context;
import android.text.TextUtils;

public class ConfigLookup {

    /**
     * Plain concatenation: no separator is inserted between PrefKeys.PREFIX and s.
     */
    public static String prefixed(String s) {
        return PrefKeys.PREFIX + s;
    }

    // Reads the plain key first, then the prefixed key, then falls back to a default.
    public static String getPrimary(Context context) {
        String key = app.common.common.resourcetypes.resourcetypes.ResourceTypes.decode(new byte[]{}, 89);
        String v = AdRequest.container(context, key);
        // TextUtils.isEmpty treats null and "" alike, so either answer moves on to the next
        // source.
        if (TextUtils.isEmpty(v)) {
            key = app.common.common.resourcetypes.resourcetypes.ResourceTypes.decode(new byte[]{}, 64);
            v = AdRequest.container(context, prefixed(key));
        }
        if (TextUtils.isEmpty(v)) {
            v = app.common.common.resourcetypes.resourcetypes.ResourceTypes.decode(new byte[]{}, 221);
        }
        return v;
    }

    /**
     * Same order as getPrimary, with its own keys and its own default.
     */
    public static String getSecondary(Context context) {
        String key = app.common.common.resourcetypes.resourcetypes.CommonStrings.decode(new byte[]{}, 250);
        String v = AdRequest.container(context, key);
        if (TextUtils.isEmpty(v)) {
            key = app.common.common.resourcetypes.resourcetypes.ResourceTypes.decode(new byte[]{}, 249);
            v = AdRequest.container(context, prefixed(key));
        }
        if (TextUtils.isEmpty(v)) {
            v = app.common.common.resourcetypes.resourcetypes.CommonStrings.decode(new byte[]{}, 9);
        }
        return v;
    }

    // No default here: the result may still be empty.
    public static String getTertiary(Context context) {
        String key = app.common.common.resourcetypes.resourcetypes.CommonStrings.decode(new byte[]{}, 53);
        String v = AdRequest.container(context, key);
        if (TextUtils.isEmpty(v)) {
            key = app.common.common.resourcetypes.resourcetypes.CommonStrings.decode(new byte[]{}, 68);
            v = AdRequest.container(context, prefixed(key));
        }
        return v;
    }
}
