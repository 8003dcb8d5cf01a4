// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.common.common.resourcetypes.resourcetypes;

public class CommonStrings {
    public static String decode(byte[] data, int key) {
        return "CommonStrings_" + key;
    }
}
