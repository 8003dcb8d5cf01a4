// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package stringguard.runtime.runtime.AdContainerView.AdContainerView;

public class AdContainerView {
    public static String decode(byte[] data, int key) {
        return "AdContainerView_" + key;
    }
}
