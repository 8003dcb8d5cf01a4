/*
 * Checks Base64Codec against java.util.Base64 on 1 to 4 byte inputs and on non-ASCII bytes, which
 * covers two, one and no padding characters, and checks that malformed input decodes to null
 * rather than throwing.
 */
package app.deviceinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64CodecTest {
    @Test
    public void encodesAndDecodesAsStandardBase64() {
        for (String text : new String[]{"a", "ab", "abc", "abcd", "\u00ff\u00fe binary"}) {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            String encoded = Base64.getEncoder().encodeToString(bytes);
            assertEquals(encoded, Base64Codec.encode(bytes));
            assertArrayEquals(bytes, Base64Codec.decode(encoded));
        }
    }

    @Test
    public void refusesMalformedInput() {
        // "abc" has a length that is not a multiple of 4; "ab*d" has the right length but holds a
        // character outside the alphabet.
        assertNull(Base64Codec.decode("abc"));
        assertNull(Base64Codec.decode("ab*d"));
    }
}
