// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.strings;

public class StringTable_2 {
    public static String decode(byte[] data, int key) {
        return "StringTable_2_" + key;
    }
}
