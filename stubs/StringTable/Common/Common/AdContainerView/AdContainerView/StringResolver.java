// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package StringTable.Common.Common.AdContainerView.AdContainerView;

public class StringResolver {
    public static String decode(byte[] data, int key) {
        return "StringResolver_" + key;
    }
}
