// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.common.util.crypto.text;

public class StringCipher {
    public static String decode(byte[] data, int key) {
        return "StringCipher_" + key;
    }
}
