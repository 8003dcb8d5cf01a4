package RequestBuilder.core.api.core.core.core;

import android.content.Context;
import RequestBuilder.core.core.core.core.core.SdkState;
import RequestBuilder.core.core.core.core.core.StringDecoder;

public class AdContainerView {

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

        return StringDecoder.ReportCallback.INSTANCE.query(context.getApplicationContext(), "OUID");
    }

    public static void init(Context context) {
         SdkState.installed = StringDecoder.ReportCallback.INSTANCE.isPackageInstalled(context.getApplicationContext());
         SdkState.initialized = true;
    }
}
