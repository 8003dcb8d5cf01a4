package lib.sdk.base.base.util;

/** Whether the SDK's native library is loaded (never, in this app: see com.bridge.NativeBridge). */
public class AdApi {
    private static final AdApi INSTANCE = new AdApi();
    private boolean ready;

    public static AdApi getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }
}
