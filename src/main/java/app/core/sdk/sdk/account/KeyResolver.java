package app.core.sdk.sdk.account;

import android.content.Context;

import com.device.info.DeviceInfo;

import app.core.sdk.base.util.ValueReader;

/** Resolves a config key to the name that the app declares for it in its manifest, or to the key itself (also before the app has its context). */
public class KeyResolver {
    private static final KeyResolver INSTANCE = new KeyResolver();

    public static KeyResolver getInstance() {
        return INSTANCE;
    }

    public String resolve(String key) {
        Context context = DeviceInfo.getInstance().getContext();
        String value = context == null ? "" : ValueReader.read(context, key);
        return value.length() > 0 ? value : key;
    }
}
