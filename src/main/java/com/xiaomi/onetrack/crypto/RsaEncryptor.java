/*
 * Encrypts bytes with an RSA public key through javax.crypto.Cipher. rsaEncrypt uses a built-in
 * key string parsed by loadPublicKey, while rsaEncryptWithKey takes caller-supplied X.509 key
 * bytes parsed by parsePublicKey. Both methods catch every exception, log it and return null, so
 * callers such as ConfigManager.fetchConfig receive null rather than an exception.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import sdk.core.common.util.log.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.deviceinfo.Base64Codec;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u6b1au6b1au7e92u8975u6b1au8070_2;
import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

public class RsaEncryptor {
    public static final String EMPTY_KEY = null;
    private static final String KEY_PREFIX = null;
    private static final String KEY_SUFFIX = null;
    private static final String KEY_TAG = null;
    private static final String KEY_NAME = null;

    public static byte[] rsaEncrypt(byte[] data) throws Exception {
        byte[] encryptedBytes;
        try {
            RSAPublicKey publicKey = loadPublicKey(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 222));
            // The two-argument form names both a transformation and a specific provider.
            Cipher instance = Cipher.getInstance(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 231),
                    u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 166));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, publicKey);
            encryptedBytes = instance.doFinal(data);
        } catch (Exception e) {
            encryptedBytes = null;
            Logger2.logError(Logger2.formatTag(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 14)), u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 154), e);
        }
        return encryptedBytes;
    }

    private static RSAPublicKey parsePublicKey(byte[] keyBytes) throws Exception {
        // keyBytes must be an X.509 SubjectPublicKeyInfo encoding. Otherwise generatePublic
        // throws, and rsaEncryptWithKey returns null.
        return (RSAPublicKey) KeyFactory.getInstance(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 126)).generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    public static byte[] rsaEncryptWithKey(byte[] keyBytes, byte[] data) {
        byte[] encryptedBytes;
        try {
            RSAPublicKey publicKey = parsePublicKey(keyBytes);
            // The single-argument form lets the platform choose the provider.
            Cipher instance = Cipher.getInstance(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 78));
            instance.init(1, publicKey);
            encryptedBytes = instance.doFinal(data);
        } catch (Exception e) {
            Logger2.logError(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 89), u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 66), e);
            encryptedBytes = null;
        }
        return encryptedBytes;
    }

    private static RSAPublicKey loadPublicKey(String str) throws Exception {
        // On API 28 and above the key factory is requested without naming a provider, and below 28
        // a provider is named explicitly. The string is Base64-decoded into X.509-encoded key
        // bytes.
        return (RSAPublicKey) (Build.VERSION.SDK_INT >= 28
                ? KeyFactory.getInstance(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 43))
                : KeyFactory.getInstance(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 50), u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 87)))
                .generatePublic(new X509EncodedKeySpec(Base64Codec.decode(str)));
    }
}
