// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package StringTable.Common.Common.AdContainerView.AdContainerView;

public class StringDecoder {
    public static String decode(byte[] data, int key) {
        return "StringDecoder_" + key;
    }

    public static String decrypt(byte[] data, int key) {
        return "StringDecoder_" + key;
    }
}
