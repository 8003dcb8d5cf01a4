/*
 * Loads and shows rewarded video ads through the mediation SDK on behalf of ad slots. onResult
 * loads an ad for a slot and stores it in the ads map under the slot's ad id; handle later looks
 * it up by the same id and shows it on the current activity. Interaction callbacks set the shared
 * rewarded flag, and onAdClosed hands off to retry, which reports the outcome, closes the slot and
 * removes and destroys the stored ad. Both onResult and handle fail the slot at once when no
 * activity is available.
 */
package ad.banner.host;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.common.text.res.strings.StringPool;
import ad.common.text.res.strings.StringTable;
import ad.sdk.core.model.AdSlot;
import ads.manager.core.model.ConfigProvider;
import app.sdk.config.config.bridge.ConfigStore;
import com.device.info.DeviceInfo;
import sdk.core.common.util.log.Logger2;

public class RewardVideoManager {
	public String logPrefix = StringTable.decode(new byte[]{}, 242);
	/**
	 * Loaded ads keyed by slot ad id; a key can map to null after close, since close overwrites
	 * the entry rather than removing it.
	 */
	public HashMap<Integer, MMRewardVideoAd> ads = new HashMap<Integer, MMRewardVideoAd>();

	public void start() {
	}

	/**
	 * The entry is nulled before destroy runs, and any exception is swallowed, so a failing
	 * destroy still leaves the entry nulled.
	 */
	public void close(final AdSlot slot) {
		try {
			int adId = slot.getAdId();
			MMRewardVideoAd ad = ads.get(adId);
			if (ad != null) {
				ads.put(adId, null);
				ad.destroy();
			}
		} catch (Exception E) {
		}
	}

	/**
	 * Returns true for every argument list, including an empty one.
	 */
	public boolean isSupported(final String... s) {
		return true;
	}

	/**
	 * One flag for the whole manager, not per slot: handle clears it before each show and the
	 * reward or completion callbacks set it, so it describes the ad most recently shown.
	 */
	public boolean rewarded;

