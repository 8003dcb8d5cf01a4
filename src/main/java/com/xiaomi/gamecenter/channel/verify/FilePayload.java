/*
 * Extracts a text payload from an APK signing block: parseFile locates the block and splits it
 * into an id-to-value map, and readPayload takes the ByteBuffer under id 1296648281, copies its
 * bytes, decodes them with SigningInfo.decode and builds a String. A missing file, an absent
 * entry, empty bytes or a decode failure gives null, and only a signing-block parse error is
 * thrown.
 */
package com.xiaomi.gamecenter.channel.verify;

import com.xiaomi.gamecenter.channel.st.ApkSigningBlockData;
import com.xiaomi.gamecenter.channel.st.SigningInfo;
import com.xiaomi.gamecenter.channel.signing.exception.SigningBlockException;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

import obfuscator.runtime.strings.decode.util.StringDecoder;
import obfuscator.runtime.strings.decode.util.TextDecoder;

public final class FilePayload {

    /**
     * Read payload
     *
     * @param fo        File object
     * @param payloadId ignored; the value stored under id 1296648281 is always read
     * @return Payload
     * @throws SigningBlockException 解析SigningInfo异常
     */
    public static String readPayload(File fo, int payloadId) throws SigningBlockException {
        byte[] tmp = null;
        if (fo != null && fo.exists() && fo.isFile()) {
            Map map = parseFile(fo);
            // The payloadId argument is never used, because the lookup key here is fixed.
            ByteBuffer byteBuffer = map != null ? (ByteBuffer) map.get(1296648281) : null;
            if (byteBuffer != null) {
                // Copies from arrayOffset+position to arrayOffset+limit. For example, with offset
                // 8, position 0 and limit 20, it copies indices 8 to 27, which is 20 bytes.
                tmp = Arrays.copyOfRange(byteBuffer.array(),
                        byteBuffer.arrayOffset() + byteBuffer.position(),
                        byteBuffer.arrayOffset() + byteBuffer.limit());
            }
        }
        try {
            if (tmp != null && tmp.length > 0) {
                byte[] bytes = SigningInfo.decode(tmp);
                return new String(bytes, TextDecoder.decode(new byte[]{}, 196));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Map parseFile(final File apkFo) throws SigningBlockException {
        if (apkFo != null && apkFo.exists() && apkFo.isFile()) {
            try {
                return ApkSigningBlockData.parseIdValues(ApkSigningBlockData.findSigningBlock(apkFo));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SigningBlockException e) {
                // The caught exception is replaced by a new one whose message carries the file's
                // absolute path. An IOException is only printed, and the method returns null.
                throw new SigningBlockException(new StringBuilder(StringDecoder.decode(new byte[]{}, 111)).append(apkFo.getAbsolutePath()).append(TextDecoder.decode(new byte[]{}, 129)).toString());
            }
        }
        return null;
    }
}
