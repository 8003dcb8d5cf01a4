// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader: a load answers loaded.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    private final String adUnitId;
    private boolean created;

    public MMAdFullScreenInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
        created = true;
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (!created || config.activity == null) {
            listener.onFullScreenInterstitialAdLoadError(new MMAdError(-1, "not created or no activity"));
        } else {
            listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(adUnitId));
        }
    }
}
