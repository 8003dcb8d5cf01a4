// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.core.core.view.view;

public class StringCodec {
    public static String decode(byte[] data, int key) {
        return "StringCodec_" + key;
    }
}
