package app.sdk.core.common.util;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay. */
public class JsonUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void statusCode(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