	/**
	 * Needs a current activity: the SDK object is built on its application context with the slot's
	 * placement id, and the activity itself is handed to the config for playing the video.
	 */
	public void onResult(final AdSlot slot) {
		Activity activity = DeviceInfo.getInstance().getActivity();
		if (activity == null) {
			String logMsg = logPrefix + StringPool.decode(new byte[]{}, 160);
			Logger2.error(StringPool.decode(new byte[]{}, 147), logMsg);
			slot.onFailed(StringPool.decode(new byte[]{}, 78), StringTable.decode(new byte[]{}, 185), "", "");
			return;
		}

		MMAdRewardVideo rewardedAd = new MMAdRewardVideo(activity.getApplication(), slot.getPlacementId());
		String logMsg = logPrefix + StringPool.decode(new byte[]{}, 75);
		Logger2.info(StringTable.decode(new byte[]{}, 205), logMsg);
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.imageWidth = 1080;
		adConfig.imageHeight = 1920;
		// These defaults describe a portrait 1080 by 1920 image; the orientation branch below
		// overwrites width and height and adds view sizes.
		adConfig.rewardCount = 5;
		adConfig.rewardName = StringTable.decode(new byte[]{}, 108);
		adConfig.userId = StringTable.decode(new byte[]{}, 74);

		// orientation 0 selects the landscape layout
		boolean landscapeSlot = ConfigStore.getConfig().getOrientation() == 0;
		// For example, orientation 0 gives horizontal video with image and view 1920 wide by 1080
		// high; any other value gives 1080 wide by 1920 high.
		if (landscapeSlot) {
			adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
			adConfig.imageHeight = 1080;
			adConfig.imageWidth = 1920;
			adConfig.viewWidth = 1920;
			adConfig.viewHeight = 1080;
		} else {
			adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
			adConfig.imageHeight = 1920;
			adConfig.imageWidth = 1080;
			adConfig.viewWidth = 1080;
			adConfig.viewHeight = 1920;
		}
		adConfig.setRewardVideoActivity(activity);
		rewardedAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
			@Override
			public void onRewardVideoAdLoaded(final MMRewardVideoAd ad) {
				String logMsg = logPrefix + StringPool.decode(new byte[]{}, 198);
				Logger2.info(StringPool.decode(new byte[]{}, 158), logMsg);
				// Storing the ad before notifying the slot means a handle call made from onLoaded
				// or onReady already finds it.
				ads.put(slot.getAdId(), ad);
				slot.onLoaded();
				slot.onReady();
			}

			@Override
			public void onRewardVideoAdLoadError(final MMAdError error) {
				String logMsg = logPrefix + StringPool.decode(new byte[]{}, 231) + error.errorCode + StringPool.decode(new byte[]{}, 5) + error.externalErrorCode + StringTable.decode(new byte[]{}, 121) + error.errorMessage;
				Logger2.error(StringTable.decode(new byte[]{}, 242), logMsg);
				// The slot gets the SDK error code as text in the third argument and the external
				// code joined with the message in the fourth.
				slot.onLoadFailed(StringPool.decode(new byte[]{}, 240), "", "" + error.errorCode, StringTable.decode(new byte[]{}, 71) + error.externalErrorCode + StringPool.decode(new byte[]{}, 199) + error.errorMessage);
			}
		});
	}

	/**
	 * The activity check runs before the stored-ad check, so a missing activity is reported even
	 * when an ad is loaded; in either failure case nothing is shown.
	 */
	public void handle(final AdSlot slot, final ConfigProvider provider) {
		MMRewardVideoAd ad = ads.get(slot.getAdId());
		Activity activity = DeviceInfo.getInstance().getActivity();
		if (activity == null) {
			String logMsg = logPrefix + StringPool.decode(new byte[]{}, 26);
			Logger2.error(StringPool.decode(new byte[]{}, 118), logMsg);
			slot.onFailed(StringPool.decode(new byte[]{}, 13), StringTable.decode(new byte[]{}, 6), "", "");
			return;
		}
		if (ad != null) {
			// Cleared before the listener is attached so a reward from an earlier show cannot
			// carry over to this one.
			rewarded = false;
			ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

				@Override
				public void onAdShown(final MMRewardVideoAd ad) {
					String logMsg = logPrefix + StringPool.decode(new byte[]{}, 185);
					Logger2.info(StringPool.decode(new byte[]{}, 134), logMsg);
					slot.onShown();
				}

				@Override
				public void onAdReward(final MMRewardVideoAd ad, final MMAdReward reward) {
					String logMsg = logPrefix + StringTable.decode(new byte[]{}, 16);
					Logger2.info(StringTable.decode(new byte[]{}, 155), logMsg);
					// Either this reward callback or video completion marks the show as rewarded;
					// a skip leaves the flag unchanged.
					rewarded = true;
				}

				@Override
				public void onAdVideoSkipped(final MMRewardVideoAd ad) {
					String logMsg = logPrefix + StringPool.decode(new byte[]{}, 178);
					Logger2.info(StringTable.decode(new byte[]{}, 15), logMsg);
				}

				@Override
				public void onAdVideoComplete(final MMRewardVideoAd ad) {
					String logMsg = logPrefix + StringTable.decode(new byte[]{}, 193);
					Logger2.info(StringTable.decode(new byte[]{}, 29), logMsg);
					rewarded = true;
				}

				@Override
				public void onAdClicked(MMRewardVideoAd ad) {
					String logMsg = logPrefix + StringPool.decode(new byte[]{}, 180);
					Logger2.info(StringPool.decode(new byte[]{}, 74), logMsg);
					slot.onClicked();
				}

				@Override
				public void onAdClosed(final MMRewardVideoAd ad) {
					String logMsg = logPrefix + StringPool.decode(new byte[]{}, 24);
					Logger2.info(StringPool.decode(new byte[]{}, 235), logMsg);
					// Closing is the point where the reward outcome is reported, through retry.
					retry(slot);
				}

				@Override
				public void onAdError(final MMRewardVideoAd ad, final MMAdError error) {
					String logMsg = logPrefix + StringPool.decode(new byte[]{}, 226) + error.errorCode + StringTable.decode(new byte[]{}, 207) + error.externalErrorCode + StringPool.decode(new byte[]{}, 158) + error.errorMessage;
					Logger2.error(StringPool.decode(new byte[]{}, 243), logMsg);
					// Errors during display fail the slot but leave the stored ad in the map; only
					// retry and close remove or null it.
					slot.onFailed(StringTable.decode(new byte[]{}, 12), "", "" + error.errorCode, StringPool.decode(new byte[]{}, 84) + error.externalErrorCode + StringTable.decode(new byte[]{}, 215) + error.errorMessage);
				}
			});

			ad.showAd(activity);
		} else {
			String logMsg = logPrefix + StringPool.decode(new byte[]{}, 248);
			Logger2.error(StringTable.decode(new byte[]{}, 244), logMsg);
			slot.onFailed(StringTable.decode(new byte[]{}, 112), StringTable.decode(new byte[]{}, 233), "", "");
		}
	}

	/**
	 * Finishes a shown ad: the slot gets onRewarded or onFailed depending on the flag, then always
	 * onClosed, and then its map entry is removed and the ad destroyed. A null slot does nothing.
	 */
	public void retry(final AdSlot ad) {
		if (ad != null) {
			if (rewarded) {
				ad.onRewarded();
			} else {
				ad.onFailed(StringPool.decode(new byte[]{}, 201), StringPool.decode(new byte[]{}, 150), "", "");
			}
			String logMsg = logPrefix + StringPool.decode(new byte[]{}, 107) + rewarded;
			Logger2.info(StringPool.decode(new byte[]{}, 46), logMsg);
			ad.onClosed();
			if (ads != null && ads.size() > 0) {
				Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = ads.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<Integer, MMRewardVideoAd> entry = it.next();
					// Removal goes through the iterator so the map can change during the loop; the
					// value may already be null if close ran.
					if (entry.getKey() == ad.getAdId()) {
						it.remove();
						if (entry.getValue() != null) {
							entry.getValue().destroy();
						}
					}

				}
			}
		}
	}
}
