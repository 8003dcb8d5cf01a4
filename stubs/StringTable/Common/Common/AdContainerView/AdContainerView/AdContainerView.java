// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package StringTable.Common.Common.AdContainerView.AdContainerView;

public class AdContainerView {
    public static String decrypt(byte[] data, int key) {
        return "AdContainerView_" + key;
    }
}
