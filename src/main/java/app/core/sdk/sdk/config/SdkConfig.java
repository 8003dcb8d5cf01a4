package app.core.sdk.sdk.config;

import com.device.info.DeviceInfo;

import app.core.sdk.base.util.ValueReader;

/** The SDK's settings, as the app declares them in its manifest. */
public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return ValueReader.read(DeviceInfo.getInstance().getContext(), key);
    }
}
