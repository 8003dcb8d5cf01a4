/*
 * Robolectric tests of the game's exit path. Opening the exit goes one of three ways: through the
 * Xiaomi channel's confirm step, to a process kill when no one is signed in, or to the app's own
 * dialog when no channel callback is set. Each test starts from an emptied singleton registry and
 * a reinitialised DeviceInfo, and installs Start.ExitGuard as the security manager so that an exit
 * call surfaces as a SecurityException with its status recorded. Tests drive the main looper by
 * hand through idle(), and teardown removes the guard and the cancel flag before destroying the
 * activity.
 */
package app.core.pay.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;

import app.sdk.bridge.SdkBridge;
import com.device.info.DeviceInfo;
import com.dialog.CloseDialogActivity;
import com.dorvebex.DorveBexActivity;
import com.fy.ayck.mi.R;
import com.fy.ayck.mi.Start;
import com.talletra.XiaomiPlugin;
import com.xiaomi.gamecenter.sdk.TestExit;
import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Built and set up fresh in each test's setup and torn down in end(); game is the activity it
     * holds.
     */
    private ActivityController<DorveBexActivity> controller;
    private DorveBexActivity game;

    @Before
    public void freshProcess() throws Exception {
        // the app's singletons outlive a test here; start them as a new process would
        Field instances = app.core.sdk.base.common.SingletonBase.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // The field is nulled before init so that this test's init runs against the current
        // Application rather than one from an earlier test.
        Field application = DeviceInfo.class.getDeclaredField("application");
        application.setAccessible(true);
        application.set(DeviceInfo.getInstance(), null);
        DeviceInfo.getInstance().init(app);
        AdRequest.getInstance().applicationAttachBaseContext(app, app);
        // Emptied before the guard goes in, so index 0 of the list is the status of this test's
        // first exit request.
        Start.ExitGuard.requested.clear();
        // With the guard installed, an exit request throws SecurityException inside the queued
        // task, which idle() hands back instead of ending the test JVM.
        System.setSecurityManager(new Start.ExitGuard());
        controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        game = controller.get();
    }

    @After
    public void end() {
        // The guard is removed before the activity is destroyed, so teardown runs without it.
        System.setSecurityManager(null);
        TestExit.setCancelled(false);
        controller.pause().stop().destroy();
    }

    private XiaomiPlugin channel() {
        // Adapter key 3 is the Xiaomi channel, as PayTest checks with an instanceof.
        return (XiaomiPlugin) AdRequest.getInstance().getAdapter(3);
    }

    /** Runs the main thread's queue and returns what a task on it threw, or null. */
    private static Throwable idle() {
        // Throwable rather than Exception is caught, so an Error thrown by a queued task is also
        // returned to the caller.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    private static void assertThrownByAppExiter(Throwable t) {
        // AppExiter's ActivityManager comes from a hidden service name, so exitApp stops at its first use
        assertTrue(String.valueOf(t), t instanceof NullPointerException);
        // Checks the top stack frame so that an NPE raised anywhere other than exitApp itself
        // fails the test.
        assertEquals("app.shutdown.AppExiter.exitApp", t.getStackTrace()[0].getClassName() + "." + t.getStackTrace()[0].getMethodName());
    }

    @Test
    public void theChannelAsksTheUserAndOnlyAConfirmReachesAppExiter() {
        // Signs in through the channel first; the idle lets the queued login work finish before
        // isLoggedIn is read.
        XiaomiPlugin.startLoginFlow(channel(), game, null);
        idle();
        assertTrue(XiaomiPlugin.isLoggedIn(channel()));
        assertTrue(game.isSupportExit());
        // With the cancel flag set, the channel's confirm answers cancel: nothing is thrown, the
        // activity keeps running and no resume is left pending.
        TestExit.setCancelled(true);
        game.openExitGame();
        assertEquals(null, idle());
        assertFalse(game.isFinishing());
        assertFalse(XiaomiPlugin.isPendingResume(channel()));
        TestExit.setCancelled(false);
        // With the flag cleared, the confirm reaches AppExiter, and the channel's background
        // scheduler has been shut down by then.
        game.openExitGame();
        assertThrownByAppExiter(idle());
        assertTrue(channel().backgroundScheduler.isShutdown());
    }

    @Test
    public void whenNoOneIsSignedInTheChannelKillsTheProcessAndExits() {
        // No login was done, so the exit request reaches the guard: the first idle returns its
        // SecurityException with status 0, and the second idle runs what was still queued, after
        // which the process counts as killed.
        game.openExitGame();
        Throwable refused = idle();
        assertTrue(String.valueOf(refused), refused instanceof SecurityException);
        idle();
        assertEquals(0, (int) Start.ExitGuard.requested.get(0));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withoutAChannelCallbackTheExitDialogCancelsOrRunsTheGamesExit() {
        // A null channel callback makes openExitGame show the app's own two-button dialog instead.
        AdRequest.getInstance().setOpenExitGameCallback(null);
        assertTrue(game.isSupportExit());
        final SdkBridge.ExitCallback gameExit = SdkBridge.getInstance().getExitCallBack();
        final boolean[] ran = new boolean[1];
        // The wrapper records whether the game's exit callback ran while still passing the call on
        // to it.
        SdkBridge.getInstance().setExitCallBack(new SdkBridge.ExitCallback() {
            @Override
            public void onExit() {
                ran[0] = true;
                gameExit.onExit();
            }
        });
        game.openExitGame();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The right button only dismisses the dialog; the exit callback does not run.
        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ran[0]);
        game.openExitGame();
        idle();
        try {
            // The left button runs the exit inside performClick itself, so the NPE from exitApp is
            // thrown here rather than from the looper.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
            fail("AppExiter.exitApp returned");
        } catch (NullPointerException e) {
            assertThrownByAppExiter(e);
        }
        assertTrue(ran[0]);
    }

    @Test
    public void theCloseScreenClosesOnlyByItsButton() {
        CloseDialogActivity screen = Robolectric.buildActivity(CloseDialogActivity.class).setup().get();
        // A back press leaves the screen open; only the button with id nlv finishes it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.nlv).performClick();
        assertTrue(screen.isFinishing());
    }
}
