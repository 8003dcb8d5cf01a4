package com.bridge;

/**
 * Prepares the native side of com.obravel.ConfigStore. Its native library is not part of this app, so nothing
 * is loaded and lib.sdk.base.base.util.AdApi stays not ready: ConfigStore then never calls native code.
 */
public class NativeBridge {
    public static void prepare() {
    }
}
