/*
 * Converts between byte arrays and standard Base64 text, using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. decode first compacts whitespace away with stripWhitespace, then maps
 * each four-character group through DECODE_TABLE into three bytes, allowing padding only in the
 * final group. It returns null rather than throwing on malformed text. encode packs each three
 * bytes into four ENCODE_TABLE characters and pads the tail; both tables are filled by the static
 * initializer.
 */
package app.deviceinfo;

/**
 * Base64 encoding and decoding with the standard alphabet and '=' padding.
 */
public final class Base64Codec {

    /**
     * Returns null for null input, a length that is not a multiple of four, a non-alphabet
     * character, misplaced padding or nonzero bits hidden under padding; only-whitespace input
     * gives an empty array.
     */
    public static byte[] decode(String s) {
        byte[] bytes = null;
        if (s == null) {
            return null;
        }
        char[] array = s.toCharArray();
        int length = stripWhitespace(array);
        if (length % 4 != 0) {
            return null;
        }
        int n = length / 4;
        if (n == 0) {
            return new byte[0];
        }
        byte[] array2 = new byte[n * 3];
        int index = 0;
        int nextIndex = 0;
        int i = 0;
        // every quartet except the last one carries no padding
        for (; i < n - 1; ++i) {
            char c = array[nextIndex++];
            // '=' maps to -1 in DECODE_TABLE, so padding inside any earlier group fails here.
            if (!isValidChar(c)) {
                return null;
            }
            char c2 = array[nextIndex++];
            if (!isValidChar(c2)) {
                return null;
            }
            char c3 = array[nextIndex++];
            if (!isValidChar(c3)) {
                return null;
            }
            char c4 = array[nextIndex++];
            if (!isValidChar(c4)) {
                return null;
            }
            final int n2 = DECODE_TABLE[c];
            final int n3 = DECODE_TABLE[c2];
            final int n4 = DECODE_TABLE[c3];
            final int n5 = DECODE_TABLE[c4];
            // Four 6-bit values make 24 bits split into three bytes: "TWFu" gives 19, 22, 5, 46,
            // so 19<<2|22>>4 = 77, (22&0xF)<<4|5>>2 = 97 and 5<<6|46 = 366, cut by the cast to
            // 110, which are the bytes of "Man".
            array2[index++] = (byte)(n2 << 2 | n3 >> 4);
            array2[index++] = (byte)((n3 & 0xF) << 4 | (n4 >> 2 & 0xF));
            array2[index++] = (byte)(n4 << 6 | n5);
        }
        char c = array[nextIndex++];
        if (isValidChar(c)) {
            char c2 = array[nextIndex++];
            if (isValidChar(c2)) {
                final int n2 = DECODE_TABLE[c];
                final int n3 = DECODE_TABLE[c2];
                final char c3 = array[nextIndex];
                final char c4 = array[nextIndex + 1];
                if (isValidChar(c3) && isValidChar(c4)) {
                    final int n4 = DECODE_TABLE[c3];
                    final int n5 = DECODE_TABLE[c4];
                    array2[index++] = (byte)(n2 << 2 | n3 >> 4);
                    array2[index++] = (byte)((n3 & 0xF) << 4 | (n4 >> 2 & 0xF));
                    array2[index] = (byte)(n5 | n4 << 6);
                    return array2;
                }
                // Two '=' leave one byte, so the second character's low four bits fall outside it
                // and must be zero.
                if (isPad(c3) && isPad(c4)) {
                    if ((n3 & 0xF) != 0x0) {
                        return null;
                    }
                    final byte[] array4 = new byte[i * 3 + 1];
                    System.arraycopy(array2, 0, array4, 0, i * 3);
                    array4[index] = (byte)(n2 << 2 | n3 >> 4);
                    return array4;
                }
                // One '=' leaves two bytes, so the third character's low two bits are dropped and
                // must be zero.
                if (!isPad(c3) && isPad(c4)) {
                    final int n4 = DECODE_TABLE[c3];
                    if ((n4 & 0x3) != 0x0) {
                        return null;
                    }
                    bytes = new byte[i * 3 + 2];
                    System.arraycopy(array2, 0, bytes, 0, i * 3);
                    bytes[index] = (byte)(n2 << 2 | n3 >> 4);
                    bytes[index + 1] = (byte)((n4 >> 2 & 0xF) | (n3 & 0xF) << 4);
                }
            }
        }
        // Holds the two-byte result from the branch above, or null when the last group matched
        // none of the accepted shapes.
        return bytes;
    }

