/*
 * Checks that DorveBexActivity.openMarket starts a view intent whose data is the market details
 * URI for the given package. The intent is read from the activity's shadow, and the controller is
 * torn down afterwards.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.dorvebex.DorveBexActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlatformInfoTest {
    @Test
    public void openMarketStartsTheMarketIntentForThePackage() {
        ActivityController<DorveBexActivity> controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        DorveBexActivity game = controller.get();
        game.openMarket("com.example.game");
        // Null here means openMarket started nothing, and the next line then throws.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.game", started.getDataString());
        controller.pause().stop().destroy();
    }
}
