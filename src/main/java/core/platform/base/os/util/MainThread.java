/*
 * Posts a task to the main thread after the delay, through a fresh main handler.
 */
package core.platform.base.os.util;

import core.platform.base.os.Handlers;

public class MainThread {
    public static void postDelayed(Runnable task, long delayMillis) {
        Handlers.getMainHandler().postDelayed(task, delayMillis);
    }
}
