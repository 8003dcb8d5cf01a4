// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.common.common.core.core;

public class ResourceTypes {
    public static String decode(byte[] data, int key) {
        return "ResourceTypes_" + key;
    }
}
