// Stand-in for a hidden-string decoder: it decodes nothing and returns its simple class name, "_" and the key.
package app.util.crypto.strings.codec;

public class Decryptor {
    public static String decrypt(byte[] data, int key) {
        return "Decryptor_" + key;
    }
}
