// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package sdk.common.shared.util.text;

public class StringDecoder {
    public static String client(byte[] data, int key) {
        return "StringDecoder_" + key;
    }

    public static String decode(byte[] data, int key) {
        return "StringDecoder_" + key;
    }
}
