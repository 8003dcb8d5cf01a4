/*
 * Singleton hub that routes ad slots to six per-format managers, which the constructor creates and
 * starts. Requests that arrive before AdSdkInitializer reports ready are held. requestAd and
 * report keep the latest slot in currentAd and start initialization through loadAd. handleResult
 * parks slots in pendingAds by key. The init success callback dispatches currentAd and replays the
 * parked results. handleResult, retry and handleAction each map the slot's placement to an index
 * from 0 to 9 and call the matching manager's onResult, retry or handle. close goes to all six
 * managers.
 */
package ad.banner.host;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ad.common.text.crypt.impl.StringCipher;
import ad.common.text.crypt.impl.StringCodec;
import ad.sdk.core.model.AdSlot;
import ads.manager.core.model.ConfigProvider;
import sdk.core.common.util.log.Logger2;

public class AdDispatcher {

    /**
     * Created by getInstance on the first call; creating it starts every manager.
     */
    public static AdDispatcher instance;
    public BannerHost bannerManager;
    public TemplateAdManager templateManager;
    public OtherAdManager otherManager;
    public SplashAdManager splashManager;
    public RewardVideoManager rewardVideoManager;
    public InterstitialAdManager interstitialManager;
    /**
     * Holds only the most recent early request. A later one overwrites it before the init callback
     * runs.
     */
    public AdSlot currentAd;
    /**
     * This class only sets it to true, so loadAd submits initialization at most once per
     * dispatcher.
     */
    public boolean loading;
    /**
     * Keyed by the string form of the slot key, so a second result with the same key replaces the
     * first before the replay.
     */
    public Map<String, AdSlot> pendingAds = new HashMap<>();

    /**
     * Managers are set up in this order. The splash manager comes from
     * SplashAdManager.getInstance, and the other five are constructed here.
     */
    public AdDispatcher() {
        bannerManager = new BannerHost();
        bannerManager.init();
        templateManager = new TemplateAdManager();
        templateManager.init();
        otherManager = new OtherAdManager();
        otherManager.init();
        splashManager = SplashAdManager.getInstance();
        splashManager.load();
        rewardVideoManager = new RewardVideoManager();
        rewardVideoManager.start();
        interstitialManager = new InterstitialAdManager();
        interstitialManager.start();
    }

    /**
     * The first call pays for creating and starting all six managers.
     */
    public static AdDispatcher getInstance() {
        if (instance == null) {
            instance = new AdDispatcher();
        }
        return instance;
    }


    /**
     * Does nothing once the SDK is initialized or a submit has already happened. The callback
     * keeps this call's reportType, so the replayed currentAd uses the type from the first call,
     * even if a later request replaced the slot.
     */
    public void loadAd(String url, String reportType) {
        if (!AdSdkInitializer.getInstance().isInitialized() && !loading) {
            loading = true;
            AdSdkInitializer.getInstance().submit(url, new AdSdkInitializer.InitCallback() {
                @Override
                public void onSuccess() {
                    String s1 = StringCodec.decode(new byte[]{}, 78) + pendingAds.size();
                    Logger2.log(StringCodec.decode(new byte[]{}, 88), s1);

                    // Replay the ad requested before the SDK was ready
                    if (currentAd != null) {
                        dispatch(currentAd, reportType);
                    }
                    // Each parked slot goes back through handleResult. clear runs after the loop,
                    // because removing entries while iterating values would throw
                    // ConcurrentModificationException.
                    if (pendingAds != null && pendingAds.size() > 0) {
                        Collection<AdSlot> entries = pendingAds.values();
                        for (AdSlot adSlot : entries) {
                            handleResult(adSlot);
                        }
                        pendingAds.clear();
                    }
                }
            });
        }
    }

