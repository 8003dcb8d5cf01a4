// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package ad.text.strings.codec.impl;

public class StringDecoder {
    public static String decrypt(byte[] data, int key) {
        return "StringDecoder_" + key;
    }
}
