/*
 * Encrypts and decrypts strings with an asymmetric key pair kept in a platform KeyStore, and
 * creates that pair the first time it is needed. encrypt and decrypt each load the KeyStore and
 * call ensureKeyPair, then use the certificate's public key or the stored private key; ciphertext
 * is passed around as Base64 text. ensureKeyPair chooses how to generate keys by API level: it
 * generates none below 18, uses KeyPairGeneratorSpec on 18 to 22, and uses a reflectively built
 * spec from 23 on. Both public methods are static synchronized, so key creation and use never
 * interleave across threads.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import sdk.core.common.util.log.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import protection.strings.runtime.decode.impl.StringDecoder;
import protection.strings.runtime.decode.impl.AdContainerView;

public class KeyStoreCrypto {

    public static final String charset;

    static {
        charset = loadCharset();
    }

    /**
     * A failing charset lookup is logged instead of thrown, so static initialization of the class
     * still completes.
     */
    private static String loadCharset() {
        String value = "";
        try {
            value = new String(new byte[]{},
                    StringDecoder.client(new byte[]{}, 94));
        } catch (Exception e) {
            Logger2.logError(StringDecoder.client(new byte[]{}, 123), e.getMessage());
        }
        return value;
    }

    private static final String keyAlias = AdContainerView.timer(new byte[]{}, 77);


    private static final String cipherName = AdContainerView.timer(new byte[]{}, 252);

    private static final String keyStoreType = AdContainerView.timer(new byte[]{}, 51);

    private static final String providerName = StringDecoder.client(new byte[]{}, 212);

    /**
     * Returns null when no certificate is found under the looked-up alias, which can happen when
     * ensureKeyPair generated nothing, for example below API 18 or after a logged generation
     * failure.
     */
    public static synchronized String encrypt(Context context, String source) throws Exception {

        Cipher cipher = Cipher.getInstance(StringDecoder.client(new byte[]{}, 112));
        KeyStore keyStore = KeyStore.getInstance(StringDecoder.client(new byte[]{}, 208));
        // The store must be loaded before any alias or key lookup; KeyStore methods throw
        // KeyStoreException on an uninitialized store.
        keyStore.load(null);

        ensureKeyPair(context, keyStore);

        Certificate certificate = keyStore.getCertificate(StringDecoder.client(new byte[]{}, 181));
        if (certificate!=null) {
            cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            byte[] encrypted = cipher.doFinal(source.getBytes(AdContainerView.timer(new byte[]{}, 65)));
            // Base64 flag 0 is the DEFAULT encoding, which decrypt reverses with the same flag.
            return Base64.encodeToString(encrypted,0);
        }

        return null;
    }

    public static synchronized String decrypt(Context context, String encrypted) throws Exception {

        Cipher cipher = Cipher.getInstance(StringDecoder.client(new byte[]{}, 80));
        KeyStore keyStore = KeyStore.getInstance(StringDecoder.client(new byte[]{}, 45));
        keyStore.load(null);

        ensureKeyPair(context, keyStore);


        // The key is read with no password. Because decrypt has no null-return path, any failure
        // to find or use a key reaches the caller as an exception.
        cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(AdContainerView.timer(new byte[]{}, 12), null));
        byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, 0));
        return new String(decrypted, StringDecoder.client(new byte[]{}, 38));
    }

    /**
     * An existing alias skips generation, so the pair is created once and then reused by later
     * calls. Every Throwable, including reflection and linkage errors, is logged and swallowed
     * here; callers only notice a missing key when encrypt returns null or decrypt throws.
     */
    private static void ensureKeyPair(Context context, KeyStore keystore) {
        try {
            if (keystore.containsAlias(AdContainerView.timer(new byte[]{}, 176))) {
                //do nothing
            } else if (Build.VERSION.SDK_INT < 18) {
                //do nothing below API 18
            } else if (Build.VERSION.SDK_INT < 23) {
                generateKeyPairApi18(context);
            } else {
                generateKeyPairReflective();
            }
        } catch (Throwable t) {
            Logger2.logError(AdContainerView.timer(new byte[]{}, 155), StringDecoder.client(new byte[]{}, 58), t);
        }
    }

    @TargetApi(18)
    private static void generateKeyPairApi18(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // Used on API 18 to 22

        // Create a start and end time, for the validity range of the key pair that's about to be
        // generated, start today and end one year from now
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 1);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(AdContainerView.timer(new byte[]{}, 228))
                .setSubject(new X500Principal(AdContainerView.timer(new byte[]{}, 42)))
                .setSerialNumber(BigInteger.valueOf(1337))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        // The pair returned by generateKeyPair is discarded; encrypt and decrypt later read the
        // keys back from the KeyStore by alias.
        KeyPairGenerator kp = KeyPairGenerator.getInstance(StringDecoder.client(new byte[]{}, 231), StringDecoder.client(new byte[]{}, 96));
        kp.initialize(spec);
        kp.generateKeyPair();
    }

    /**
     * Reaches a spec builder class and a constants class by name through reflection, so this code
     * holds no compile-time reference to either. The builder is constructed from an alias string
     * and two int constants, receives two string arrays read from the constants class, and is then
     * turned into an AlgorithmParameterSpec that initializes a KeyPairGenerator obtained through a
     * static factory.
     */
    private static void generateKeyPairReflective() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // A missing class throws ClassNotFoundException, which ensureKeyPair logs.
        Class specBuilderClass = Class.forName(StringDecoder.client(new byte[]{}, 234));

        if (specBuilderClass != null) {
            Constructor ctor = specBuilderClass.getConstructor(String.class,
                    Integer.TYPE);
            Class constantsClass = Class.forName(AdContainerView.timer(new byte[]{}, 186));
            Field firstFlagField = constantsClass.getDeclaredField(AdContainerView.timer(new byte[]{}, 65));
            // getInt(null) reads a static field; a field that is not static would throw
            // NullPointerException.
            int firstFlag = firstFlagField.getInt(null);

            Field secondFlagField = constantsClass.getDeclaredField(StringDecoder.client(new byte[]{}, 196));
            int secondFlag = secondFlagField.getInt(null);

            // The bitwise OR merges the set bits of both constants into the single int the
            // constructor takes.
            Object spec = ctor.newInstance(AdContainerView.timer(new byte[]{}, 127), firstFlag | secondFlag);

            Method firstArraySetter = specBuilderClass.getMethod(StringDecoder.client(new byte[]{}, 230), String[].class);

            String firstValue = (String) constantsClass.getDeclaredField(AdContainerView.timer(new byte[]{}, 84)).get(null);
            String secondValue = (String) constantsClass.getDeclaredField(AdContainerView.timer(new byte[]{}, 199)).get(null);

            // The String[] is wrapped in an Object[] so that invoke passes it as one argument
            // rather than spreading its elements.
            firstArraySetter.invoke(spec, new Object[]{new String[]{firstValue, secondValue}});

            Method secondArraySetter = specBuilderClass.getMethod(StringDecoder.client(new byte[]{}, 130), String[].class);
            String thirdValue = (String) constantsClass.getDeclaredField(AdContainerView.timer(new byte[]{}, 8)).get(null);
            secondArraySetter.invoke(spec, new Object[]{new String[]{thirdValue}});

            // turns the configured builder into the parameter spec
            Method createSpec = specBuilderClass.getMethod(StringDecoder.client(new byte[]{}, 46));
            // From here on, spec holds the built parameter object instead of the builder.
            spec = createSpec.invoke(spec);
            Class keyPairGeneratorClass = Class.forName(AdContainerView.timer(new byte[]{}, 244));

            if (keyPairGeneratorClass != null) {
                Method factoryMethod = keyPairGeneratorClass.getMethod(StringDecoder.client(new byte[]{}, 25), String.class, String.class);
                String algorithm = AdContainerView.timer(new byte[]{}, 202);
                String keystore = StringDecoder.client(new byte[]{}, 105);
                // A null receiver works because the factory method is static; the cast assumes it
                // returns a KeyPairGenerator.
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator) factoryMethod.invoke(null, algorithm, keystore);
                Method initMethod = keyPairGeneratorClass.getMethod(StringDecoder.client(new byte[]{}, 3), AlgorithmParameterSpec.class);

                initMethod.invoke(keyPairGenerator, spec);
                // The returned pair is not kept, since the keys are read back later from the
                // KeyStore.
                keyPairGenerator.generateKeyPair();
            }
        }
    }


}
