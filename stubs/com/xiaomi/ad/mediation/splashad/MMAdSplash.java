// Stand-in for the Xiaomi ad mediation SDK's splash ad: a load with a container answers shown and then
// dismissed; without one it answers an error.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onAdDismissed();

        void onAdClicked();

        void onError(MMAdError error);
    }

    public final String adUnitId;

    public MMAdSplash(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        if (config.splashContainer == null) {
            listener.onError(new MMAdError(-1, "no splash container"));
            return;
        }
        listener.onAdShow();
        listener.onAdDismissed();
    }
}
