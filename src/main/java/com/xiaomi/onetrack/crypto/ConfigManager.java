/*
 * Supplies two string values from a lazily loaded configuration, held by one shared ConfigManager
 * instance. getIdPair reads through getConfig, which tries the in-memory JSON first, then a stored
 * copy decrypted with KeyStoreCrypto, and then a network fetch. fetchConfig creates an AES key,
 * sends it RSA-encrypted to the region's base URL, and decrypts one field of the reply with that
 * key. The result is kept in cachedConfig and also re-encrypted into PrefsStore along with the
 * fetch time. cachedConfig is the state that all three steps read and write.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.PrefsStore;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.RegionManager;
import com.xiaomi.onetrack.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u6b1au6b1au7e92u8975u6b1au8070_2;
import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

public class ConfigManager {
    public static final JSONObject EMPTY_CONFIG = new JSONObject();
    private static final String CONFIG_KEY_NAME = u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 61);
    private static final String CONFIG_KEY_ID = u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 137);
    private static final String CONFIG_KEY_URL = u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 76);
    private static final String CONFIG_KEY_SIGN = u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 83);

    private JSONObject cachedConfig;
    private Context context;

    /**
     * The same array is overwritten and returned by every getIdPair call, so every caller holds a
     * reference to one shared array.
     */
    private String[] idPair = new String[2];

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void logIdState() {
        if (Logger2.DEBUG) {
            if (!TextUtils.isEmpty(this.idPair[0]) && !TextUtils.isEmpty(this.idPair[1])) {
                Logger2.log(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 62),
                        u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 67));
            } else {
                Logger2.log(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 145),
                        u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 189));
            }
        }
    }

    /**
     * Returns null when nothing is stored or when decryption or JSON parsing throws, which makes
     * getConfig fall through to a network fetch.
     */
    private JSONObject loadStoredConfig() {
        try {
            String configString = PrefsStore.getConfigString();
            if (TextUtils.isEmpty(configString)) {
                return null;
            }
            String decrypted = KeyStoreCrypto.decrypt(this.context, configString);
            return new JSONObject(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private ConfigManager() {
        this.cachedConfig = null;
        // The context is captured once here and is needed by KeyStoreCrypto both to decrypt and to
        // encrypt the stored config.
        this.context = AppContext.getContext();
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which happens on the first
     * getInstance call, so no ConfigManager exists until one is asked for.
     */
    public static final class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {
        }

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Slot 0 and slot 1 come from two keys of the config. A null config gives two empty strings,
     * and optString also returns "" for a missing key. getConfig may make an HTTP request, which
     * then runs while this monitor is held.
     */
    public synchronized String[] getIdPair() {
        JSONObject config = getConfig();
        this.idPair[0] = config != null ? config.optString(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 170)) : "";
        this.idPair[1] = config != null ? config.optString(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 121)) : "";
        logIdState();
        return this.idPair;
    }

    // In-memory config first, then the stored one, then a fresh fetch from the server.
    private JSONObject getConfig() {
        JSONObject config = this.cachedConfig;
        if (config == null) {
            config = loadStoredConfig();
            if (config != null) {
                this.cachedConfig = config;
            }
        }
        // A fetch happens only when both memory and storage miss, and fetchConfig can still return
        // null here.
        return config == null ? fetchConfig() : config;
    }

    public JSONObject fetchConfig() {
        try {
            // When this check is true, EMPTY_CONFIG is returned without being cached, so the next
            // call checks again. Because it has no keys, getIdPair then yields two empty strings.
            if (SystemUtil.isDisabled(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 245))) {
                return EMPTY_CONFIG;
            }
            // A fresh AES key is sent RSA-encrypted; the server's reply is decrypted with it.
            byte[] aesKey = AesCipher.generateKey();
            String encryptedAesKey = KeyConverter.encode(RsaEncryptor.rsaEncrypt(aesKey));
            Map<String, String> params = new HashMap<>();
            params.put(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 134), encryptedAesKey);
            String response = HttpUtils.postWithSign(RegionManager.getInstance().getBaseUrl(), params, true);
            // An empty reply returns whatever is cached, which is null on the path coming from
            // getConfig.
            if (TextUtils.isEmpty(response)) {
                return this.cachedConfig;
            }
            JSONObject responseJson = new JSONObject(response);
            int code = responseJson.optInt(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 236));
            JSONObject data = responseJson.optJSONObject(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 204));
            // Only code 0 together with a data object updates the config. Any other reply leaves
            // cachedConfig unchanged and returns it at the end.
            if (code == 0 && data != null) {
                String encryptedValue = data.optString(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 101));
                String plainValue = data.optString(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 58));
                if (!TextUtils.isEmpty(encryptedValue) && !TextUtils.isEmpty(plainValue)) {
                    // The field is decoded by KeyConverter, AES-decrypted with the key generated
                    // earlier in this same call, then re-encoded. That key is not kept, so a reply
                    // can only be read inside this call.
                    String decryptedValue = KeyConverter.encode(AesCipher.decrypt(KeyConverter.decode(encryptedValue), aesKey));
                    JSONObject config = new JSONObject();
                    config.put(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 161), decryptedValue);
                    config.put(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 238), plainValue);
                    this.cachedConfig = config;
                    // The stored copy goes through KeyStoreCrypto so that loadStoredConfig can
                    // decrypt it later. The fetch time is written only after a successful store.
                    PrefsStore.putConfigString(KeyStoreCrypto.encrypt(this.context, config.toString()));
                    PrefsStore.putLastFetchTime(System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            // Every exception ends here and the cached value is returned, so fetch failures never
            // reach the caller.
            Logger2.logError(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 56), u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 128) + e.toString());
        }
        return this.cachedConfig;
    }
}
