// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package ads.common.text.codec.tables;

public class StringTable {
    public static String decode(byte[] data, int key) {
        return "StringTable_" + key;
    }
}
