// Stand-in for the native SDK's readiness: it is ready only once the native library is loaded, which this tree cannot do.
package lib.sdk.base.base.util;

import com.bridge.NativeBridge;

public class AdApi {
    private static final AdApi INSTANCE = new AdApi();

    public static AdApi getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return NativeBridge.isLoaded();
    }
}
