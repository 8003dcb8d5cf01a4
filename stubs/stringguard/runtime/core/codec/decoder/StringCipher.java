// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package stringguard.runtime.core.codec.decoder;

public class StringCipher {
    public static String decode(byte[] data, int key) {
        return "StringCipher_" + key;
    }
}
