// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package guard.strings.runtime.codec.impl;

public class AdContainerView {
    public static String timer(byte[] data, int key) {
        return "AdContainerView_" + key;
    }
}
