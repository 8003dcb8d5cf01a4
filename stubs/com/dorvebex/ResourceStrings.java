// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package com.dorvebex;

public class ResourceStrings {
    public static String client(byte[] data, int key) {
        return "ResourceStrings_" + key;
    }

    public static String decode(byte[] data, int key) {
        return "ResourceStrings_" + key;
    }
}
