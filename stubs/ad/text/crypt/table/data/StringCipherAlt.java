// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package ad.text.crypt.table.data;

public class StringCipherAlt {
    public static String decode(byte[] data, int key) {
        return "StringCipherAlt_" + key;
    }
}
