// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package com.dorvebex;

import java.util.HashMap;
import java.util.Map;

public class ConstantStrings {
    public static String client(byte[] data, int key) {
        return "ConstantStrings_" + key;
    }

    public static String decode(byte[] data, int key) {
        return "ConstantStrings_" + key;
    }

    public static Map<String, String> decode() {
        return new HashMap<>();
    }
}
