/*
 * Converts dp to pixels, rounded to the nearest: 10 dp at density 1.5 gives (int)(15 + 0.5) = 15.
 */
package app.sdk.util.ui.display;

import android.content.Context;

public class DisplayUtils {
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
