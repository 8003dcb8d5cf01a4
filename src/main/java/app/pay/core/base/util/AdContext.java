/*
 * Wraps the current Resources' display metrics for screen size; each getScreenInfo call reads them
 * anew.
 */
package app.pay.core.base.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels. */
public class AdContext {
    public static ScreenInfo getScreenInfo(Context context) {
        // getWidth returns widthPixels from these metrics, physical pixels rather than dp.
        return new ScreenInfo(context.getResources().getDisplayMetrics());
    }

    public static class ScreenInfo {
        private final DisplayMetrics metrics;

        ScreenInfo(DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        public int getWidth() {
            return metrics.widthPixels;
        }
    }
}
