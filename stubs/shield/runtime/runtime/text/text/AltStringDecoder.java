// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package shield.runtime.runtime.text.text;

public class AltStringDecoder {
    public static String decode(byte[] data, int key) {
        return "AltStringDecoder_" + key;
    }
}
