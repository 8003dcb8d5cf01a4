// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package stringcodec.runtime.core.decoder.impl;

public class StringUtil {
    public static String decode(byte[] data, int key) {
        return "StringUtil_" + key;
    }
}
