package ad.banner.host;

import ad.sdk.core.model.AdSlot;

/** The manager of the other placements: like the banner, it has no ad source in the tree. */
public class OtherAdManager extends BannerHost {
    public void dispatch(AdSlot slot) {
        onResult(slot);
    }
}
