// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package strings.runtime.data.codec.decoder;

public class EncodedStrings {
    public static String decode(byte[] data, int key) {
        return "EncodedStrings_" + key;
    }
}
