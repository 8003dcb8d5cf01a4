/*
 * Holds the content of one native ad (text, image and icon URLs, bitmaps, views and callbacks) in
 * public fields that other code fills and that getters read back. Both attach methods first hand
 * the views to an optional callback. Then, when an AdRequest is present and its status is not -1,
 * they record one of two string pairs chosen by isEnabled and flush. destroy resets and releases
 * the request and drops the bitmaps, views, status list and most callbacks.
 */
package app.plugin.preview.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.util.crypto.text.StringCipher;
import app.common.util.crypto.text.StringDecoder;
import app.plugin.preview.core.AdRequest;
import app.plugin.sdk.ad.log.Logger2;

public class NativeAdData  {

    public AdRequest adRequest;
    public AdContainerView adContainerView;
    public ResultCallback resultCallback;
    public Object adView;
    /**
     * Starts empty; destroy clears it and then sets it to null, so getStatusCodes returns null
     * after destroy.
     */
    public List<String> adListV = new ArrayList<>();
    public Bitmap imageBitmap;
    public Bitmap logoBitmap;
    public String title;
    public String description;
    public String iconUrl;
    public String imageUrl;
    public String buttonText;
    public String source;
    public AdApi adApi;
    /**
     * Optional; attachApiViews passes it the adApi argument of that call, not this adApi field.
     */
    public AdApiBinder adApiBinder;
    public View adContainer;
    /**
     * Optional; when set, attachFrameViews hands it the views before any recording takes place.
     */
    public ResultCallback2 resultCallback2;
    public NativeAdData(){}
    public NativeAdData(Context context,AdRequest adRequest){
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setImageBitmap(Bitmap adImage) {
        this.imageBitmap = adImage;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setContainer(AdContainerView adContainerView) {
        this.adContainerView=adContainerView;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void attachViews(ViewGroup adView, List<View> clickableViews, ViewGroup.LayoutParams params) {
        // params must really be a FrameLayout.LayoutParams, otherwise the cast throws
        // ClassCastException before the callback or recording runs.
        attachFrameViews(adView,clickableViews, (FrameLayout.LayoutParams)params);
    }

    public void attachFrameViews(ViewGroup adView, List<View> clickableViews, FrameLayout.LayoutParams layoutParams) {
        if(null != resultCallback2){
            resultCallback2.onAttach(adView,clickableViews,layoutParams);
        }
        // A missing request or a status of -1 skips both recording and flushing; otherwise exactly
        // one record call is made and both branches end in the same flush.
        if(null != adRequest && adRequest.getStatus()!=-1){
            if(adRequest.isEnabled()){
                adRequest.record(StringDecoder.decode(new byte[]{},67),StringDecoder.decode(new byte[]{},8));
            }else{
                adRequest.record(StringDecoder.decode(new byte[]{},85),StringCipher.decode(new byte[]{},56));
            }
            adRequest.flush();
        }

    }

    public String getButtonText() {
        return buttonText;
    }

    public Bitmap getLogoBitmap() {
        return logoBitmap;
    }

    public String getSource() {
        return source;
    }

    public List<String> getStatusCodes() {
        return adListV;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public View getView() {
        return adContainer;
    }

    public void attachApiViews(AdApi adApi, List<View> staticViews, FrameLayout.LayoutParams layoutParams) {
        // The binder receives the adApi passed in here, which can differ from the adApi field.
        if(null != adApiBinder){
            adApiBinder.bind(adApi,staticViews,layoutParams);
        }
        // Same gating as attachFrameViews: only a present request whose status is not -1 records,
        // with the string pair chosen by isEnabled, then flushes.
        if(null != adRequest && adRequest.getStatus()!=-1){
            if(adRequest.isEnabled()){
                adRequest.record(StringDecoder.decode(new byte[]{},132),StringDecoder.decode(new byte[]{},236));
            }else{
                adRequest.record(StringCipher.decode(new byte[]{},95),StringCipher.decode(new byte[]{},70));
            }
            adRequest.flush();
        }
    }

    /**
     * The request is reset before the log call and released near the end, but the adRequest field
     * itself is never cleared, so later attach calls still reach that released request.
     */
    public void destroy() {
        if(null != adRequest){
            adRequest.reset();
        }
        Logger2.log(StringCipher.decode(new byte[]{},236),StringCipher.decode(new byte[]{},147));
        // The isRecycled check keeps recycle from running on a bitmap that is already recycled;
        // logoBitmap is only dereferenced, not recycled.
        if(null != imageBitmap && !imageBitmap.isRecycled()){
            imageBitmap.recycle();
        }
        imageBitmap=null;
        logoBitmap=null;
        if(null != adView){
            adView=null;
        }
        if(null != adListV){
            adListV.clear();
            adListV = null;
        }
        if(null != resultCallback){
            resultCallback = null;
        }
        if(null != resultCallback2){
            resultCallback2 = null;
        }
        if(null != adContainerView){
            adContainerView = null;
        }
        if(null != adApi){
            adApi = null;
        }
        if(null != adRequest){
            adRequest.release();
        }
        if(null != adContainer){
            adContainer = null;
        }
    }
    public interface ResultCallback{

    }

    /**
     * Events an ad reports to its listener: display, click, close, video start and completion, and
     * errors carrying a numeric code and a message.
     */
    public interface AdApi {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoStart();

        void onVideoComplete();

        void onError(int code,String message);
    }

    public interface AdContainerView{

    }

    /**
     * Supplied by other code so that attachApiViews can delegate view binding for an AdApi.
     */
    public interface AdApiBinder {
        void bind(AdApi adApi, List<View> staticViews, FrameLayout.LayoutParams layoutParams);
    }
    /**
     * Supplied by other code so that attachFrameViews can delegate attaching the ad and clickable
     * views.
     */
    public interface ResultCallback2 {
        void onAttach(ViewGroup adView, List<View> clickableViews, FrameLayout.LayoutParams layoutParams);
    }
}
