/*
 * Hosts a WebView that a caller opens for a result, loads the url passed as an intent extra, and
 * reports back through result codes set with setResult. Page events go through WebViewClientImpl,
 * which toggles the loading view and error layout using loadProgress as a flag, and through
 * WebChromeClientImpl, which sets the title, shows alert dialogs and starts the file chooser. A
 * chooser request stores the page's callback in filePathCallback and launches a chooser with
 * request code 36865; onActivityResult answers that callback and then clears it. Page JavaScript
 * reaches the activity through JsBridge, which sets result 2 or 3 and can close the page.
 * DownloadHandler asks the user before queuing a download with Downloader. Intent extra keys and
 * the dialog, toast and button texts come from StringDecoder, and several of them are chosen by
 * the device's locale language.
 */
package com.braratra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fy.ayck.mi.R;

import java.math.BigDecimal;

import lib.core.core.util.StringDecoder;
import lib.service.core.core.download.DownloadInfo;
import lib.service.core.util.lib.Downloader;
import lib.service.core.util.lib.Downloader.Request;
import sdk.core.common.util.log.Logger2;

public class WebViewActivity extends Activity {   
	
	public WebView webView;  
	/**
	 * Shown from each page start until the page finishes or a load error arrives.
	 */
	public View loadingView = null; 
	/**
	 * Used as a flag rather than a percentage: it becomes 1 after a main-frame load error so that
	 * onPageFinished shows the error layout again, and returns to 0 after a retry or a navigation.
	 */
	public int loadProgress = 0; 
	/**
	 * Holds the page's pending chooser callback between onShowFileChooser and onActivityResult,
	 * which answers it once and then sets it to null.
	 */
	public ValueCallback<Uri[]> filePathCallback;


	/**
	 * Hidden at creation and at every page start; shown after a main-frame error and after any
	 * page that finishes while loadProgress is 1.
	 */
	public RelativeLayout errorLayout;
	public TextView retryButton;

	// the request code of the browser started by open: its results (2 reward, 3 jump) come back to the starter
	public static final int REQUEST_CODE = 36866;

