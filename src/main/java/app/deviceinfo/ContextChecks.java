package app.deviceinfo;

import android.content.Context;
import android.content.res.Configuration;

/** Checks on the device that a context shows. */
public final class ContextChecks {
    /** Whether the screen is a large one (a tablet). */
    public static boolean exitGameAltCallback(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
