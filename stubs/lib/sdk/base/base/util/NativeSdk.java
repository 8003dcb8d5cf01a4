// Stand-in for the native SDK's readiness: it is ready only once the native library is loaded, which this tree cannot do.
package lib.sdk.base.base.util;

import com.bridge.NativeBridge;

public class NativeSdk {
    private static final NativeSdk INSTANCE = new NativeSdk();

    public static NativeSdk getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return NativeBridge.isLoaded();
    }
}
