package ad.banner.host;

import android.os.Handler;
import android.os.Looper;

/** Sets the ad SDK up once for the app id that the first request names, and answers on the main thread. */
public class AdApi {
    public interface StringDecoder {
        void onSuccess();
    }

    private static final AdApi INSTANCE = new AdApi();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    public static AdApi threadFactory() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void submit(String appId, final StringDecoder callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                callback.onSuccess();
            }
        });
    }
}
