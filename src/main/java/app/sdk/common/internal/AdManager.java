package app.sdk.common.internal;

import ad.banner.host.AdSdkInitializer;
import ad.banner.host.AdDispatcher;
import ad.sdk.core.model.AdSlot;
import ad.common.text.crypt.impl.StringCipher;

/**
 * Shows the ad that the game activity asks for when it gets the window focus: once the ad SDK is set up, a
 * splash (the report type that the dispatcher hands to the splash manager); the tree names no splash unit.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void show() {
        if (AdSdkInitializer.getInstance().isInitialized()) {
            AdDispatcher.getInstance().requestAd(AdSlot.of(""), StringCipher.decode(new byte[]{}, 43));
        }
    }
}
