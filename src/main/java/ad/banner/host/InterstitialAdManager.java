/*
 * Loads one full-screen interstitial per ad slot through the mediation SDK and shows it on the
 * activity a provider supplies. onResult starts a load, and its listener stores the loaded ad in
 * ads under the slot's id and asks the slot to show. handle later looks the ad up by that same id,
 * so a load must come before a show. The rewarded flag, shared between handle and its listener, is
 * cleared before each show and set once the ad is shown, and it decides whether closing reports a
 * reward. close, retry, a render failure and a normal close each remove the stored ad and destroy
 * it.
 */
package ad.banner.host;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.core.base.common.log.UiThread;
import ad.sdk.core.model.AdSlot;
import ads.manager.core.model.ConfigProvider;
import app.sdk.config.config.bridge.ConfigStore;
import com.device.info.DeviceInfo;
import com.dorvebex.MainThreadRunner;
import sdk.core.common.util.log.Logger2;
import ad.text.strings.codec.impl.StringDecoder;
import ad.text.strings.codec.impl.StringTable;

public class InterstitialAdManager {
    /**
     * Cleared at the start of each show in handle and set true only in onAdShown, so an ad closed
     * without ever being shown reports no reward.
     */
    public boolean rewarded;
    /**
     * Loaded ads keyed by AdSlot id. An entry lives from the load callback until the ad is closed
     * or fails to render, or until close or retry drops it.
     */
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();

    /**
     * Static accessors used by the listeners below; setRewarded returns the value it stored.
     */
    public static boolean setRewarded(InterstitialAdManager manager, boolean isReward) {
        manager.rewarded = isReward;
        return isReward;
    }

    public static boolean isRewarded(InterstitialAdManager manager) {
        return manager.rewarded;
    }

    public static SparseArray getAds(InterstitialAdManager manager) {
        return manager.ads;
    }

    /**
     * Answers true for any keys, and for none.
     */
    public boolean isEnabled(String... keys) {
        return true;
    }

    public void start() {
    }

    public void onResult(final AdSlot slot) {
        String message = StringTable.decrypt(new byte[]{}, 225) + slot.getSlotId();
        Logger2.setRewarded(StringDecoder.decrypt(new byte[]{}, 138), message);

        // Without a front activity no SDK object is built: the slot gets a failure result and the
        // method returns.
        Activity activity = DeviceInfo.getInstance().getActivity();
        if (activity == null) {
            Logger2.destroyAd(StringDecoder.decrypt(new byte[]{}, 129), StringDecoder.decrypt(new byte[]{}, 51));
            slot.reportFailure(StringDecoder.decrypt(new byte[]{}, 170), StringDecoder.decrypt(new byte[]{}, 34), "", "");
            return;
        }
        // The listener holds the slot, so its callbacks report to the request that started this
        // load.
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener fullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mAdError) {
                // The SDK error is logged. Then reportLoadError clears the slot's loaded flag and
                // posts a failure result whose code field is errorCode and whose message joins
                // externalErrorCode and errorMessage.
                String errorMsg = StringDecoder.decrypt(new byte[]{}, 238) + mAdError.errorCode + StringTable.decrypt(new byte[]{}, 82) + mAdError.toString() + StringDecoder.decrypt(new byte[]{}, 125) + mAdError.errorMessage;
                Logger2.setRewarded(StringTable.decrypt(new byte[]{}, 71), errorMsg);
                slot.reportLoadError(StringDecoder.decrypt(new byte[]{}, 208), "", "" + mAdError.errorCode, StringTable.decrypt(new byte[]{}, 201) + mAdError.externalErrorCode + StringTable.decrypt(new byte[]{}, 51) + mAdError.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.setRewarded(StringDecoder.decrypt(new byte[]{}, 241), StringTable.decrypt(new byte[]{}, 168) + slot.getSlotId());

                // The ad is stored under the slot id that handle reads back. showAd is called
                // before onLoaded marks the slot loaded and puts it back in AdRegistry.
                InterstitialAdManager.getAds(InterstitialAdManager.this).put(slot.getSlotId(), mmFullScreenInterstitialAd);
                slot.showAd();
                slot.onLoaded();
            }
        };

        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.setInsertActivity(activity);

        // An orientation of 0 selects landscape sizes and any other value selects portrait. With
        // 0, image and view are 1920 wide by 1080 high; with 1 they are 1080 wide by 1920 high.
        boolean isHorizontal = ConfigStore.getConfig().getOrientation() == 0;
        if (isHorizontal) {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdConfig.imageHeight = 1080;
            mAdConfig.imageWidth = 1920;

            mAdConfig.viewWidth = 1920;
            mAdConfig.viewHeight = 1080;
        } else {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;

            mAdConfig.viewWidth = 1080;
            mAdConfig.viewHeight = 1920;
        }

