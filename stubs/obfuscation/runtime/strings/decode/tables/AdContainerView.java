// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package obfuscation.runtime.strings.decode.tables;

public class AdContainerView {
    public static String decode(byte[] data, int key) {
        return "AdContainerView_" + key;
    }
}
