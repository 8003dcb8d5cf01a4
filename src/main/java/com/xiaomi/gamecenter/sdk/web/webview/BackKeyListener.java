/*
 * Handles the back key for an SdkWebView by choosing, on each press, one of three ways back: a
 * back event sent to the page when history navigation is off, a jump to the target the history
 * handler returns, or the inner WebView's own history. When none of these applies it returns
 * false, so the key goes on to the default handling.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringcipher.runtime.runtime.decoding.decoding.StringDecoder2;
import stringcipher.runtime.runtime.decoding.decoding.StringDecoder;

/**
 * @description: 返回键监听
 */
public class BackKeyListener implements View.OnKeyListener {
    /**
     * Handed to PatchProxy.proxy on every onKey call, together with that method's fixed index and
     * signature.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkWebView webView;

    public BackKeyListener(SdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Hot-patch dispatch: a loaded patch may replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 2019, new Class[]{View.class, int.class, KeyEvent.class}, boolean.class);
        // When the patch handles the call, its result is returned as is and nothing below runs.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the press is acted on; the matching release and every other key fall through to
        // return false, so one back press takes one step back, not two.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            // With history navigation off, the page gets the back event and the key is consumed
            // whatever the page does with it.
            if (!SdkWebView.isHistoryNavigationEnabled(webView)) {
                Logger.e(StringDecoder.decode(new byte[]{}, 232));
                webView.dispatchBack(StringDecoder.decode(new byte[]{}, 142));
                return true;
            }
            Logger.e(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 235));
            Logger.e(StringDecoder.decode(new byte[]{}, 91));

            // A null or empty result means the handler has no entry to return to, so the WebView's
            // own history is tried next.
            String goBackList = webView.historyHandler.gobackHistory();
            Logger.e(StringDecoder.decode(new byte[]{}, 43) + goBackList);
            if (!TextUtils.isEmpty(goBackList)) {
                webView.navigateTo(goBackList);
                return true;
            }

            // At the start of the WebView history canGoBack is false, so the method returns false
            // and the activity handles the back key.
            if (webView.getWebView().canGoBack()) {
                webView.getWebView().goBack();
                return true;
            }
        }
        return false;
    }
}
