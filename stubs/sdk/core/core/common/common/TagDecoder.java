// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package sdk.core.core.common.common;

public class TagDecoder {
    public static String decode(byte[] data, int key) {
        return "TagDecoder_" + key;
    }
}
