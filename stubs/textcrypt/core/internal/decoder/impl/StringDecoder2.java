// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package textcrypt.core.internal.decoder.impl;

public class StringDecoder2 {
    public static String decode(byte[] data, int key) {
        return "StringDecoder2_" + key;
    }
}
