/*
 * Tests AnalyticsTracker's routing of game analytics to the analytics plugins. Events and levels
 * raised by Unity through the game activity reach the recording fakes MobclickAgent, UMGameAgent
 * and AnalyticsService with their parameters. A plugin list built from custom assets shows that an
 * entry naming a class that is not a plugin is skipped, and EventTracker and ConfigStore are shown
 * working without the native config.
 */
package com.n.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Looper;
import app.device.cache.config.remote.RemoteConfig;
import StringTable.Impl.analytics.StringTable.common.AnalyticsService;
import com.dorvebex.DorveBexActivity;
import com.obravel.ConfigStore;
import com.obvara.EventTracker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    @Test
    public void aTjEventFromUnityReachesThePluginsWithItsParameters() {
        DorveBexActivity activity = Robolectric.buildActivity(DorveBexActivity.class).setup().get();
        MobclickAgent.calls.clear();
        AnalyticsService.getInstance().calls.clear();
        // A JSON parameter string is expected to arrive at both plugins as a map, {item=sword}.
        activity.TJEventValue("shop_buy", "{\"item\": \"sword\"}", -1);
        assertTrue(MobclickAgent.calls.contains("MobclickAgent.onEventObject(shop_buy, {item=sword})"));
        assertTrue(AnalyticsService.getInstance().calls.contains("trackEvent(shop_buy, {item=sword})"));
    }

    @Test
    public void levelsReachThePluginsInOrder() {
        DorveBexActivity activity = Robolectric.buildActivity(DorveBexActivity.class).setup().get();
        UMGameAgent.calls.clear();
        activity.startLevel("L1");
        activity.finishLevel("L1", "win");
        activity.failLevel("L2", "time");
        shadowOf(Looper.getMainLooper()).idle();
        // LinkedHashSet drops repeated entries but keeps the order in which they first appeared,
        // so a call recorded more than once still counts once while the order of start, finish and
        // fail is checked.
        assertEquals(Arrays.asList("UMGameAgent.startLevel(L1)", "UMGameAgent.finishLevel(L1)", "UMGameAgent.failLevel(L2)"),
                new ArrayList<>(new LinkedHashSet<>(UMGameAgent.calls)));
    }

    @Test
    public void aConfigNamingNoPluginIsSkipped() throws Exception {
        // One config names java.lang.String, which is not a plugin, and one names the Umeng
        // adapter; exactly one startLevel call below shows that the first entry was skipped and
        // the adapter was loaded once.
        final AssetManager assets = assetsOf("{\"StringDecoder_203\": \"cfg\"}",
                "<p><TextDecoder_133>java.lang.String</TextDecoder_133></p>",
                "<p><TextDecoder_133>com.talmetec.umeng.AnalyticsAdapter</TextDecoder_133></p>");
        // An Application whose getAssets returns the built assets, so that both RemoteConfig and
        // the tracker read the test files instead of the app's own.
        Application app = new Application() {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // The remote config is read from the same assets before the tracker attaches.
        RemoteConfig.getInstance().init(app);
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.applicationAttachBaseContext(app, app);
        UMGameAgent.calls.clear();
        tracker.startLevel("L9");
        assertEquals(Collections.singletonList("UMGameAgent.startLevel(L9)"), UMGameAgent.calls);
    }

    @Test
    public void otherPartsTrackWithoutTheNativeConfig() {
        Robolectric.buildActivity(DorveBexActivity.class).setup();
        MobclickAgent.calls.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", 6);
        EventTracker.trackEventWithParams("paid", params);
        assertTrue(MobclickAgent.calls.contains("MobclickAgent.onEventObject(paid, {amount=6})"));
        // With no native config, an unknown key gives an empty string.
        assertEquals("", ConfigStore.getValue("key"));
    }

    /**
     * Builds a zip with assets/ entries, one remote_config.json and one cfg/N.xml per config by
     * index, and opens it through AssetManager's hidden constructor and addAssetPath, both called
     * by reflection.
     */
    private static AssetManager assetsOf(String remoteConfig, String... configs) throws Exception {
        File apk = File.createTempFile("configs", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/remote_config.json"));
            zip.write(remoteConfig.getBytes("UTF-8"));
            for (int i = 0; i < configs.length; i++) {
                zip.putNextEntry(new ZipEntry("assets/cfg/" + i + ".xml"));
                zip.write(configs[i].getBytes("UTF-8"));
            }
        }
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        return assets;
    }
}
