package app.pay.core.core.limit;

import com.device.info.DeviceInfo;

import app.core.sdk.base.util.ValueReader;

/** Whether the app turns the anti-addiction pay limit on in its manifest (meta-data "pay_limit" = true). */
public class LimitConfig {
    private static final LimitConfig INSTANCE = new LimitConfig();

    public static LimitConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Boolean.parseBoolean(ValueReader.read(DeviceInfo.getInstance().getContext(), "pay_limit"));
    }
}
