/*
 * Robolectric tests of login by channel priority, the start sign-in check and real-name
 * certification, all read through the last message sent to UnityPlayer. startGame() sets up the
 * activity and drops the messages from startup, so each assertion reads only what the call under
 * test sent.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.core.pay.core.AdRequest;
import com.dorvebex.DorveBexActivity;
import com.talletra.XiaomiPlugin;
import com.unity3d.player.UnityPlayer;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRealNameTest {
    private ActivityController<DorveBexActivity> controller;

    private DorveBexActivity startGame() {
        controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        // Cleared after setup so startup messages are not read as answers.
        UnityPlayer.messages.clear();
        return controller.get();
    }

    @After
    public void closeGame() {
        controller.pause().stop().destroy();
    }

    private static String lastUnityMessage() {
        // Advances two seconds of main-looper time so delayed answers are sent; an empty message
        // list throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
    }

    @Test
    public void aChannelLoginAnswersUnityAndItsUserIsTheUserInfo() {
        DorveBexActivity game = startGame();
        // Priority 3 selects the Xiaomi channel.
        game.login(3);
        assertEquals("ConstantStrings_219", lastUnityMessage());
        game.getUserInfo(3);
        // The uid is a 36-character hex-and-dash id, and the nickname is the package name.
        assertTrue(lastUnityMessage().matches("\\{\"uid\":\"[0-9a-f-]{36}\",\"nickname\":\"com.fy.ayck.mi\"}ResourceStrings_69"));
    }

    @Test
    public void aPriorityThatNamesNoLoginModuleFails() {
        DorveBexActivity game = startGame();
        // Priority 2 names no login module, so both login and user info answer with failure
        // messages.
        game.login(2);
        assertEquals("ConstantStrings_58", lastUnityMessage());
        game.getUserInfo(2);
        assertEquals("ConstantStrings_171", lastUnityMessage());
    }

    @Test
    public void theStartSignInFindsNoEntryActivityUnderItsHiddenActionAndSignsNoOneIn() {
        DorveBexActivity game = startGame();
        XiaomiPlugin plugin = (XiaomiPlugin) AdRequest.getInstance().getAdapter(3);
        // Forced to false so the check starts from a signed-out plugin.
        plugin.loggedIn = false;
        XiaomiPlugin.verifyActivity(plugin, game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(XiaomiPlugin.isLoggedIn(plugin));
        assertFalse(plugin.permissionGranted);
    }

    @Test
    public void certificationAnswersWithTheIdChecksMessage() {
        DorveBexActivity game = startGame();
        // a well-formed number fails the check's hidden body pattern; a malformed one fails its length rule
        game.certification("Li Lei", "11010519491231002X");
        assertEquals("1StringDecoder_230StringTable_151ConstantStrings_980", lastUnityMessage());
        game.certification("Li Lei", "1234");
        assertEquals("1StringDecoder_230StringPool_238ConstantStrings_980", lastUnityMessage());
        // no number at all fails the length rule too, and is not passed on as a good one
        game.certification("Li Lei", null);
        assertEquals("1StringDecoder_230StringPool_238ConstantStrings_980", lastUnityMessage());
        // Verification from a JSON body holding the same number also answers false.
        assertFalse(game.identityCardVerification("{\"id\": \"11010519491231002X\"}"));
    }
}
