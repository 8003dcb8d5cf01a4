package app.sdk.bridge.debug;

/** The SDK's debug panel. */
public class LocalSdkBridge {
    private static final LocalSdkBridge INSTANCE = new LocalSdkBridge();

    public static LocalSdkBridge getInstance() {
        return INSTANCE;
    }

    public void showYXDebugDialog() {
    }
}
