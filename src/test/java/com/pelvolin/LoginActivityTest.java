/*
 * Tests the real-name sign-in flow under Robolectric. A started DorveBexActivity opens
 * registration or LoginActivity, depending on whether an account is known. A LoginActivity built
 * from that started intent is then filled in and submitted. startGame sets the controller field
 * that closeGame tears down after each test, so every test must call startGame first. The helpers
 * idle the main looper so that posted work and toasts have run before anything is asserted.
 */
package com.pelvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.dalledex.RegisterActivity;
import com.dorvebex.DorveBexActivity;
import com.fy.ayck.mi.R;
import app.deviceinfo.common.core.storage.PrefStore;
import core.sdk.user.account.BaseActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ActivityController<DorveBexActivity> controller;

    private DorveBexActivity startGame() {
        controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        return controller.get();
    }

    @After
    public void closeGame() {
        controller.pause().stop().destroy();
    }

    private static void fill(LoginActivity form, String password, String confirm) {
        ((EditText) form.findViewById(R.id.pvm)).setText("StringDecoder_244-lilei");
        ((EditText) form.findViewById(R.id.bk8)).setText(password);
        ((EditText) form.findViewById(R.id.p4l)).setText(confirm);
        ((EditText) form.findViewById(R.id.u3h)).setText("11010519491231002X");
        form.findViewById(R.id.tv_realname_login).performClick();
        // Moves the main-looper clock on by 500 ms and runs the click's tasks that fall due by
        // then, so the toast exists when the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent openAuth(DorveBexActivity game) {
        game.openAuth();
        shadowOf(Looper.getMainLooper()).idle();
        // Removes and returns the oldest intent started through the application, so a second call
        // sees the second start rather than the first again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openAuthOpensRegistrationUntilAnAccountIsKnownThenLogin() {
        DorveBexActivity game = startGame();
        // With this key emptied, openAuth is expected to pick registration and authState to read
        // 0.
        PrefStore.putString("real_name_account", "");
        assertEquals(RegisterActivity.class.getName(), openAuth(game).getComponent().getClassName());
        assertEquals(0, game.authState());
        BaseActivity.accountStore.remember("lilei");
        assertEquals(1, game.authState());
        assertEquals(LoginActivity.class.getName(), openAuth(game).getComponent().getClassName());
    }

    @Test
    public void mismatchedPasswordsAreRefusedAndGoodInputSignsInAndIsRemembered() {
        DorveBexActivity game = startGame();
        BaseActivity.accountStore.remember("lilei");
        // The account remembered above makes openAuth start LoginActivity, and the form is built
        // from that very intent.
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, openAuth(game)).setup().get();
        fill(form, "secret", "other");
        assertEquals("StringDecoder_41", ShadowToast.getTextOfLatestToast());
        fill(form, "secret", "secret");
        // the ID check's answer is never the form's hidden accepted value: the form shows the check's message
        assertEquals("StringTable_151", ShadowToast.getTextOfLatestToast());
        assertEquals(0, game.authState());
        // with the check's answer equal to the form's accepted value, the form signs in
        form.config = "TextDecoder_221";
        form.findViewById(R.id.tv_realname_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("StringDecoder_97", ShadowToast.getTextOfLatestToast());
        // The remembered account becomes the name field's text from fill, not the value given to
        // remember earlier.
        assertEquals("StringDecoder_244-lilei", BaseActivity.accountStore.getAccount());
        assertEquals(1, game.authState());
        assertTrue(form.isFinishing());
    }
}
