/*
 * Robolectric tests that start the game activity and push ad slots through the interstitial,
 * reward video and splash managers. They check the ordered Unity method names recorded by
 * UnityPlayer, along with the managers' lists, the ad registry and the bridge's ready state. Other
 * tests subscribe a Results collector to the default EventBus. It checks the ResourceInfo reports
 * posted for a splash with no activity and for a report sent before the ad SDK is set up.
 */
package ad.banner.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import ad.core.api.model.AdRegistry;
import ad.core.api.model.ViewRegistry;
import ad.sdk.core.model.AdSlot;
import ads.manager.core.model.ConfigProvider;
import android.app.Activity;
import android.view.View;
import app.sdk.bridge.ResourceInfo;
import app.sdk.bridge.SdkBridge;
import com.device.info.DeviceInfo;
import com.dorvebex.DorveBexActivity;
import com.dorvebex.GameEvent;
import com.unity3d.player.UnityPlayer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    // Each game activity that a test of this JVM started hears the bus: count each message once.
    private static List<String> unityMethods() {
        List<String> methods = new ArrayList<>();
        for (String[] m : UnityPlayer.messages) {
            // A message whose third element contains "level=" gets that part appended, closing
            // brace included: method "M" with "{id:1,level=0}" gives "M:level=0}".
            methods.add(m[1] + (m[2].contains("level=") ? ":" + m[2].substring(m[2].indexOf("level=")) : ""));
        }
        // The LinkedHashSet drops repeats but keeps first-seen order.
        return new ArrayList<>(new LinkedHashSet<>(methods));
    }

    private ActivityController<DorveBexActivity> game;

    @After
    public void endGame() {
        if (game != null) {
            // Takes the activity through the rest of its lifecycle, in Android's order, after each
            // test that started it.
            game.pause().stop().destroy();
        }
    }

    private void startGame() {
        // setup() creates, starts and resumes the activity.
        game = Robolectric.buildActivity(DorveBexActivity.class).setup();
        // DeviceInfo follows the activities of the first Application of this JVM only: show it this one.
        DeviceInfo.getInstance().onActivityResumed(game.get());
        // Runs main-looper tasks due within one second of fake time, then drops the messages
        // startup produced so each test sees only its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UnityPlayer.messages.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void interstitialLoadsShowsAndRewardsTheGame() {
        startGame();
        InterstitialAdManager manager = new InterstitialAdManager();
        AdSlot slot = AdSlot.of("plaque");
        manager.onResult(slot);
        // onResult marks the slot loaded; handle then shows it, and idle() lets the posted work
        // finish.
        assertTrue(slot.isLoaded());
        manager.handle(slot, ViewRegistry.getInstance());
        idle();
        assertEquals(List.of("StringDecoder_121", "StringCodec_226", "StringCodec_172:level=0}"), unityMethods());
        assertEquals(0, InterstitialAdManager.getAds(manager).size());
        assertNull(AdRegistry.getInstance().find("plaque"));
    }

    @Test
    public void aReleasedInterstitialIsNotShownAgain() {
        startGame();
        InterstitialAdManager manager = new InterstitialAdManager();
        AdSlot slot = AdSlot.of("plaque");
        manager.onResult(slot);
        // retry releases the loaded slot, so handle sends the same two methods as for the unloaded
        // video below, with level=1 rather than level=0.
        manager.retry(slot);
        assertEquals(0, InterstitialAdManager.getAds(manager).size());
        manager.handle(slot, ViewRegistry.getInstance());
        assertEquals(List.of("StringCodec_226", "StringCodec_172:level=1}"), unityMethods());
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        startGame();
        RewardVideoManager manager = new RewardVideoManager();
        AdSlot unloaded = AdSlot.of("video");
        // A slot never passed to onResult yields only the last two methods, with level=1.
        manager.handle(unloaded, ViewRegistry.getInstance());
        assertEquals(List.of("StringCodec_226", "StringCodec_172:level=1}"), unityMethods());
        // Cleared so the next assertion sees only the loaded slot's messages.
        UnityPlayer.messages.clear();

        AdSlot slot = AdSlot.of("video");
        manager.onResult(slot);
        assertTrue(SdkBridge.getInstance().isAdReady("video"));
        manager.handle(slot, ViewRegistry.getInstance());
        assertEquals(List.of("StringDecoder_121", "StringCodec_226", "StringCodec_172:level=0}"), unityMethods());
        // Showing consumes the ad: the bridge no longer reports it ready and the manager's list is
        // empty.
        assertFalse(SdkBridge.getInstance().isAdReady("video"));
        assertTrue(manager.ads.isEmpty());
    }

    @Test
    public void splashShowsInTheActivityAndIsRemovedWhenDismissed() {
        startGame();
        AdSlot slot = AdSlot.of("splash");
        SplashAdManager.getInstance().onResult(slot);
        assertEquals(List.of("StringDecoder_121"), unityMethods());
        // The container has no parent afterwards, so it was taken out of the activity's views.
        assertNull(SplashAdManager.getInstance().container.getParent());
        assertNull(AdRegistry.getInstance().find("splash"));
    }

    public static class Results {
        /**
         * Collects every ResourceInfo delivered while the collector is registered.
         */
        final List<ResourceInfo> infos = new ArrayList<>();

        /**
         * EventBus delivers only to public methods carrying this annotation.
         */
        @Subscribe
        public void on(ResourceInfo info) {
            infos.add(info);
        }
    }

    @Test
    public void aSplashWithoutActivityReportsItsPlacement() {
        Results results = new Results();
        EventBus.getDefault().register(results);
        // No idle() runs before unregister, so the test expects the report, with level 1, to
        // arrive during loadSplash itself.
        new SplashAdManager().loadSplash("splash-unit", new ConfigProvider() {
            @Override
            public Activity getActivity() {
                return null;
            }

            @Override
            public void bind(View view, String name) {
            }
        });
        // Unregistered before asserting so this collector doesn't stay on the shared default bus.
        EventBus.getDefault().unregister(results);
        assertEquals("splash-unit", results.infos.get(0).getTitle());
        assertEquals(1, results.infos.get(0).getLevel());
    }

    @Test
    public void aReportBeforeTheSdkIsReadyIsSentOnceItIs() throws Exception {
        // as at a process start: the ad SDK not set up yet
        Field initialized = AdSdkInitializer.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(AdSdkInitializer.getInstance(), false);
        AdDispatcher.getInstance().loading = false;
        Results results = new Results();
        EventBus.getDefault().register(results);
        AdDispatcher.getInstance().report("banner-unit", "app-1", "1", "");
        // idle() gives the posted work time to send the held report, which must then carry the
        // same title.
        idle();
        EventBus.getDefault().unregister(results);
        assertEquals("banner-unit", results.infos.get(0).getTitle());
    }

    @Test
    public void theBridgeClosesTheOpenAdThroughTheDispatcher() {
        startGame();
        // The dispatcher's own interstitial manager is used, since closeAd on the bridge is
        // expected to reach it.
        InterstitialAdManager interstitial = AdDispatcher.getInstance().interstitialManager;
        AdSlot slot = AdSlot.of("plaque-2");
        interstitial.onResult(slot);
        assertTrue(SdkBridge.getInstance().isAdReady("plaque-2"));
        SdkBridge.getInstance().closeAd("plaque-2");
        assertEquals(0, InterstitialAdManager.getAds(interstitial).size());
        assertFalse(SdkBridge.getInstance().isAdReady("plaque-2"));
    }

    @Test
    public void adEventsOnTheBusReachUnity() {
        startGame();
        // Two ResourceInfo posts and two GameEvent posts are expected to produce five distinct
        // method names, in this order, once idle() runs.
        EventBus.getDefault().post(new ResourceInfo(0, "video", "video", 0));
        EventBus.getDefault().post(new ResourceInfo(3, "video", "video", 1));
        EventBus.getDefault().post(new GameEvent(20, true, "video"));
        EventBus.getDefault().post(new GameEvent(21, "msg"));
        idle();
        assertEquals(List.of("StringCodec_143", "StringCodec_226", "StringCodec_172:level=1}", "StringDecoder_121", "ConstantStrings_166"), unityMethods());
    }
}
