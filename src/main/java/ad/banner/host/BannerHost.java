package ad.banner.host;

import ad.sdk.core.model.AdSlot;
import ads.manager.core.model.ConfigProvider;

/**
 * The manager of the banner placement. The tree calls no banner, template or native ad of the mediation SDK
 * (only its interstitial, reward video and splash), so a load answers the slot that this placement has no ad.
 */
public class BannerHost {
    public void init() {
    }

    public void onResult(AdSlot slot) {
        slot.onLoadFailed(getClass().getSimpleName(), "no ad source for this placement", "", "");
    }

    public void retry(AdSlot slot) {
        onResult(slot);
    }

    public void handle(AdSlot slot, ConfigProvider host) {
        slot.onFailed(getClass().getSimpleName(), "no ad loaded", "", "");
    }

    public void close(AdSlot slot) {
    }
}