	/**
	 * Starts this activity for a result with REQUEST_CODE. An empty url is stored as null, which
	 * makes onCreate show a toast and finish instead of loading anything.
	 */
	public static void open(Activity activity, String url) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra(StringDecoder.Secondary.elements(new byte[]{}, 237), TextUtils.isEmpty(url) ? null : url);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState); 
        
        getPackageName();
		setContentView(R.layout.vzj);

		loadingView = findViewById(R.id.xrc);
		errorLayout = findViewById(R.id.wh3);
		retryButton = findViewById(R.id.jf2);
		errorLayout.setVisibility(View.GONE);

        TextView tmpCloseButton = findViewById(R.id.n1g);
        // The close button text is replaced only when the device language differs from a decoded
        // language code; otherwise the layout's own text is kept.
        if(tmpCloseButton != null && !getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.elements(new byte[]{}, 254)))
        {
        	tmpCloseButton.setText(StringDecoder.Secondary.elements(new byte[]{}, 26));
        }
		
        webView = findViewById(R.id.itu);  
        WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        
        webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(true);
		
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDisplayZoomControls(false);
		
		// The mixed-content mode exists from API 21 and the Safe Browsing switch from API 26, so
		// each setting is guarded by the SDK level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			webSettings.setSafeBrowsingEnabled(true);
        
        // Three extras are read: the url stored by open, a title extra whose presence changes the
        // layout, and a size extra that drives zoom, text scaling and the title text.
        Intent intent = getIntent();  
        String url = intent.getStringExtra(StringDecoder.Secondary.elements(new byte[]{}, 237));  
        String title = intent.getStringExtra(StringDecoder.elements(new byte[]{}, 9));    
		String size = intent.getStringExtra(StringDecoder.elements(new byte[]{}, 69));

	    // Built-in zoom is turned on only when size equals one of two decoded values; an empty
	    // size or any other value disables it.
	    if(!TextUtils.isEmpty(size) && (size.equals(StringDecoder.Secondary.elements(new byte[]{}, 54)) || size.equals(StringDecoder.Secondary.elements(new byte[]{}, 246))))
		{
		    webSettings.setBuiltInZoomControls(true);
		}
		else
		{
			webSettings.setBuiltInZoomControls(false);
		}

		// Landscape keeps the default text zoom. Text is rescaled only in portrait, and only when
		// size equals the same decoded string used as the title extra key.
		int orientation = this.getResources().getConfiguration().orientation;
		switch(orientation)
		{
		case Configuration.ORIENTATION_LANDSCAPE:
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (!TextUtils.isEmpty(size) && size.equals(StringDecoder.elements(new byte[]{}, 9)))
			{
				// scale the text relative to an 860px wide layout
			    DisplayMetrics metrics = getResources().getDisplayMetrics();
				float fontWidth = metrics.widthPixels;
				float contentWidth = 860;
				double factor = fontWidth/contentWidth;
				float scale = 2.5f;
				BigDecimal origin = new BigDecimal(factor);
				// The ratio is rounded to two decimals, half up, before scaling. For example, a
				// 1080px screen gives 1080/860 = 1.2558, which rounds to 1.26, so the text zoom is
				// (int)(2.5 * 100 * 1.26) = 315 percent. A 720px screen gives 0.84 and 210
				// percent.
				origin = origin.setScale(2,BigDecimal.ROUND_HALF_UP);
				double ret_ = origin.doubleValue();
				webSettings.setTextZoom((int)(scale * 100.0 *ret_));
			}
			break;
		}
        // A null url shows a language-dependent toast and calls finish(). Because finish does not
        // return, the rest of onCreate still runs and sets up listeners on the closing activity.
        if(url != null)
        {		     	
        	webView.loadUrl(url);  
        }
        else
        {
        	Toast.makeText(WebViewActivity.this,getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.Secondary.elements(new byte[]{}, 179))?StringDecoder.elements(new byte[]{}, 32):StringDecoder.Secondary.elements(new byte[]{}, 85),Toast.LENGTH_SHORT).show();
        	finish();
        }
		Logger2.log(StringDecoder.elements(new byte[]{}, 10),StringDecoder.Secondary.elements(new byte[]{}, 100) + url);

		// Retry fades the button in over 300 ms and hides the error layout. It then reloads the
		// url captured from the intent and resets loadProgress to 0, so onPageFinished will not
		// show the error again. With an empty url it only hides the layout.
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
				anim.setDuration(300L);
				anim.start();

				if (webView != null) {
					errorLayout.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(url)) {
						if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
						loadProgress = 0;
				        webView.loadUrl(url);
					}
				}
			}
		});
        
	    webView.setWebViewClient(new WebViewClientImpl());  
	    webView.setWebChromeClient(new WebChromeClientImpl());
	    webView.setDownloadListener(new DownloadHandler());
	    // The bridge is exposed to page JavaScript under a decoded object name.
	    webView.addJavascriptInterface(new JsBridge(), StringDecoder.Secondary.elements(new byte[]{}, 161));


	    // The size extra also serves as the initial title text; onReceivedTitle may later replace
	    // it with the page title.
	    if (size != null)
        {
        	TextView titleTextView = findViewById(R.id.bj0);
        	titleTextView.setText(size);      	
        }

	    // When a title extra is present, the close image button is removed from its parent. The
	    // WebView is then laid out again to fill the parent below view yi8, with no margins.
	    if (title != null)
		{
			ImageButton btnCloseButton = findViewById(R.id.tq8);
			if (btnCloseButton != null)
			{
		        ViewGroup viewGroup = (ViewGroup)btnCloseButton.getParent();
		        if (viewGroup != null)
		        {
		        	viewGroup.removeView(btnCloseButton);
		        }
		        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.addRule(RelativeLayout.BELOW, R.id.yi8);
				lp.setMargins(0, 0, 0, 0);
				webView.setLayoutParams(lp);
			}
		}
    }

	/**
	 * Only the file chooser callback is answered. RESULT_OK from request 36865 passes the picked
	 * Uri, or null when the intent has no data. RESULT_CANCELED passes null whatever the request
	 * code. Other result codes, and RESULT_OK from other requests, leave the callback pending.
	 */
	@Override
	public void onActivityResult(int requestCode,int resultCode, Intent intent) 
	{
		Log.d(StringDecoder.Secondary.elements(new byte[]{}, 91), StringDecoder.elements(new byte[]{}, 55) + requestCode + StringDecoder.elements(new byte[]{}, 56));
		
        switch (resultCode)
        {
            case Activity.RESULT_OK:
            	// 36865 is the request code used by startFileChooser
            	if (requestCode != 36865 || null == filePathCallback)
            	{
            		return;
            	}
            	Uri result = (intent == null) ? null : intent.getData();            	  	            		
            	filePathCallback.onReceiveValue(result == null ? null : new Uri[] { result });  
                break;
            case Activity.RESULT_CANCELED:
            	if (null == filePathCallback)
            	{
            		return;
            	}
            	filePathCallback.onReceiveValue(null);
                break;
            default:        
            	return;
        }
        // Clearing the field after answering stops a later result from calling the same callback a
        // second time.
        filePathCallback = null;
	}

	@Override  
    public boolean onKeyDown(int keyCode,KeyEvent event) {  
        // The back key always closes the activity through onBackPressed instead of stepping back
        // through the WebView history.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {  
            onBackPressed();
            return true;  
        }  
        else
        {
            return super.onKeyDown(keyCode, event);  
        } 
    }  
	
	@Override  
    public void onBackPressed() {  
		// Finishes without calling setResult, so the starter gets RESULT_CANCELED unless a
		// JsBridge call has already set result 2 or 3.
		finish();
    }   
  
	public class WebChromeClientImpl extends WebChromeClient  
	{  		
        @Override  
        public void onReceivedTitle(WebView view, String title) {  
            super.onReceivedTitle(view, title);   
            

			Log.d(StringDecoder.Secondary.elements(new byte[]{}, 92),StringDecoder.elements(new byte[]{}, 153) + title); 
        	String preH5Title = getIntent().getStringExtra(StringDecoder.Secondary.elements(new byte[]{}, 183));  
            
        	TextView titleTextView = findViewById(R.id.bj0);
            // The page title is shown only when this extra is missing or empty; otherwise the
            // title view keeps its current text.
            if (preH5Title == null || preH5Title.length() == 0)
            {
            	titleTextView.setText(title);      	
            }                           
        }  

		@Override  
        public void onProgressChanged(WebView view, int progress) {  
            super.onProgressChanged(view, progress);  
            

            String logMsg = StringDecoder.Secondary.elements(new byte[]{}, 83) + progress; 
			Log.d(StringDecoder.Secondary.elements(new byte[]{}, 74),logMsg); 
                     
            // Stores the latest progress, from 0 to 100, in errorState.
            errorState = progress; 
        }

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
								 JsResult result) {
			Log.d(StringDecoder.elements(new byte[]{}, 146),StringDecoder.Secondary.elements(new byte[]{}, 44) + message);
			
	        AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());  
	        String alertTitle = StringDecoder.elements(new byte[]{}, 208);
	        String ok = StringDecoder.elements(new byte[]{}, 109);
	        // The dialog title and button text switch to a second decoded pair when the device
	        // language differs from a decoded language code.
	        if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.elements(new byte[]{}, 7)))
	        {
	        	alertTitle = StringDecoder.Secondary.elements(new byte[]{}, 233);
	        	ok=StringDecoder.elements(new byte[]{}, 42);
	        }
	        localBuilder.setTitle(alertTitle).setMessage(message).setPositiveButton(ok,null);  
	        // The key listener consumes every key, back included, and setCancelable(false) also
	        // blocks taps outside, so the dialog closes only through its positive button.
	        localBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() { 
	        	
	            @Override
	            public boolean onKey(DialogInterface dialog, int keyCode,android.view.KeyEvent event) { 
	    			Log.v(StringDecoder.elements(new byte[]{}, 251), StringDecoder.elements(new byte[]{}, 254) + keyCode + StringDecoder.Secondary.elements(new byte[]{}, 33) + event);
	                return true;  
	            }  
	        });  
	        localBuilder.setCancelable(false);  
	        localBuilder.create().show();  
	   
	        // The JsResult is confirmed at once, before the user closes the dialog, so the page
	        // script resumes without waiting. Returning true keeps the WebView from showing its
	        // own alert.
	        result.confirm();  
	        return true;  
		}
		
		@Override
		public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback,WebChromeClient.FileChooserParams fileChooserParams) 
		{
			Log.d(StringDecoder.elements(new byte[]{}, 95), StringDecoder.elements(new byte[]{}, 78));   	        

			// The callback is kept on the activity so that onActivityResult can answer it.
			// Returning true tells the WebView that the chooser is handled here.
			WebViewActivity.this.filePathCallback = filePathCallback;
	        
	        startFileChooser();
	        return true;
		}
	}
	/**
	 * Opens a system chooser over an intent built from a decoded action, category and MIME type.
	 * The request code 36865 is what onActivityResult checks before passing the picked Uri back.
	 */
	public final void startFileChooser()
	{
	    Intent intent = new Intent(StringDecoder.elements(new byte[]{}, 234));
	    intent.addCategory(StringDecoder.Secondary.elements(new byte[]{}, 244));
	    intent.setType(StringDecoder.Secondary.elements(new byte[]{}, 225));
	    String title = StringDecoder.elements(new byte[]{}, 6);
	    startActivityForResult(Intent.createChooser(intent,title), 36865);
	}

	public void onCloseButtonClick(View view) {
		onBackPressed();
	}

	/**
	 * Sets result 2 with no data and finishes at once, so no params extra reaches the starter,
	 * unlike giveReward.
	 */
	public void onFreegetButtonClick(View view) {
		setResult(2);
		finish();
	}

	/**
	 * Page JavaScript calls these methods on a WebView thread, not the UI thread. giveReward and
	 * jumpTo only set the result, which reaches the starter when the activity later finishes; the
	 * last call made before that wins.
	 */
	public final class JsBridge {
		@JavascriptInterface()
		public void giveReward(String params) {
			Intent intent = new Intent();
			intent.putExtra(StringDecoder.elements(new byte[]{}, 156), params);
			WebViewActivity.this.setResult(2, intent);
		}

		@JavascriptInterface
		public void jumpTo(String params) {
			Intent intent = new Intent();
			intent.putExtra(StringDecoder.Secondary.elements(new byte[]{}, 14), params);
			WebViewActivity.this.setResult(3, intent);
		}

		@JavascriptInterface
		public void goback() {
			// Closes the activity like the back key and delivers whatever result was set before.
			WebViewActivity.this.onBackPressed();
		}
	}

	/**
	 * Keeps at most one confirmation dialog. The dialog field is non-null while one is showing,
	 * and each button and the cancel listener clear it, so the next download builds a fresh
	 * dialog.
	 */
	public class DownloadHandler implements DownloadListener {
		public Dialog dialog;
		public String url;

		@Override
		public void onDownloadStart(String stUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
			showDownloadDialog(stUrl);
		}

		public final void showDownloadDialog(String url) {
			// The url is updated even while a dialog is already open, so confirming downloads the
			// most recent url, not the one that opened the dialog.
			this.url = url;
			if (dialog == null) {
				String tmpTitle = StringDecoder.elements(new byte[]{}, 75);
				String tmpMessage = StringDecoder.elements(new byte[]{}, 122);
				String tmpPositiveButtonText = StringDecoder.Secondary.elements(new byte[]{}, 173);
				String tmpNegativeButtonText = StringDecoder.elements(new byte[]{}, 181);
				if (!WebViewActivity.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.Secondary.elements(new byte[]{}, 28))) {
					tmpTitle = StringDecoder.Secondary.elements(new byte[]{}, 147);
					tmpMessage = StringDecoder.Secondary.elements(new byte[]{}, 204);
					tmpPositiveButtonText = StringDecoder.Secondary.elements(new byte[]{}, 236);
					tmpNegativeButtonText = StringDecoder.elements(new byte[]{}, 240);
				}
				dialog = new AlertDialog.Builder(WebViewActivity.this)
						.setTitle(tmpTitle)
						.setMessage(tmpMessage)
						.setPositiveButton(tmpPositiveButtonText, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								downloadFile(DownloadHandler.this.url);
								DownloadHandler.this.dialog = null;
							}
						})
						.setNegativeButton(tmpNegativeButtonText, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								DownloadHandler.this.dialog = null;
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								DownloadHandler.this.dialog = null;
							}
						})
						.show();
				// Outside taps do not dismiss the dialog, but back still cancels it, and the
				// cancel listener then clears the field.
				dialog.setCanceledOnTouchOutside(false);
			}
		}

		/**
		 * Of the DownloadInfo fields, url and mimeType go into the Request. The MIME type is one
		 * of two decoded values chosen by the device language. The title gets the current time in
		 * milliseconds appended, so each queued download has a distinct name.
		 */
		public final void downloadFile(String url) {
			DownloadInfo param = new DownloadInfo();
			param.TAG = 0;
			param.statusCode = 0;
			param.instance = 1;
			param.mimeType = WebViewActivity.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.elements(new byte[]{}, 209)) ? StringDecoder.elements(new byte[]{}, 114) : StringDecoder.Secondary.elements(new byte[]{}, 98);
			param.url = url;
			param.flag = 0;

			Downloader downloader = Downloader.getInstance(WebViewActivity.this);
			Request req = new Request(param.url);
			req.setMimeType(param.mimeType);
			String title = StringDecoder.elements(new byte[]{}, 9) + System.currentTimeMillis();
			req.setTitle(title);
			downloader.enqueue(req);
		}
	}
	
	
	public int errorState;
	
	/**
	 * Error callbacks set loadProgress to 1 and issue new loads. Those loads start and finish
	 * pages too, so onPageStarted hides the error layout again and onPageFinished shows it again
	 * while loadProgress stays 1.
	 */
	public class WebViewClientImpl extends WebViewClient  
	{  		
		@Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.d(StringDecoder.Secondary.elements(new byte[]{}, 199), StringDecoder.Secondary.elements(new byte[]{}, 211) + description);

			loadProgress = 1;

			if (loadingView != null) loadingView.setVisibility(View.GONE);

			if (view != null) {
				view.loadUrl(StringDecoder.Secondary.elements(new byte[]{}, 60));
				// view and webView are the same WebView here, since this client is set only on
				// webView.
				webView.loadUrl(StringDecoder.Secondary.elements(new byte[]{}, 9) + StringDecoder.elements(new byte[]{}, 24));
			}
			if (errorLayout != null) errorLayout.setVisibility(View.VISIBLE);
	    }

		@TargetApi(Build.VERSION_CODES.M) @Override public void onReceivedError(WebView v, WebResourceRequest r, WebResourceError e) {
			// Failures of subresources such as images or scripts are ignored; only a main-frame
			// error switches the page to the error state.
			if (!r.isForMainFrame()) return;
			Log.d(StringDecoder.Secondary.elements(new byte[]{}, 247), StringDecoder.Secondary.elements(new byte[]{}, 13) + e);

			loadProgress = 1;

			if (loadingView != null) loadingView.setVisibility(View.GONE);

			if (v != null) {
				v.loadUrl(StringDecoder.elements(new byte[]{}, 197));
				webView.loadUrl(StringDecoder.Secondary.elements(new byte[]{}, 107) + StringDecoder.Secondary.elements(new byte[]{}, 10));
			}
			if (errorLayout != null) errorLayout.setVisibility(View.VISIBLE);
		}

		@Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(StringDecoder.Secondary.elements(new byte[]{}, 250), StringDecoder.elements(new byte[]{}, 21));
			
			// Every navigation passed to this method clears the error state first, whether the
			// page stays in the WebView or is handed to another app.
			errorLayout.setVisibility(View.GONE);
			loadProgress = 0;
            
			// URLs outside the two handled schemes are passed on to other apps
			if (!url.startsWith(StringDecoder.elements(new byte[]{}, 7)) 
				&& !url.startsWith(StringDecoder.Secondary.elements(new byte[]{}, 217)))
			{
				try
				{   
	                Uri uri = Uri.parse(url);   
	                Intent intent = new Intent(StringDecoder.elements(new byte[]{}, 233), uri);   
	                startActivity(intent);                 
	                return true;                
				} 
				catch (Exception e) 
				{                	
					// If no activity can take the URL, startActivity throws, and returning false
					// lets the WebView try to load it itself.
					return false;   
				}   
			}  			
			// Returning false keeps URLs with the two handled prefixes inside the WebView.
			return false;
        }  
	
		@Override  
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);   
			Log.d(StringDecoder.Secondary.elements(new byte[]{}, 229), StringDecoder.Secondary.elements(new byte[]{}, 160));
			// Hides any error layout left over at every page start, including the loads issued by
			// the error callbacks.
			errorLayout.setVisibility(View.GONE);
			if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        }  
	
        @Override  
        public void onPageFinished(WebView view, String url) 
        {  
			Log.d(StringDecoder.elements(new byte[]{}, 104), StringDecoder.Secondary.elements(new byte[]{}, 169));
			if (loadingView != null) {

				loadingView.setVisibility(View.GONE);
			}
			// Only a load that followed an error leaves loadProgress at 1, so the error layout
			// reappears after that page finishes.
			if (loadProgress == 1 && errorLayout != null) {
				errorLayout.setVisibility(View.VISIBLE);
			}
		}  
	} 
}
