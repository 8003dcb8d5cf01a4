/*
 * Shows a splash ad through the SDK's MMAdSplash inside a FrameLayout that is created for each
 * load. handle and onResult record the slot in currentSlot and call loadSplash, which picks the
 * activity, builds the request, attaches the container and starts the load. The listener then
 * reports show, click, close and error to currentSlot, or through AdSlot.report for the placement
 * when no slot is set. Skip, dismissal, error and close of the current slot all end in dispatch(),
 * which finishes the slot and detaches the container.
 */
package ad.banner.host;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import ad.core.api.model.AdRegistry;
import ad.core.api.model.ViewRegistry;
import ad.core.util.app.splash.SplashViewFactory;
import ad.sdk.core.model.AdSlot;
import ads.manager.core.model.ConfigProvider;
import com.device.info.DeviceInfo;
import sdk.core.common.util.log.Logger2;
import ad.core.util.common.view.ViewUtils;
import ad.text.crypt.table.data.StringCipher;
import ad.text.crypt.table.data.StringCipherAlt;

public class SplashAdManager {
    /**
     * Prefix joined to each log message below.
     */
    public String logPrefix = StringCipher.decode(new byte[]{}, 99);
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static SplashAdManager instance = null;
    public String placementId;
    public FrameLayout container;
    /**
     * Set by handle and onResult. Nothing in this class clears it, so dispatch() still sees the
     * last slot after that slot has been finished.
     */
    public AdSlot currentSlot;


    public static SplashAdManager getInstance() {
        if (instance == null) instance = new SplashAdManager();
        return instance;
    }


    public void load() {
    }

    /**
     * Passes the provider on, so loadSplash takes the activity from it and attaches the container
     * through its bind.
     */
    public void handle(AdSlot adItem, ConfigProvider provider) {
        currentSlot = adItem;
        loadSplash(adItem.getPlacementId(), provider);
    }


    /**
     * A retry does nothing for splash.
     */
    public void retry(AdSlot adItem) {
        // Do nothing
    }


    /**
     * A null provider makes loadSplash use the DeviceInfo activity and add the container itself,
     * with the app icon under the ad.
     */
    public void onResult(AdSlot adItem) {
        currentSlot = adItem;
        loadSplash(adItem.getPlacementId(), null);
    }


    public void dispatch(AdSlot adItem) {
        onResult(adItem);
    }

    public void close(AdSlot adItem) {
        // Compares by identity: only the slot this manager is showing is torn down, and any other
        // slot is ignored.
        if (adItem == currentSlot) {
            dispatch();
        }
    }

    // Finishes the current ad and removes the splash container
    public final void dispatch() {
        // finish also unregisters the slot, so the entry is removed twice, which SparseArray
        // allows. When no slot is set, a throwaway slot for the placement is reported as closed
        // instead.
        if (currentSlot != null) {
            AdRegistry.getInstance().unregister(currentSlot.getId());
            currentSlot.finish();
        } else {
            AdSlot.report(StringCipherAlt.decode(new byte[]{}, 31), AdSlot.EventType.CLOSE, placementId);
        }
        // Removes the container from the last loadSplash. It is null before the first load, and
        // removeFromParent ignores null.
        ViewUtils.removeFromParent(container);
    }