    public static String encode(byte[] array) {
        if (array == null) {
            return null;
        }
        final int n = array.length * 8;
        if (n == 0) {
            return "";
        }
        // Counts in bits: 4 input bytes are 32 bits, so n3 = 1 full group and n2 = 8 leftover
        // bits, and the output is (1+1)*4 = 8 characters.
        final int n2 = n % 24;
        final int n3 = n / 24;
        final char[] array2 = new char[(n2 != 0) ? ((n3 + 1) * 4) : (n3 * 4)];
        int i = 0;
        int n4 = 0;
        int out = 0;
        while (i < n3) {
            final int n5 = array[n4++];
            final int n6 = array[n4++];
            final int n7 = array[n4++];
            final byte b = (byte)(n6 & 0xF);
            final byte b2 = (byte)(n5 & 0x3);
            int n8 = n5 >> 2;
            // Bytes are signed, so the shift of a value of 0x80 or more fills high bits with ones;
            // for 0x80, -32 ^ 0xC0 leaves 0x20 in the low byte, which is 0x80 >> 2.
            if ((n5 & 0x80) != 0x0) {
                n8 ^= 0xC0;
            }
            final byte b3 = (byte)n8;
            int n9 = n6 >> 4;
            if ((n6 & 0x80) != 0x0) {
                n9 ^= 0xF0;
            }
            final byte b4 = (byte)n9;
            int n10;
            if ((n7 & 0x80) != 0x0) {
                n10 = (((n7 >> 6) ^ 0xFC) & 0xFF);
            }
            else {
                n10 = (n7 >> 6 & 0xFF);
            }
            final byte b5 = (byte)n10;
            // For "Man" (77, 97, 110) the indexes are 19, 1<<4|6 = 22, 1<<2|1 = 5 and 46,
            // producing "TWFu".
            array2[out++] = ENCODE_TABLE[(byte)(b3 & 0x3F)];
            array2[out++] = ENCODE_TABLE[(byte)((b2 << 4 | b4) & 0x3F)];
            array2[out++] = ENCODE_TABLE[(byte)((b << 2 | b5) & 0x3F)];
            array2[out++] = ENCODE_TABLE[(byte)(n7 & 0x3F)];
            ++i;
        }
        // One byte left: its top six bits and its low two bits shifted up fill two characters, and
        // two '=' (char 61) finish the group.
        if (n2 == 8) {
            final int n11 = array[n4];
            final byte b6 = (byte)(n11 & 0x3);
            int n12 = n11 >> 2;
            if ((n11 & 0x80) != 0x0) {
                n12 ^= 0xC0;
            }
            array2[out++] = ENCODE_TABLE[(byte)(n12 & 0xFF & 0x3F)];
            array2[out++] = ENCODE_TABLE[(byte)(b6 << 4 & 0x3F)];
            array2[out++] = 61;
            array2[out] = 61;
        }
        else if (n2 == 16) {
            // Two bytes left: sixteen bits fill three characters, the last with zero bits at its
            // bottom, and one '=' follows.
            final int n13 = array[n4++];
            final int n14 = array[n4];
            final byte b7 = (byte)(n14 & 0xF);
            final byte b8 = (byte)(n13 & 0x3);
            int n15 = n13 >> 2;
            if ((n13 & 0x80) != 0x0) {
                n15 ^= 0xC0;
            }
            final byte b9 = (byte)n15;
            int n16 = n14 >> 4;
            if ((n14 & 0x80) != 0x0) {
                n16 ^= 0xF0;
            }
            final byte b10 = (byte)n16;
            array2[out++] = ENCODE_TABLE[(byte)(b9 & 0x3F)];
            array2[out++] = ENCODE_TABLE[(byte)((b8 << 4 | b10) & 0x3F)];
            array2[out++] = ENCODE_TABLE[(byte)(b7 << 2 & 0x3F)];
            array2[out] = 61;
        }
        return new String(array2);
    }

    /**
     * Moves non-whitespace characters to the front in order and returns their count; entries past
     * that count keep their old values.
     */
    public static int stripWhitespace(final char[] array) {
        if (array == null) {
            return 0;
        }
        int i = 0;
        for (int j = 0; j < array.length; ++j) {
            if (!isWhitespace(array[j])) {
                array[i++] = array[j];
            }
        }
        return i;
    }

    public static boolean isWhitespace(final char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static boolean isPad(final char c) {
        return c == '=';
    }

    public static boolean isValidChar(final char c) {
        return c < '\u0080' && DECODE_TABLE[c] != -1;
    }

    public static final byte[] DECODE_TABLE;
    public static final char[] ENCODE_TABLE;

    static {
        // DECODE_TABLE maps ASCII codes to 6-bit values with -1 for all others; ENCODE_TABLE is
        // its inverse over 0–63: 'A' (65) starts 0, 'a' (97) starts 26, '0' (48) starts 52, '+'
        // (43) is 62, '/' (47) is 63.
        DECODE_TABLE = new byte[128];
        ENCODE_TABLE = new char[64];
        for (int i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = -1;
        }
        for (int j = 90; j >= 65; --j) {
            DECODE_TABLE[j] = (byte)(j - 65);
        }
        for (int k = 122; k >= 97; --k) {
            DECODE_TABLE[k] = (byte)(k - 97 + 26);
        }
        for (int l = 57; l >= 48; --l) {
            DECODE_TABLE[l] = (byte)(l - 48 + 52);
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
        for (int n = 0; n <= 25; ++n) {
            ENCODE_TABLE[n] = (char)(65 + n);
        }
        int n2 = 0;
        for (int n3 = 26; n3 <= 51; ++n3, ++n2) {
            ENCODE_TABLE[n3] = (char)(97 + n2);
        }
        int n4 = 0;
        for (int n5 = 52; n5 <= 61; ++n5, ++n4) {
            ENCODE_TABLE[n5] = (char)(48 + n4);
        }
        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }
}
