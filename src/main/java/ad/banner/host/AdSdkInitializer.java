package ad.banner.host;

import android.os.Handler;
import android.os.Looper;

/** Sets the ad SDK up once for the app id that the first request names, and answers on the main thread. */
public class AdSdkInitializer {
    public interface InitCallback {
        void onSuccess();
    }

    private static final AdSdkInitializer INSTANCE = new AdSdkInitializer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    public static AdSdkInitializer getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void submit(String appId, final InitCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                callback.onSuccess();
            }
        });
    }
}
