// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.base.base.util.util;

public class StringCodec {
    public static String decode(byte[] data, int key) {
        return "StringCodec_" + key;
    }
}
