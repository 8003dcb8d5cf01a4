package app.sdk.core.util.codec;

import app.deviceinfo.Base64Codec;
import java.nio.charset.StandardCharsets;

/** Decodes a Base64 payload that the server sends into its text. */
public class PayloadDecoder {
    public static String decode(String payload) {
        byte[] bytes = Base64Codec.decode(payload);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