    public final void loadSplash(String placementId, ConfigProvider provider) {
        this.placementId = placementId;
        // With a provider its activity is used, otherwise the one DeviceInfo returns.
        final Activity activity = (provider != null) ? provider.getActivity() : DeviceInfo.getInstance().getActivity();

        // container still refers to the previous load here, so the dispatch() below detaches that
        // one, not a new view.
        if (activity == null) {
            if (currentSlot != null) currentSlot.notifyError(StringCipher.decode(new byte[]{}, 94), StringCipherAlt.decode(new byte[]{}, 38), "", "");
            else AdSlot.report(StringCipherAlt.decode(new byte[]{}, 207), AdSlot.EventType.ERROR, this.placementId);
            dispatch();
            return;
        }

        String clientId = logPrefix + StringCipher.decode(new byte[]{}, 56) + this.placementId;
        Logger2.debug(StringCipherAlt.decode(new byte[]{}, 65), clientId);

        //开屏广告初始化配置, 新增参数实例化
        MMAdSplash splash = new MMAdSplash(activity, placementId);
        //开屏广告请求配置对象
        MMAdConfig splashAdConfig = new MMAdConfig();
        // 图片宽高
        splashAdConfig.imageHeight = 1920;
        // The image size is fixed at portrait 1080 by 1920, whereas the interstitial follows the
        // configured orientation.
        splashAdConfig.imageWidth = 1080;
        // 配置是否支持 deeplink 外跳
        splashAdConfig.supportDeeplink = true;
        // 6000 is handed to the SDK as the splash timeout.
        splashAdConfig.splashAdTimeOut = 6000;

        splashAdConfig.setSplashActivity(activity);

        // 帧布局
        container = new FrameLayout(activity);

        // If bind or addView throws, the error is printed and setSplashContainer and sloganColor
        // are skipped. The load below still runs without a container set.
        try {
            // The provider attaches the container, so no icon view is added on this path.
            if (provider != null) provider.bind(container, StringCipher.decode(new byte[]{}, 168));
            else {

                View video = SplashViewFactory.getInstance().createView(DeviceInfo.getInstance().getContext(), false);
                // The icon view is sized to fill the container and is added before the container
                // joins the content view.
                if (video != null) container.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // 添加帧布局到主界面
                 ViewRegistry.getInstance().getContainer(StringCipherAlt.decode(new byte[]{}, 120)).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // 添加 container 到开屏设置项中
            splashAdConfig.setSplashContainer(container);

            splashAdConfig.sloganColor = Color.WHITE;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String clientId1 = logPrefix + StringCipher.decode(new byte[]{}, 127);
        Logger2.info(StringCipherAlt.decode(new byte[]{}, 3), clientId1);
        // One listener is created per load. It reads currentSlot and placementId when each
        // callback fires, not when load was called.
        splash.load(splashAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                String clientId = logPrefix + StringCipher.decode(new byte[]{}, 13);
                Logger2.info(StringCipherAlt.decode(new byte[]{}, 169), clientId);
                // A show counts as both a show and an impression. With no slot set, two throwaway
                // slots report them and each is closed at once.
                if (currentSlot != null) {
                    currentSlot.notifyShow();
                    currentSlot.notifyImpression();
                } else {
                    AdSlot.report(StringCipherAlt.decode(new byte[]{}, 245), AdSlot.EventType.SHOW, SplashAdManager.this.placementId);
                    AdSlot.report(StringCipherAlt.decode(new byte[]{}, 160), AdSlot.EventType.IMPRESSION, SplashAdManager.this.placementId);
                }
            }

            @Override
            public void onAdSkip() {
                String clientId = logPrefix + StringCipherAlt.decode(new byte[]{}, 67);
                Logger2.info(StringCipher.decode(new byte[]{}, 72), clientId);
                // Skip and dismissal are handled alike: the slot is closed, then dispatch() tears
                // down the container and the slot.
                if (currentSlot != null) currentSlot.notifyClose();
                dispatch();
            }

            @Override
            public void onAdDismissed() {
                String clientId = logPrefix + StringCipher.decode(new byte[]{}, 82);
                Logger2.info(StringCipher.decode(new byte[]{}, 2), clientId);
                if (currentSlot != null) currentSlot.notifyClose();
                dispatch();
            }

            @Override
            public void onAdClicked() {
                String clientId = logPrefix + StringCipherAlt.decode(new byte[]{}, 102);
                Logger2.info(StringCipherAlt.decode(new byte[]{}, 176), clientId);
                // A click does not end the splash; only skip, dismissal and error call dispatch().
                if (currentSlot != null) currentSlot.notifyClick();
                else AdSlot.report(StringCipher.decode(new byte[]{}, 252), AdSlot.EventType.CLICK, SplashAdManager.this.placementId);
            }

            @Override
            public void onError(MMAdError error) {
                String clientId = logPrefix + StringCipherAlt.decode(new byte[]{}, 88) + error.errorCode + StringCipher.decode(new byte[]{}, 215) + error.externalErrorCode + StringCipherAlt.decode(new byte[]{}, 100) + error.errorMessage;
                Logger2.info(StringCipher.decode(new byte[]{}, 80), clientId);

                // The slot gets a failure whose code is errorCode and whose message joins
                // externalErrorCode and errorMessage; dispatch() then removes the container.
                if (currentSlot != null) {
                    currentSlot.notifyError(StringCipher.decode(new byte[]{}, 173), "", String.valueOf(error.errorCode), StringCipher.decode(new byte[]{}, 221) + error.externalErrorCode + StringCipher.decode(new byte[]{}, 23) + error.errorMessage);
                } else AdSlot.report(StringCipher.decode(new byte[]{}, 78), AdSlot.EventType.ERROR, SplashAdManager.this.placementId);
                dispatch();
            }
        });
    }


}
