// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.lib.core.sdk.text;

public class TextDecoder {
    public static String client(byte[] data, int key) {
        return "TextDecoder_" + key;
    }
}
