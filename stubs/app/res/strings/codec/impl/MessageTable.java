// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.res.strings.codec.impl;

public class MessageTable {
    public static String decode(byte[] data, int key) {
        return "MessageTable_" + key;
    }
}
