/*
 * Declares static native entry points implemented outside Java, plus a static logging hook
 * installed with setLogger; oDySJrrKVbIHprgQm routes messages through that hook and falls back to
 * the Android error log until one is set.
 */
package com.ixrovio;

import android.util.Log;

import sdk.common.util.text.codec.StringDecoder;
import sdk.common.util.text.codec.AdContainerView;

public class wuonsn {
    /**
     * Shared by every caller of this class and null until setLogger runs.
     */
    private static LogWriter logger;

    /**
     * Each native method can only be called once its library is loaded; otherwise the call throws
     * UnsatisfiedLinkError.
     */
    public static native void QoVeyA(int number, int number2);

    public static native void lQFLFXUqvF();

    public static native void beRCRdJPOLvD();

    public static native void PIfqhNLJL(int number, float fNumber);

    public static native void EigSpVxbeFbGr(int number);

    public static native void kUyQGq();

    public static native void tGXOzQ();

    public static native void XtTQVinS(int number);

    public static native void FHpALYVcPnGgMQGmFjZy(int number, int number2);

    public static native void kCgnudWmBlof();

    public static native void bFUtkHoOiqwgYVKv(String str4, String str, String str2, String str3);

    public interface LogWriter {
        void write(int level, String tag, String message);
    }

    public static void setLogger(LogWriter writer) {
        logger = writer;
    }

    // Forwards the message to the registered writer, or logs an error when none is set.
    public static void oDySJrrKVbIHprgQm(int level, String tag, String message) {
        // Reading the field once into a local means a setLogger call between the null check and
        // the write cannot swap in null.
        LogWriter writer = logger;
        if (writer != null) {
            writer.write(level, tag, message);
        } else {
            Log.e(AdContainerView.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 13));
        }
    }
}
