// Stand-in for the Xiaomi ad mediation SDK's reward video loader: a load answers loaded.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String adUnitId;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (config.activity == null) {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "no activity"));
        } else {
            // Answers at once, fetching nothing; the real SDK first downloads an ad.
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd(adUnitId));
        }
    }
}
