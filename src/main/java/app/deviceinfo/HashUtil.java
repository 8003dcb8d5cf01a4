/*
 * Turns strings into digest text using a MessageDigest whose algorithm name comes from StringTable
 * or StringTable_2, and turns bytes into text through the 16-entry HEX table. hash feeds the
 * digest bytes through toHex, which calls byteToHex on each byte, while digestHex formats each
 * byte itself.
 */
package app.deviceinfo;

import app.strings.StringTable;
import app.strings.StringTable_2;
import java.security.MessageDigest;

public final class HashUtil {

    public static String toHex(final byte[] array) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            sb.append(byteToHex(array[i]));
        }
        return sb.toString();
    }

    public static String digestHex(final String s) {
        try {
            final byte[] key = new byte[] { 80, 20, 33 };
            final MessageDigest instance = MessageDigest.getInstance(StringTable_2.decode(key, 29));
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on different systems.
            final byte[] digest = instance.digest(s.getBytes());
            final StringBuilder sb = new StringBuilder();
            for (int length = digest.length, i = 0; i < length; ++i) {
                // The & binds before |, so the result is the unsigned byte with the top 24 bits
                // set, always eight hex digits; for example 0x0A gives "ffffff0a", and
                // substring(6) keeps the zero-padded "0a".
                sb.append(Integer.toHexString(digest[i] & 0xFF | 0xFFFFFF00).substring(6));
            }
            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including a null s, yields an empty string instead of an exception.
            return "";
        }
    }

    public static String byteToHex(final byte b) {
        int i = b;
        if (i < 0) {
            // Maps the signed byte onto 0 to 255; for example -85 becomes 171, which selects
            // HEX[10] and HEX[11].
            i += 256;
        }
        return HashUtil.HEX[i / 16] + HashUtil.HEX[i % 16];
    }

    public static String hash(String s) {
        String result = null;
        try {
            result = new String(s);
            final MessageDigest instance = MessageDigest.getInstance(StringTable.decode(new byte[] {}, 251));
            result = toHex(instance.digest(result.getBytes()));
        } catch (Exception ex) {
            // on failure the unhashed copy (or null) is returned
        }
        return result;
    }

    /**
     * Has exactly 16 entries, indexed by byteToHex with the high and low four bits of a byte.
     */
    public static final String[] HEX;

    static {
        HEX = new String[] { StringTable.decode(new byte[] {}, 83),
                StringTable.decode(new byte[] {}, 90),
                StringTable.decode(new byte[] {}, 149),
                StringTable.decode(new byte[] {}, 159),
                StringTable.decode(new byte[] {}, 188),
                StringTable_2.decode(new byte[]{-42}, 227),
                StringTable.decode(new byte[] {}, 153),
                StringTable_2.decode(new byte[]{-80}, 135),
                StringTable_2.decode(new byte[]{-92}, 156),
                StringTable_2.decode(new byte[]{-98}, 167),
                StringTable.decode(new byte[] {}, 221),
                StringTable_2.decode(new byte[]{-20}, 142),
                StringTable_2.decode(new byte[]{-44}, 183),
                StringTable_2.decode(new byte[]{-119}, 237),
                StringTable_2.decode(new byte[]{20}, 113),
                StringTable_2.decode(new byte[]{58}, 92) };
    }
}
