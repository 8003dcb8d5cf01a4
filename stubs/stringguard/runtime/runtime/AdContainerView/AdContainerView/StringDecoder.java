// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package stringguard.runtime.runtime.AdContainerView.AdContainerView;

public class StringDecoder {
    public static String decode(byte[] data, int key) {
        return "StringDecoder_" + key;
    }
}
