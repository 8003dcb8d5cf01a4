package ad.core.base.common.log;

import android.os.Handler;
import android.os.Looper;

/** Runs the ad managers' delayed steps on the main thread. */
public class UiThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
