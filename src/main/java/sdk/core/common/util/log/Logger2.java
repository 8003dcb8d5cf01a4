/*
 * Forwards every call straight to android.util.Log at a level fixed by the method, with no
 * filtering or formatting; the two tag helpers return their input unchanged.
 */
package sdk.core.common.util.log;

import android.util.Log;

/** The app's log: one class for the names that its callers use. */
public class Logger2 {
    /** Whether the callers that ask write their debug details. */
    public static boolean DEBUG = false;
    public static boolean debugEnabled = false;

    /**
     * log, d, logDebug, debug, logEvent and a all write at debug level.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Writes at info level, like i, info, logInfo and logMessage.
     */
    public static void logStatus(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Only writes a debug line; nothing about a reward is changed.
     */
    public static void setRewarded(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Only writes at error level; no ad is touched.
     */
    public static void destroyAd(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * b writes at error level, unlike a.
     */
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Passing the throwable makes Log append its stack trace.
     */
    public static void b(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * Returns the name as given: buildTag("Ads") is "Ads".
     */
    public static String buildTag(String name) {
        return name;
    }

    public static String formatTag(String name) {
        return name;
    }

    /**
     * The three-argument log also writes at debug level, with the stack trace.
     */
    public static void log(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }
}
