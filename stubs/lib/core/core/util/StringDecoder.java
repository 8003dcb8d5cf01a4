// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package lib.core.core.util;

public class StringDecoder {
    public static String elements(byte[] data, int key) {
        return "StringDecoder_" + key;
    }

    public static class Secondary {
        public static String elements(byte[] data, int key) {
            return "Secondary_" + key;
        }
    }
}
