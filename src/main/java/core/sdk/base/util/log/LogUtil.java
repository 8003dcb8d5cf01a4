package core.sdk.base.util.log;

import sdk.core.common.util.log.Logger2;

/** The consent screen's log, on the app's log. */
public class LogUtil {
    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }
}
