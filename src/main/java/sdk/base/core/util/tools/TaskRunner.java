package sdk.base.core.util.tools;

import android.os.Handler;
import android.os.Looper;

/** Runs a task later on the main thread, after the caller has returned. */
public class TaskRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
