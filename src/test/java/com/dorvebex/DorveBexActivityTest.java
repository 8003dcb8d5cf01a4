/*
 * Runs DorveBexActivity under Robolectric. The tests check that the manifest's Application starts,
 * that the resumed activity registers with SdkBridge and the EventBus, and that key input follows
 * pause and resume. They also check that a posted GameEvent becomes a Unity message and that a
 * deep link's query parameters reach SdkBridge.
 */
package com.dorvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import app.sdk.bridge.SdkBridge;
import com.unity3d.player.UnityPlayer;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DorveBexActivityTest {
    @Test
    public void startsThroughTheManifestAndJoinsTheHub() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DorveBexApplication);
        DorveBexActivity activity = Robolectric.buildActivity(DorveBexActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertSame(activity, SdkBridge.getInstance().getActivity());
        assertTrue(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void keysFollowTheGameAcrossPauseAndResume() {
        ActivityController<DorveBexActivity> controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        DorveBexActivity activity = controller.get();
        // Lets the delayed work from startup run before the test changes the key state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.setKeyEnable(false);
        // Keys turned off by the game stay off after a pause and resume, even once the delay has
        // passed.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.getKeyEnable());
        activity.setKeyEnable(true);
        // Pausing turns keys off at once, and resuming restores the value the game last set only
        // after a delay of no more than one second of looper time.
        controller.pause();
        assertFalse(activity.getKeyEnable());
        controller.resume();
        assertFalse(activity.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getKeyEnable());
    }

    @Test
    public void aPostedEventReachesUnity() {
        Robolectric.buildActivity(DorveBexActivity.class).setup();
        UnityPlayer.messages.clear();
        // Delivery happens on the main looper, so the Unity message is counted only after idling.
        EventBus.getDefault().post(new GameEvent(0, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UnityPlayer.messages.size());
    }

    @Test
    public void aLinkWithQueryParametersAndNoExtrasGivesItsDeeplinkParams() {
        // An ACTION_VIEW intent with no extras; its query parameter from=push should come back as
        // an entry of the deeplink params map.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=push"));
        Robolectric.buildActivity(DorveBexActivity.class, link).setup();
        assertEquals("push", SdkBridge.getInstance().getDeeplinkParams().get("from"));
    }
}
