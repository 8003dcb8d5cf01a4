/*
 * Robolectric tests of ordering and payment through the Xiaomi channel. Setup empties the
 * singleton registry, reinitialises DeviceInfo and AdRequest and drops earlier Unity messages.
 * start() then stores a value under a pref key, launches the game activity and registers a
 * listener that collects each order answer. Results are checked through the last UnityPlayer
 * message, the recorded ConfigProvider, and the game's pay lists. TestBilling's paid flag decides
 * whether billing reports success, and teardown resets it for the next test.
 */
package app.core.pay.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.deviceinfo.common.core.storage.PrefStore;
import app.pay.order.config.ConfigProvider;
import com.ads.plugin.AdPlugin;
import com.device.info.DeviceInfo;
import com.dorvebex.DorveBexActivity;
import com.fy.ayck.mi.R;
import com.talletra.XiaomiPlugin;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.TestBilling;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Answers in arrival order, so index 0 is the first order's answer.
     */
    private final List<ConfigProvider> answered = new ArrayList<>();
    private ActivityController<DorveBexActivity> controller;
    private DorveBexActivity game;

    @Before
    public void freshProcess() throws Exception {
        // the app's singletons outlive a test here; start them as a new process would
        Field instances = app.core.sdk.base.common.SingletonBase.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        Field application = DeviceInfo.class.getDeclaredField("application");
        application.setAccessible(true);
        application.set(DeviceInfo.getInstance(), null);
        DeviceInfo.getInstance().init(app);
        AdRequest.getInstance().applicationAttachBaseContext(app, app);
        UnityPlayer.messages.clear();
    }

    @After
    public void unpaid() {
        // Reset before destroy so the next test starts unpaid unless it sets the flag itself.
        TestBilling.setPaid(false);
        controller.pause().stop().destroy();
    }

    private void start(String age) {
        // Stored before setup so the activity reads it as it starts; the limit test passes "12"
        // and the others pass "20".
        PrefStore.putString("StringDecoder_37", age);
        controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        game = controller.get();
        // Registered after setup; only onResult is used, and setAdapter is left empty.
        AdRequest.getInstance().setStringDecoder(new AdRequest.AdapterListener() {
            public void setAdapter(AdPlugin adapter) {
            }

            public void onResult(ConfigProvider order) {
                answered.add(order);
            }
        });
    }

    private String lastMessage() {
        // Five 100 ms steps advance 500 ms of main-looper time, so delayed posts also run; index 2
        // of the message is its third field, and an empty message list throws.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
    }

    @Test
    public void theConfigLoadsXiaomiAndAnOrderGetsTheUnpaidAnswer() {
        start("20");
        assertTrue(AdRequest.getInstance().getAdapter(3) instanceof XiaomiPlugin);
        assertEquals(3, game.getDefaultPayType());
        // Unpaid order: the answer has result code 1 and the pay list stays empty.
        game.orderPay(600);
        String message = lastMessage();
        ConfigProvider order = answered.get(0);
        // The message ends with the order number, so the expected text is built from the recorded
        // answer.
        assertEquals("600StringCodec_235StringDecoder_221" + order.getOrderNo(), message);
        assertEquals(1, order.getResultCode());
        assertEquals("AdContainerView_11", order.getRemark());
        assertEquals(0, game.GetPayList().length);
    }

    @Test
    public void aPaidOrderFillsThePayListsAndCountsOnce() {
        // Set before start so billing already reports success when the order is placed.
        TestBilling.setPaid(true);
        start("20");
        game.orderPay(600, "gift");
        String message = lastMessage();
        String orderNo = answered.get(0).getOrderNo();
        assertEquals("600StringCodec_67giftStringDecoder_221" + orderNo, message);
        assertArrayEquals(new int[]{600}, game.GetPayList());
        // Each lost-trade id is the order number, then a fixed key, then the amount.
        assertArrayEquals(new String[]{orderNo + "StringDecoder_239600"}, game.GetLostTradeIdList());
        assertEquals(1, game.GetLostTradeInfoList().length);
        // The first order reported to MiCommplatform is marked as delivered.
        assertTrue(MiCommplatform.getInstance().reportedOrders.get(0).isDelivery());
        // A shared-preferences counter that defaults to -1; reading 600 after one 600 order shows
        // the amount was added exactly once.
        int month = AdRequest.getInstance().getApplication().getSharedPreferences("StringDecoder_122", 0).getInt("StringDecoder_42", -1);
        assertEquals(600, month);
        game.ClearPayList(600);
        assertEquals(0, game.GetPayList().length);
    }

    @Test
    public void thePayLimitBlocksAMinorsOverLimitOrder() {
        TestBilling.setPaid(true);
        // With "12" stored, a 6000 order gets the same failure prefix as an unpaid order, a notice
        // dialog and a different remark, and the channel is left signed out.
        start("12");
        game.orderPay(6000);
        assertTrue(lastMessage().startsWith("6000StringCodec_235"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String notice = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(notice.startsWith("TextDecoder_215") && notice.endsWith("StringDecoder_24"));
        assertEquals("StringDecoder_229", answered.get(0).getRemark());
        assertFalse(XiaomiPlugin.isLoggedIn((XiaomiPlugin) AdRequest.getInstance().getAdapter(3)));
        // A 3000 order afterwards gets the paid prefix, so only the larger amount is over the
        // limit.
        game.orderPay(3000);
        assertTrue(lastMessage().startsWith("3000StringCodec_67"));
    }

    @Test
    public void theChannelPluginIsAModuleOfThisBuild() {
        start("20");
        assertTrue(game.isExistModule("xiaomi"));
        assertFalse(game.isExistModule("vivo"));
    }

    @Test
    public void aPayFailDialogShowsOnTheGameAndItsButtonClosesIt() {
        start("20");
        // The dialog is posted, so the looper is idled before reading it and again after the click
        // so the dismissal runs.
        game.showPayFailDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
