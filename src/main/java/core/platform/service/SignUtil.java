/*
 * Builds the string to sign from the parameters and returns its HMAC-SHA1 as lowercase hex.
 */
package core.platform.service;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Request signing for the channel's server: the parameters sorted by name as a query, signed with HMAC-SHA1. */
public class SignUtil {
    public static String toQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        // TreeMap sorts keys in natural order, so {b=2, a=1} becomes "a=1&b=2". Values are
        // appended without URL encoding.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return query.toString();
    }

    public static String sign(Map<String, String> params, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(String.valueOf(secret).getBytes("UTF-8"), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(toQuery(params).getBytes("UTF-8"))) {
            // Each byte becomes two lowercase hex digits, with -1 formatted as "ff", so a 20-byte
            // SHA1 gives 40 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
