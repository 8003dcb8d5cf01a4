package core.platform.base.os.util;

import sdk.core.common.util.log.Logger2;

/** The channel plugin's log names, on the app's log. */
public class Logger {
    public static void debug(String tag, String msg) {
        Logger2.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.i(tag, msg);
    }
}
