/*
 * Exercises the in-app browser from end to end. DorveBexActivity.openUrl starts it with the URL as
 * an extra, and it loads that URL, or finishes with a toast when the extra is missing. The tests
 * also cover how it answers the page's JavaScript bridge and file chooser, how it switches its
 * error layout from WebViewClient callbacks, and how it shows one download dialog at a time. Each
 * test builds the activity through Robolectric and drives it through the WebViewClient and
 * DownloadListener that the activity installed on its WebView.
 */
package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import com.dorvebex.DorveBexActivity;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * A bundled asset page, so loading it needs no network.
     */
    private static final String URL = "file:///android_asset/policy/user_agreement.html";

    @Test
    public void openUrlStartsTheBrowserWithTheUrl() {
        ActivityController<DorveBexActivity> controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        DorveBexActivity game = controller.get();
        game.openUrl(URL);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The extra key under which openUrl passes the URL; WebViewActivity is then started from
        // this same intent.
        assertEquals(URL, started.getStringExtra("Secondary_237"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    @Test
    public void aMissingUrlFinishesWithItsMessage() {
        // An intent with no extras, so the URL extra is missing and the activity should give up at
        // once.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get();
        assertTrue(web.isFinishing());
        assertEquals("Secondary_85", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theJsBridgeAndTheFileChooserAnswer() {
        Intent intent = new Intent().putExtra("Secondary_237", URL);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // giveReward is expected to set result code 2 and to return its argument, unchanged, in
        // the result intent.
        web.new JsBridge().giveReward("coins=5");
        assertEquals(2, shadowOf(web).getResultCode());
        assertEquals("coins=5", shadowOf(web).getResultIntent().getStringExtra("StringDecoder_156"));

        // A one-element holder lets the lambda write to it; it starts non-null, so the null check
        // below proves that the callback ran.
        final Uri[][] answer = {{Uri.EMPTY}};
        web.filePathCallback = value -> answer[0] = value;
        // RESULT_OK with no data intent must still answer the pending chooser callback, here with
        // null.
        web.onActivityResult(36865, Activity.RESULT_OK, null);
        assertNull(answer[0]);

        web.new JsBridge().goback();
        assertTrue(web.isFinishing());
    }

    private static WebViewActivity browse() {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("Secondary_237", URL)).setup().get();
    }

    /**
     * A dynamic proxy answers every method with the flag, so isForMainFrame() reports whether the
     * failed request was the page itself or one of its resources.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void onlyAFailedPageShowsTheErrorAndTheNextPageClearsIt() {
        WebViewActivity web = browse();
        // a secure page loads nothing over plain connections
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // a failed image of the page leaves the page; a failed page shows the error
        client.onReceivedError(web.webView, request(false), null);
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        client.onReceivedError(web.webView, request(true), null);
        // The check comes after onPageFinished, so the error layout must stay visible once the
        // failed page has finished loading.
        client.onPageFinished(web.webView, URL);
        assertEquals(View.VISIBLE, web.errorLayout.getVisibility());
        // a link of the page opens the next page, which loads fine
        client.shouldOverrideUrlLoading(web.webView, "https://example.com/next");
        client.onPageStarted(web.webView, "https://example.com/next", null);
        client.onPageFinished(web.webView, "https://example.com/next");
        assertEquals(View.GONE, web.errorLayout.getVisibility());
    }

    @Test
    public void aDownloadDialogLeftWithTheBackKeyLetsTheNextDownloadAsk() {
        DownloadListener downloads = shadowOf(browse().webView).getDownloadListener();
        // The arguments are URL, user agent, content disposition, MIME type and length; only the
        // URL carries a real value.
        downloads.onDownloadStart("https://example.com/a.apk", "", "", "", 1);
        Dialog first = ShadowDialog.getLatestDialog();
        // Back leaves through the dialog's cancel path rather than a button, and idling runs
        // whatever that dismissal posts before the second download asks.
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        downloads.onDownloadStart("https://example.com/a.apk", "", "", "", 1);
        // A new dialog that is showing proves that the activity no longer treats the first one as
        // open.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