        // The SDK object takes the application context and the slot's ad unit id, which AdSlot
        // derives from the placement; onCreate runs before load.
        MMAdFullScreenInterstitial adFullScreenInterstitial = new MMAdFullScreenInterstitial(DeviceInfo.getInstance().getApplication(), slot.getAdUnitId());
        adFullScreenInterstitial.onCreate();
        adFullScreenInterstitial.load(mAdConfig, fullScreenInterstitialAdListener);
    }

    /**
     * Shows the ad that onResult stored for this slot id, with three outcomes. No activity from
     * the provider gives a failure, a stored ad is shown, and no stored ad gives a failure. Either
     * failure goes through reportFailure as a level 1 result.
     */
    public void handle(final AdSlot slot, ConfigProvider provider) {
        String message = StringTable.decrypt(new byte[]{}, 232) + slot.getSlotId();
        Logger2.setRewarded(StringDecoder.decrypt(new byte[]{}, 98), message);

        final MMFullScreenInterstitialAd ad = ads.get(slot.getSlotId());

        if (provider.getActivity() == null) {
            Logger2.setRewarded(StringDecoder.decrypt(new byte[]{}, 168), StringTable.decrypt(new byte[]{}, 125));
            slot.reportFailure(StringTable.decrypt(new byte[]{}, 70), StringDecoder.decrypt(new byte[]{}, 123), "", "");
        } else if (ad != null && provider.getActivity() != null) {
            // Reset for each show so that a reward from an earlier showing cannot carry over.
            this.rewarded = false;

            ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.setRewarded(StringTable.decrypt(new byte[]{}, 104), StringTable.decrypt(new byte[]{}, 74));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.setRewarded(StringDecoder.decrypt(new byte[]{}, 101), StringTable.decrypt(new byte[]{}, 74));
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.setRewarded(StringDecoder.decrypt(new byte[]{}, 151), StringDecoder.decrypt(new byte[]{}, 232) + slot.getSlotId());
                    // Marks that this showing reached the screen; onAdClosed reads it.
                    InterstitialAdManager.setRewarded(InterstitialAdManager.this, true);
                    slot.onShown();
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.setRewarded(StringTable.decrypt(new byte[]{}, 133), StringTable.decrypt(new byte[]{}, 137));
                    slot.onClicked();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Logger2.setRewarded(StringTable.decrypt(new byte[]{}, 97), StringDecoder.decrypt(new byte[]{}, 125));
                    // The reward result is posted before onClosed clears the loaded flag and
                    // unregisters the slot. The ad is removed from ads and destroyed last.
                    if (InterstitialAdManager.isRewarded(InterstitialAdManager.this)) {
                        slot.onReward();
                    }
                    slot.onClosed();

                    InterstitialAdManager.getAds(InterstitialAdManager.this).remove(slot.getSlotId());
                    ad.onDestroy();
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                    String errorMessage = StringDecoder.decrypt(new byte[]{}, 13) + i + StringDecoder.decrypt(new byte[]{}, 30) + s;
                    Logger2.setRewarded(StringTable.decrypt(new byte[]{}, 24), errorMessage);
                    // The render error code i becomes the failure's code field and s its message;
                    // the ad is then dropped from ads and destroyed.
                    slot.reportFailure(StringDecoder.decrypt(new byte[]{}, 137), "", "" + i, s);

                    InterstitialAdManager.getAds(InterstitialAdManager.this).remove(slot.getSlotId());
                    mmFullScreenInterstitialAd.onDestroy();
                }
            });

            // The show waits 500 ms on the main thread. The provider's activity is read again when
            // the runnable runs, not reused from the check above.
            UiThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ad.showAd(provider.getActivity());
                }
            }, 500L);
        } else {
            // Reached when onResult never stored an ad for this slot id, or the ad was already
            // removed.
            Logger2.setRewarded(StringDecoder.decrypt(new byte[]{}, 29), StringDecoder.decrypt(new byte[]{}, 144));
            slot.reportFailure(StringDecoder.decrypt(new byte[]{}, 231), StringDecoder.decrypt(new byte[]{}, 246), "", "");
        }
    }

    /**
     * Drops and destroys the stored ad. With no ad stored, get returns null, onDestroy throws and
     * the catch swallows it, so closing an unknown slot ends quietly.
     */
    public void close(final AdSlot slot) {
        try {
            int adID = slot.getSlotId();
            MMFullScreenInterstitialAd ad = ads.get(adID);
            ads.remove(adID);
            ad.onDestroy();
        } catch (Exception ignore) {
        }

    }

    /**
     * Closes the slot first, which unregisters it from AdRegistry, then destroys any stored ad; a
     * null slot is ignored.
     */
    public void retry(final AdSlot adItem) {
        if (adItem != null) {
            adItem.onClosed();

            MMFullScreenInterstitialAd ad = ads.get(adItem.getSlotId());
            if (ad != null) {
                ads.remove(adItem.getSlotId());
                ad.onDestroy();
            }

            // Once the main thread runs it, the slot's task calls AdDispatcher.handleResult with
            // this slot.
            MainThreadRunner.post(adItem.getTask());
        }
    }
}
