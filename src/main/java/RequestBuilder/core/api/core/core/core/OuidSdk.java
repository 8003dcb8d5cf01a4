/*
 * Static front for the OUID lookup. init asks the OuidService singleton whether the provider
 * package is installed and stores the answer, then marks the SDK initialized. isInstalled and
 * getOuid throw a RuntimeException until init has run, and after that either read the stored flag
 * or query the service.
 */
package RequestBuilder.core.api.core.core.core;

import android.content.Context;
import RequestBuilder.core.core.core.core.core.SdkState;
import RequestBuilder.core.core.core.core.core.OuidService;

public class OuidSdk {

    public static boolean isInstalled() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.installed;
    }

    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        // OuidService.query throws IllegalStateException on the main thread, so call getOuid from
        // a worker thread.
        return OuidService.Holder.INSTANCE.query(context.getApplicationContext(), "OUID");
    }

    public static void init(Context context) {
         SdkState.installed = OuidService.Holder.INSTANCE.isPackageInstalled(context.getApplicationContext());
         SdkState.initialized = true;
    }
}
