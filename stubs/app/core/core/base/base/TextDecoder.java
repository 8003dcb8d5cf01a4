// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.core.core.base.base;

public class TextDecoder {
    public static String decode(byte[] data, int key) {
        return "TextDecoder_" + key;
    }
}
