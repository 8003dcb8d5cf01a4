/*
 * Resolves a dimension resource by runtime lookup and returns its pixel size, or zero when it is
 * absent.
 */
package app.deviceinfo.common.resourcetypes.util;

import android.content.Context;

public class HttpClientBuilder {

    // Looks up a dimension resource by name; 0 if it does not exist.
    public static int resolveDimension(Context ctx) {
        // The decoded strings fill getIdentifier's name, type and package parameters.
        int id = ctx.getResources().getIdentifier(
                app.common.common.resourcetypes.resourcetypes.CommonStrings.decode(new byte[]{}, 166),
                app.common.common.resourcetypes.resourcetypes.CommonStrings.decode(new byte[]{}, 37),
                app.common.common.resourcetypes.resourcetypes.ResourceTypes.decode(new byte[]{}, 17));
        // getIdentifier returns 0 on no match, so the check prevents a lookup with an invalid id.
        return id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }
}