    /**
     * Before init, the slot is remembered and its URL can start initialization. After init, it
     * goes straight to dispatch.
     */
    public void requestAd(AdSlot adSlot, String reportType) {
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            currentAd = adSlot;
            // getUrl becomes the init URL only if no init has been submitted yet; otherwise only
            // currentAd changes.
            loadAd(adSlot.getUrl(), reportType);
        } else {
            dispatch(adSlot, reportType);
        }
    }

    /**
     * A reportType equal to the decoded constant goes to the splash manager. Anything else goes to
     * otherManager, including null, which TextUtils.equals handles.
     */
    public final void dispatch(AdSlot adSlot, String reportType) {
        if (TextUtils.equals(reportType, StringCipher.decode(new byte[]{}, 43))) {
            splashManager.dispatch(adSlot);
        } else {
            otherManager.dispatch(adSlot);
        }
    }


    public void handleResult(AdSlot adSlot) {
        String placement = adSlot.getPlacement();
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            // Parked results skip the logging and routing below until the init callback replays
            // them.
            pendingAds.put("" + adSlot.getKey(), adSlot);
            return;
        }
        String s = StringCipher.decode(new byte[]{}, 45) + placement +
                StringCodec.decode(new byte[]{}, 232) +
                adSlot.getKey() + StringCipher.decode(new byte[]{}, 139) +
                pendingAds.size();

        Logger2.log(StringCodec.decode(new byte[]{}, 157), s);

        // Map the placement to a handler index
        int i = -1;
        // The hash picks a case and equals confirms the exact placement, so a different string
        // with the same hash leaves i at -1. A null placement throws NullPointerException at
        // hashCode.
        switch (placement.hashCode()) {
            case -2143881299:
                if (placement.equals(StringCipher.decode(new byte[]{}, 71))) {
                    i = 0;
                }
                break;
            case -1733298371:
                if (placement.equals(StringCodec.decode(new byte[]{}, 231))) {
                    i = 1;
                }
                break;
            case -1643404568:
                if (placement.equals(StringCipher.decode(new byte[]{}, 209))) {
                    i = 2;
                }
                break;
            case -1396342996:
                if (placement.equals(StringCodec.decode(new byte[]{}, 181))) {
                    i = 3;
                }
                break;
            case -985760068:
                if (placement.equals(StringCipher.decode(new byte[]{}, 134))) {
                    i = 4;
                }
                break;
            case -895866265:
                if (placement.equals(StringCipher.decode(new byte[]{}, 200))) {
                    i = 5;
                }
                break;
            case 108417:
                if (placement.equals(StringCodec.decode(new byte[]{}, 224))) {
                    i = 6;
                }
                break;
            case 112202875:
                if (placement.equals(StringCipher.decode(new byte[]{}, 127))) {
                    i = 7;
                }
                break;
            case 115328330:
                if (placement.equals(StringCodec.decode(new byte[]{}, 91))) {
                    i = 8;
                }
                break;
            case 433879839:
                if (placement.equals(StringCipher.decode(new byte[]{}, 43))) {
                    i = 9;
                }
                break;
            default:
                break;
        }

        // Indices 0, 1, 2 and 6 share otherManager. Indices 4 and 9 both reach
        // interstitialManager, each with its own log line. An index of -1 routes nothing.
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 6:
                otherManager.onResult(adSlot);
                break;
            case 3:
                bannerManager.onResult(adSlot);
                break;
            case 4:
                String s1 = StringCipher.decode(new byte[]{}, 196) + placement +
                        StringCodec.decode(new byte[]{}, 119) +
                        adSlot.getKey() +
                        StringCodec.decode(new byte[]{}, 16) +
                        adSlot.getAdId();
                Logger2.log(StringCodec.decode(new byte[]{}, 53), s1);
                interstitialManager.onResult(adSlot);

                break;
            case 5:
                splashManager.onResult(adSlot);
                break;
            case 7:
                String s2 = StringCodec.decode(new byte[]{}, 197) + placement +
                        StringCodec.decode(new byte[]{}, 181) +
                        adSlot.getKey() +
                        StringCipher.decode(new byte[]{}, 38) +
                        adSlot.getAdId();
                Logger2.log(StringCipher.decode(new byte[]{}, 74), s2);
                rewardVideoManager.onResult(adSlot);

                break;
            case 8:
                templateManager.onResult(adSlot);
                break;
            case 9:
                String s3 = StringCipher.decode(new byte[]{}, 95) + placement +
                        StringCodec.decode(new byte[]{}, 207) +
                        adSlot.getKey() +
                        StringCipher.decode(new byte[]{}, 195) +
                        adSlot.getAdId();
                Logger2.log(StringCodec.decode(new byte[]{}, 146), s3);
                interstitialManager.onResult(adSlot);

                break;
            default:
                break;
        }
    }

    /**
     * Same hash-then-equals routing as handleResult, with its own comparison strings, but it calls
     * each manager's retry. It skips the initialization check, so it routes even before the SDK is
     * ready, and it logs every call first.
     */
    public void retry(AdSlot adSlot) {
        String placement = adSlot.getPlacement();
        Logger2.log(StringCipher.decode(new byte[]{}, 90), StringCodec.decode(new byte[]{}, 28) + placement);
        int i = -1;
        switch (placement.hashCode()) {
            case -2143881299:
                if (placement.equals(StringCipher.decode(new byte[]{}, 71))) {
                    i = 0;
                }
                break;
            case -1733298371:
                if (placement.equals(StringCodec.decode(new byte[]{}, 119))) {
                    i = 1;
                }
                break;
            case -1643404568:
                if (placement.equals(StringCipher.decode(new byte[]{}, 39))) {
                    i = 2;
                }
                break;
            case -1396342996:
                if (placement.equals(StringCipher.decode(new byte[]{}, 136))) {
                    i = 3;
                }
                break;
            case -985760068:
                if (placement.equals(StringCipher.decode(new byte[]{}, 5))) {
                    i = 4;
                }
                break;
            case -895866265:
                if (placement.equals(StringCipher.decode(new byte[]{}, 29))) {
                    i = 5;
                }
                break;
            case 108417:
                if (placement.equals(StringCodec.decode(new byte[]{}, 61))) {
                    i = 6;
                }
                break;
            case 112202875:
                if (placement.equals(StringCipher.decode(new byte[]{}, 82))) {
                    i = 7;
                }
                break;
            case 115328330:
                if (placement.equals(StringCodec.decode(new byte[]{}, 233))) {
                    i = 8;
                }
                break;
            case 433879839:
                if (placement.equals(StringCipher.decode(new byte[]{}, 56))) {
                    i = 9;
                }
                break;
            default:
                break;
        }

        // Indices 4 and 9 both go to interstitialManager.retry. An unmatched placement is only
        // logged above.
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 6:
                otherManager.retry(adSlot);
                break;
            case 3:
                bannerManager.retry(adSlot);
                break;
            case 4:
                interstitialManager.retry(adSlot);
                break;
            case 5:
                splashManager.retry(adSlot);
                break;
            case 7:
                rewardVideoManager.retry(adSlot);
                break;
            case 8:
                templateManager.retry(adSlot);
                break;
            case 9:
                interstitialManager.retry(adSlot);
                break;
            default:
                break;
        }
    }


    /**
     * Routes the slot and its ConfigProvider to the matching manager's handle. There is no
     * initialization check, and only indices 4, 7 and 9 log.
     */
    public void handleAction(AdSlot adSlot, ConfigProvider provider) {
        String placement = adSlot.getPlacement();
        int i = -1;
        switch (placement.hashCode()) {
            case -2143881299:
                if (placement.equals(StringCipher.decode(new byte[]{}, 136))) {
                    i = 0;
                }
                break;
            case -1733298371:
                if (placement.equals(StringCipher.decode(new byte[]{}, 119))) {
                    i = 1;
                }
                break;
            case -1643404568:
                if (placement.equals(StringCipher.decode(new byte[]{}, 110))) {
                    i = 2;
                }
                break;
            case -1396342996:
                if (placement.equals(StringCipher.decode(new byte[]{}, 212))) {
                    i = 3;
                }
                break;
            case -985760068:
                if (placement.equals(StringCipher.decode(new byte[]{}, 65))) {
                    i = 4;
                }
                break;
            case -895866265:
                if (placement.equals(StringCodec.decode(new byte[]{}, 180))) {
                    i = 5;
                }
                break;
            case 108417:
                if (placement.equals(StringCipher.decode(new byte[]{}, 172))) {
                    i = 6;
                }
                break;
            case 112202875:
                if (placement.equals(StringCodec.decode(new byte[]{}, 91))) {
                    i = 7;
                }
                break;
            case 115328330:
                if (placement.equals(StringCipher.decode(new byte[]{}, 93))) {
                    i = 8;
                }
                break;
            case 433879839:
                if (placement.equals(StringCipher.decode(new byte[]{}, 252))) {
                    i = 9;
                }
                break;
            default:
                break;
        }

        switch (i) {
            case 0:
            case 1:
            case 2:
            case 6:
                otherManager.handle(adSlot,provider);
                break;
            case 3:
                bannerManager.handle(adSlot,provider);
                break;
            case 4:
                String s1 = StringCipher.decode(new byte[]{}, 63)+placement +
                        StringCipher.decode(new byte[]{}, 241) +
                        adSlot.getKey() +
                        StringCipher.decode(new byte[]{}, 106) +
                        adSlot.getAdId();
                Logger2.log(StringCodec.decode(new byte[]{}, 58),s1);
                interstitialManager.handle(adSlot,provider);

                break;
            case 5:
                splashManager.handle(adSlot,provider);
                break;
            case 7:
                String s3 = StringCipher.decode(new byte[]{}, 172)+placement +
                        StringCodec.decode(new byte[]{}, 72) +
                        adSlot.getKey() +
                        StringCodec.decode(new byte[]{}, 119) +
                        adSlot.getAdId();
                Logger2.log(StringCipher.decode(new byte[]{}, 140),s3);
                rewardVideoManager.handle(adSlot,provider);
                break;
            case 8:
                templateManager.handle(adSlot,provider);
                break;
            case 9:
                String s2 = StringCodec.decode(new byte[]{}, 83)+placement +
                        StringCipher.decode(new byte[]{}, 2) +
                        adSlot.getKey() +
                        StringCodec.decode(new byte[]{}, 212) +
                        adSlot.getAdId();
                Logger2.log(StringCipher.decode(new byte[]{}, 62),s2);
                interstitialManager.handle(adSlot,provider);

                break;
            default:
                break;
        }
    }

    /**
     * Builds a slot from six entries, four from the arguments and two constant pairs. It then
     * follows the same early or direct path as requestAd, except that channelId is passed as the
     * init URL.
     */
    public void report(String placement, String channelId, String version, String reportType) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringCodec.decode(new byte[]{}, 19), placement);
        map.put(StringCodec.decode(new byte[]{}, 97), channelId);
        map.put(StringCipher.decode(new byte[]{}, 132), version);
        map.put(StringCodec.decode(new byte[]{}, 147), reportType);
        map.put(StringCodec.decode(new byte[]{}, 216), StringCipher.decode(new byte[]{}, 152));
        map.put(StringCipher.decode(new byte[]{}, 96), StringCipher.decode(new byte[]{}, 148));
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            // Replaces any slot already waiting in currentAd.
            currentAd = new AdSlot(map);
            loadAd(channelId, reportType);
        } else {
            dispatch(new AdSlot(map), reportType);
        }
    }

    /**
     * Every manager receives the close, whatever the slot's placement.
     */
    public void close(AdSlot adSlot) {
        bannerManager.close(adSlot);
        templateManager.close(adSlot);
        otherManager.close(adSlot);
        splashManager.close(adSlot);
        rewardVideoManager.close(adSlot);
        interstitialManager.close(adSlot);
    }

    /**
     * Empty body; binding an activity has no effect here.
     */
    public void bindActivity(Activity activity) {
    }

    /**
     * Only args[0] is used, as the init URL, and an empty call throws
     * ArrayIndexOutOfBoundsException. Returns true whether or not an init was submitted. If this
     * call is the one that submits init, its null reportType sends the replayed currentAd to
     * otherManager.
     */
    public boolean send(String... args) {
        loadAd(args[0], null);
        return true;
    }
}
