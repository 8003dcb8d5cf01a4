// Stand-in for a loaded Xiaomi full-screen interstitial: a show answers shown and then closed (the user
// dismisses it); a destroyed ad fails to render.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    public final String adUnitId;
    private FullScreenInterstitialAdInteractionListener listener;
    private boolean destroyed;

    public MMFullScreenInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (listener == null) {
            return;
        }
        if (destroyed) {
            listener.onAdRenderFail(this, -2, "ad destroyed");
            return;
        }
        // This stub displays nothing and reports shown then closed at once; the real SDK displays
        // the ad and reports closed only after it is dismissed.
        listener.onAdShown(this);
        listener.onAdClosed(this);
    }

    public void onDestroy() {
        destroyed = true;
    }
}
