package core.platform.service.order;

import com.device.info.DeviceInfo;

import app.core.sdk.base.util.MainThreadRunner;
import app.core.sdk.base.util.ValueReader;

/** What the channel plugin asks of the app that hosts it: its declared values, the main thread, and exit. */
public class HostManager {
    private static final HostManager INSTANCE = new HostManager();

    public static HostManager getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return ValueReader.read(DeviceInfo.getInstance().getContext(), key);
    }

    public void runOnMain(Runnable task) {
        MainThreadRunner.post(task);
    }

    public void exitNow() {
        System.exit(0);
    }
}
