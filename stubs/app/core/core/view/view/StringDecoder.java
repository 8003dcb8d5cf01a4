// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.core.core.view.view;

public class StringDecoder {
    public static String decrypt(byte[] data, int key) {
        return "StringDecoder_" + key;
    }
}
