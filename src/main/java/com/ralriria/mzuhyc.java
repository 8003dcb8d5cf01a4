/*
 * Holds log level constants, native entry points and a replaceable Sink that hwMejTt forwards
 * messages to. Until setSink gets a non-null sink, or after it is reset to null, each hwMejTt call
 * writes a fixed error to the Android log instead.
 */
package com.ralriria;

import android.util.Log;

import sdk.core.core.common.common.StringDecoder;
import sdk.core.core.common.common.TagDecoder;

public class mzuhyc {
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    private static Sink sink = null;

    public interface Sink {
        void write(String msg, int level, int module);
    }

    public static native void VbrjdPJgQXeWb(int level, int mode);

    public static native void knOOxbLoQg(int level);

    public static native void uzVG(String name, String serial);

    public static native void hWEVA(int level, String msg, String func, float time, int module);

    public static native void zNuqIfdxpybcfSbCuv();

    public static void setSink(Sink in) {
        sink = in;
    }

    public static void hwMejTt(String msg, int mode, int level) {
        // Reading the static field once into a local means a setSink(null) between the check and
        // the call cannot cause a null dereference.
        Sink current = sink;
        if (current != null)
            current.write(msg, mode, level);
        else
            Log.e(TagDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 244));
    }
}
