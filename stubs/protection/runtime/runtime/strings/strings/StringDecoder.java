// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package protection.runtime.runtime.strings.strings;

public class StringDecoder {
    public static String client(byte[] data, int key) {
        return "StringDecoder_" + key;
    }
}
