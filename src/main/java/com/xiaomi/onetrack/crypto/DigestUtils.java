/*
 * Computes message digests of strings and byte arrays and renders them as lower-case hexadecimal
 * text. Most public helpers turn a string into bytes with a named charset, or take bytes directly,
 * and feed them to a MessageDigest looked up by algorithm name; encodeHex then does the hex
 * conversion. Algorithm and charset names are decoded at runtime rather than written as literals.
 * toHexString takes its own route: it formats the digest through a BigInteger and returns an empty
 * string on any failure.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import sdk.core.common.util.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import protection.strings.runtime.decode.impl.StringDecoder;
import protection.strings.runtime.decode.impl.AdContainerView;

public class DigestUtils {

    private static final char[] LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static final String encoding = AdContainerView.timer(new byte[]{}, 163);

    /**
     * The checked NoSuchAlgorithmException becomes an unchecked RuntimeException carrying only its
     * message, so every digest helper fails at runtime when an algorithm is unavailable.
     */
    public static MessageDigest getDigest(String algorithm){
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest getPrimaryDigest(){
        return getDigest(AdContainerView.timer(new byte[]{}, 218));
    }

    private static MessageDigest getSecondaryDigest(){
        return getDigest(AdContainerView.timer(new byte[]{}, 200));
    }

    /**
     * A fresh MessageDigest is fetched on each call, so no digest state is shared between callers.
     */
    public static byte[] primaryDigest(byte[] data){
        return getPrimaryDigest().digest(data);
    }

    public static byte[] secondaryDigest(byte[] data){
        return getSecondaryDigest().digest(data);
    }

    /**
     * Null or empty input returns "" before any hashing; otherwise the platform default charset
     * supplies the bytes.
     */
    public static String hexDigestOrEmpty(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return toHexString(data.getBytes());
    }

    public static String hexDigestBytes(byte[] data){
        return toHex(primaryDigest(data), true);
    }

    public static String hexDigestSecondary(byte[] data){
        return toHex(secondaryDigest(data), true);
    }

    public static String toHexString(byte[] data) {
        String ret = "";
        try {
            if (data != null) {
                MessageDigest m = MessageDigest.getInstance(StringDecoder.client(new byte[]{}, 181));
                m.update(data);
                byte[] bytes = m.digest();
                // Signum 1 reads the digest as unsigned, so a leading byte such as 0x80 cannot
                // make the number negative.
                BigInteger bi = new BigInteger(1, bytes);
                ret = String.format(AdContainerView.timer(new byte[]{}, 98), bi);
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder.client(new byte[]{}, 128), AdContainerView.timer(new byte[]{}, 77) + e);
        }
        // On null data or any caught exception, ret is still "" when it is lower-cased and
        // returned.
        return ret.toLowerCase();


    }


    /**
     * Null input and an unsupported charset name both yield null, which the digest helpers pass
     * straight on to the digest call.
     */
    private static byte[] toBytes(String data, String encoding) {
        if (data == null) {
            return null;
        }

        try {
            return data.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String hexDigest(String data) {
        return toHex(digestBytes(data), true);
    }

    public static String hexDigestAlt(String data) {
        return toHex(digestBytesAlt2(data), true);
    }

    public static String hexDigestOfBytesAlt(String data) {
        return toHex(digestBytesAlt(data), true);
    }

    public static byte[] digestBytes(String data) {
        return primaryDigest(toBytes(data, StringDecoder.client(new byte[]{}, 28)));
    }

    public static byte[] digestBytesAlt(String data){
        return secondaryDigest(toBytes(data, AdContainerView.timer(new byte[]{}, 146)));
    }

    public static byte[] digestBytesAlt2(String data) {
        return getDigestInstance().digest(toBytes(data, StringDecoder.client(new byte[]{}, 103)));
    }

    public static String toHex(byte[] data, boolean toLowerCase) {
        return new String(encodeHex(data, toLowerCase?LOWER_HEX_DIGITS:UPPER_HEX_DIGITS));
    }

    /**
     * Each byte becomes two characters, high nibble first, so the output is twice the input
     * length. For 0xAB (-85): 240 & -85 is 0xA0, and shifting right by 4 gives 10, which maps to
     * 'a'; 15 & -85 is 11, which maps to 'b'. Masking before the shift keeps sign extension from
     * producing a negative index.
     */
    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        char[] out = new char[l << 1];
        int i = 0;

        for(int j = 0; i < l; ++i) {
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }
        return out;
    }

    private static MessageDigest getDigestInstance() {
        return getDigest(AdContainerView.timer(new byte[]{}, 33));
    }

}
