/*
 * Reads and compares signing-block content of an APK file. readFile returns what SigningInfo.read
 * yields and rethrows any failure with the file path in its message. contentMatches compares
 * FilePayload's decoded payload with an expected string.
 */
package com.xiaomi.gamecenter.channel.verify;

import com.xiaomi.gamecenter.channel.st.SigningInfo;
import com.xiaomi.gamecenter.channel.signing.exception.SigningBlockException;

import java.io.File;

import obfuscator.runtime.strings.decode.util.StringDecoder;

/**
 * 文件签名校验器
 */
public final class FileVerifier {

    /**
     * @throws Exception wrapping any failure while reading {@code apkPath}
     */
    public static String readFile(File apkPath) throws Exception {
        try {
            return SigningInfo.read(apkPath);
        } catch (Exception e) {
            // No cause is attached to the new exception, so only this message with the path
            // survives.
            throw new Exception(new StringBuilder(StringDecoder.decode(new byte[]{}, 137)).append(apkPath.getAbsolutePath()).append(StringDecoder.decode(new byte[]{}, 183)).toString());
        }
    }

    /**
     * @param expectedContent 期望内容
     * @return <code>true<code/> - 渠道包签名信息与傳入的{@code expectedContent}一致
     */
    public static boolean contentMatches(File apkPath, String expectedContent) {
        String readContent;
        try {
            readContent = FilePayload.readPayload(apkPath, 1296648281);
        } catch (SigningBlockException e) {
            // A parse error counts as a mismatch instead of propagating.
            return false;
        }
        // A null expected value gives false, and so does a null payload with a non-null expected
        // value.
        return expectedContent != null && expectedContent.equals(readContent);
    }
}
