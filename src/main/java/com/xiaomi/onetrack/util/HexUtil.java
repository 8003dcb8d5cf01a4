package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.crypto.DigestUtils;

/** Hex text of bytes, in lower case. */
public class HexUtil {
    public static String toHexString(byte[] data) {
        return DigestUtils.toHex(data, true);
    }
}
