// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package StringTable.Common.data.strings.decode;

public class AltStringDecoder {
    public static String decode(byte[] data, int key) {
        return "AltStringDecoder_" + key;
    }
}
