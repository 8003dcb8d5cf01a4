// Stand-in for the loader of the native library behind com.obravel.ConfigStore: the library is not in the tree, so nothing is loaded.
package com.bridge;

public class NativeBridge {
    static boolean loaded;

    public static void prepare() {
        loaded = false;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
