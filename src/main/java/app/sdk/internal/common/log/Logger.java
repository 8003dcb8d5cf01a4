/*
 * Forwards debug messages unchanged to Logger2.
 */
package app.sdk.internal.common.log;

import sdk.core.common.util.log.Logger2;

public class Logger {
    public static void d(String tag, String msg) {
        Logger2.d(tag, msg);
    }
}
