// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package sdk.resource.text.codec.decoder;

public class KeyDecoder {
    public static String decode(byte[] data, int key) {
        return "KeyDecoder_" + key;
    }
}
