package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.dorvebex.DorveBexActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "file:///android_asset/policy/user_agreement.html";

    @Test
    public void openUrlStartsTheBrowserWithTheUrl() {
        ActivityController<DorveBexActivity> controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        DorveBexActivity game = controller.get();
        game.openUrl(URL);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("Secondary_237"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    @Test
    public void aMissingUrlFinishesWithItsMessage() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get();
        assertTrue(web.isFinishing());
        assertEquals("Secondary_85", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theJsBridgeAndTheFileChooserAnswer() {
        Intent intent = new Intent().putExtra("Secondary_237", URL);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web.new JsBridge().giveReward("coins=5");
        assertEquals(2, shadowOf(web).getResultCode());
        assertEquals("coins=5", shadowOf(web).getResultIntent().getStringExtra("StringDecoder_156"));

        final Uri[][] answer = {{Uri.EMPTY}};
        web.filePathCallback = value -> answer[0] = value;
        web.onActivityResult(36865, Activity.RESULT_OK, null);
        assertNull(answer[0]);

        web.new JsBridge().goback();
        assertTrue(web.isFinishing());
    }
}
