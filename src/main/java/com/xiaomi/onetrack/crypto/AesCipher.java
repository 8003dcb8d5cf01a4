/*
 * Wraps a symmetric cipher for key generation, encryption and decryption, plus text helpers that
 * carry ciphertext as Base64 or hex. A key generator is set up once in the static block, and its
 * failure is only logged. The string front-ends (encryptBase64, encryptHex, decryptBase64,
 * decryptHex) turn text and keys into bytes with the platform default charset and pass them to the
 * byte-level methods. Every cipher failure is logged and comes back as null, which the front-ends
 * pass on. sortedDigest reorders characters and hashes them, separate from the cipher path.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.util.HexUtil;
import sdk.core.common.util.log.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import stringguard.core.internal.codec.impl.StringDecoder;
import stringguard.core.internal.codec.impl.AdContainerView;

public class AesCipher {
    /**
     * Stays null if the static block fails, and then generateKey throws on every call.
     */
    private static KeyGenerator keyGenerator;
    private static final String PRESET_VALUE;
    private static final String PRESET_LABEL;
    private static final String PRESET_NAME;

    static {
        try {
            keyGenerator = KeyGenerator.getInstance(AdContainerView.decode(new byte[]{}, 189));
            // A 128-bit key size, so generateKey returns 16 bytes.
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.log(Logger2.buildTag(AdContainerView.decode(new byte[]{}, 1)),
                    AdContainerView.decode(new byte[]{}, 40),
                    e);
        }
        PRESET_VALUE = AdContainerView.decode(new byte[]{}, 13);
        PRESET_LABEL = AdContainerView.decode(new byte[]{}, 40);
        PRESET_NAME = AdContainerView.decode(new byte[]{}, 19);
    }

    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, 86));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 63));
            // Mode 2 is Cipher.DECRYPT_MODE; the key bytes are used as given, with no padding or
            // hashing.
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(data);
        } catch (Exception exception) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 170), exception);
            // Logs the input and key sizes to help diagnose the failure
            Logger2.log(AdContainerView.decode(new byte[]{}, 124), AdContainerView.decode(new byte[]{}, 40) + data.length + AdContainerView.decode(new byte[]{}, 117) + key.length);
            return null;
        }
    }

    /**
     * Same as decrypt but takes a string key, converted to default-charset bytes, and uses its own
     * decoded algorithm names.
     */
    private static byte[] decryptWithKey(byte[] data, String key) {
        try {
            byte[] keyBytes = toBytes(key);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, AdContainerView.decode(new byte[]{}, 98));
            Cipher cipher = Cipher.getInstance(AdContainerView.decode(new byte[]{}, 26));
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(data);
        } catch (Exception exception) {
            Logger2.log(Logger2.buildTag(AdContainerView.decode(new byte[]{}, 243)),
                    AdContainerView.decode(new byte[]{}, 20), exception);
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, 173));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 12));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec);
            return cipher.doFinal(data);
        } catch (Exception exception) {
            Logger2.log(Logger2.buildTag(StringDecoder.decode(new byte[]{}, 84)), AdContainerView.decode(new byte[]{}, 12),
                    exception);
            return null;
        }
    }

    /**
     * Text and key use the default charset, so decryptBase64/decryptHex give the text back only
     * with the same charset on both sides.
     */
    private static byte[] encryptText(String text, String key) {
        return encrypt(text.getBytes(), key.getBytes());
    }

    public static String decryptBase64(String encoded, String key) {
        // Flag 10 is URL_SAFE | NO_WRAP, which matches the flags encryptBase64 uses.
        byte[] plain = decryptWithKey(Base64.decode(encoded, 10), key);
        return plain == null ? null : new String(plain);
    }

    public static String decryptHex(String hex, String key) {
        byte[] plain = decryptWithKey(hexToBytes(hex), key);
        return plain == null ? null : new String(plain);
    }

    public static String encryptBase64(String text, String key) {
        byte[] encrypted = encryptText(text, key);
        // A null from encryption gives null here instead of an empty string.
        return encrypted == null ? null : Base64.encodeToString(encrypted, 10);
    }

    public static String encryptHex(String text, String key) {
        byte[] encrypted = encryptText(text, key);
        return encrypted == null ? null : HexUtil.toHexString(encrypted);
    }

    /**
     * Gives null for null or empty input. A trailing odd character is dropped, so "1f2" gives one
     * byte, 0x1f = 1*16 + 15 = 31.
     */
    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() < 1)
            return null;
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++)
            result[i] = (byte)(Integer.parseInt(
                    hex.substring(i * 2, i * 2 + 1), 16) * 16 +
                    Integer.parseInt(hex
                            .substring(i * 2 + 1, i * 2 + 2), 16));
        return result;
    }

    /**
     * Deterministic: the same input always gives the same digest. On any exception it logs and
     * returns the empty string set here.
     */
    public static String sortedDigest(String input) {
        String digest = "";
        try {
            char[] chars = (input + KeyStoreCrypto.charset).toCharArray();
            // Reorders the characters before hashing them
            for (int i = 0; i < chars.length; i++) {
                // Each pass swaps a pair whenever the earlier-scanned char is smaller, moving
                // larger values toward index i.
                for (int j = 0; j < chars.length - 1; j++) {
                    if (chars[i] < chars[j]) {
                        char c = chars[i];
                        chars[i] = chars[j];
                        chars[j] = c;
                    }
                }
            }
            digest = DigestUtils.hexDigestOrEmpty(new String(chars));
        } catch (Exception exception) {
            Logger2.log(AdContainerView.decode(new byte[]{}, 69),
                    "" + StringDecoder.decode(new byte[]{}, 107));
        }
        return digest;
    }

    private static byte[] toBytes(String text) {
        // Null passes through, so SecretKeySpec then throws and decryptWithKey returns null.
        return (text != null) ? text.getBytes() : null;
    }
}
