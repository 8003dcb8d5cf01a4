/*
 * Abstract FrameLayout for one ad card, built from an AdConfig whose request it keeps; subclasses
 * supply the views, the images and the show step. statusCode shows the card through instance only
 * when a request is present and the view has no parent. closeAd tears the view down in stages,
 * each in its own try so one failure does not skip the rest. With status 1 it also tells the close
 * listener, reports the request and drops every reference.
 */
package app.popup.view.card.callback;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.core.text.codec.impl.TextCipher;
import app.core.text.codec.impl.TextDecoder;
import app.popup.common.base.registry.AdViewRegistry;
import app.popup.common.base.util.Logger2;
import app.popup.view.ads.AdRequest;
import app.popup.view.ads.AdResource;
import app.popup.view.card.AdApi;
import app.popup.view.card.AdConfig;

public abstract class AdDisplayView extends FrameLayout implements AdDisplay {
    public OnCloseListener closeListener;
    public AdConfig config;
    public List<AdConfig> configs;
    public List<AdRequest> statusCode;
    public AdRequest adRequest;
    //广告所有view
    public List<View> childViews = new ArrayList<>();
    public Bitmap instance;
    public AdApi.State state;
    public boolean showing;
    public Animator animator;

    public AdDisplayView(@NonNull Context context, AdConfig adConfig) {
        this(context, null, adConfig);
    }

    public AdDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, AdConfig adConfig) {
        this(context, attrs, 0, adConfig);
    }

    /**
     * initViews runs from this constructor, before a subclass's own field initializers and
     * constructor body, so it cannot rely on state the subclass sets there.
     */
    public AdDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdConfig adConfig) {
        super(context, attrs, defStyleAttr);
        // config is kept even when it is null or has no request; in that case initViews is skipped
        // and adRequest stays null.
        this.config = adConfig;
        if (adConfig != null && adConfig.getAdRequest() != null) {
            this.config = adConfig;
            this.adRequest = adConfig.getAdRequest();
            initViews();
        }
    }

    //初始化view
    public abstract void initViews();

    public abstract void setAdResources(AdResource resource);

    //设置imageView的属性
    public abstract void setImageViewParams(Bitmap bitmap);

    //设置adview的属性
    public abstract void setMediaViewParams(View view);

    public abstract void lock(AdResource resource, String type);

    public abstract void setAdApi(AdApi adApi);

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void setOnCloseListener(OnCloseListener callback) {
        this.closeListener = callback;
    }


    // status 1 additionally notifies the listener, reports the request and drops all references
    public void closeAd(final int status) {
        try {
            if (animator != null) {
                // Cancelled and cleared first so no running animation acts on the views being
                // removed below.
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            Logger2.statusCode(TextDecoder.decode(new byte[]{}, 241),
                    TextCipher.decode(new byte[]{}, 126), e);
        }

        try {
            this.removeAllViews();
            AdViewRegistry.unregister(this);
            childViews.clear();
        } catch (Exception e2) {
            Logger2.statusCode(TextDecoder.decode(new byte[]{}, 243),
                    TextDecoder.decode(new byte[]{}, 99), e2);
        }
        // Only the reference is dropped; the bitmap is not recycled here, and one that is already
        // recycled keeps its reference.
        if (this.instance != null && !this.instance.isRecycled()) {
            this.instance = null;
        }
        // Any other status stops after the view cleanup, leaving listener, request, config and
        // state set.
        if (status == 1) {
            try {
                if (closeListener != null) {
                    // The listener hears of the close before the request is reported and before
                    // config is destroyed.
                    closeListener.onClose();
                }
                if (this.adRequest != null) {
                    // A status of -1 reports CLOSE, ERROR and FINISH events, each with a parameter
                    // taken from the request and with its width; any other status refreshes the
                    // request instead, and release follows in both cases.
                    if (adRequest.getStatus() != -1) {
                        adRequest.refresh();
                    } else {
                        AdRequest.setView(adRequest.getParam(TextCipher.decode(new byte[]{}, 23)),
                                AdRequest.Event.CLOSE, this.adRequest.getWidth());
                        AdRequest.setView(adRequest.getParam(TextDecoder.decode(new byte[]{}, 53)),
                                AdRequest.Event.ERROR, this.adRequest.getWidth());
                        AdRequest.setView(adRequest.getParam(TextCipher.decode(new byte[]{}, 50)),
                                AdRequest.Event.FINISH, this.adRequest.getWidth());
                    }
                    adRequest.release();
                }
            } catch (Exception e2) {
                Logger2.statusCode(TextCipher.decode(new byte[]{}, 48),
                        TextDecoder.decode(new byte[]{}, 125), e2);
            }

            // A separate try so references are still cleared when reporting above threw.
            try {
                if (this.config != null) {
                    this.config.destroy();
                    this.config = null;
                }
                // After this, a second closeAd(1) finds no listener, request or config, so none of
                // them is called twice.
                this.closeListener = null;
                this.state = null;
                this.adRequest = null;
            } catch (Exception e3) {
                Logger2.statusCode(TextCipher.decode(new byte[]{}, 34),
                        TextCipher.decode(new byte[]{}, 121), e3);
            }
        }
    }

    @Override
    public void statusCode(AdResource TAG) {
        // Without a request nothing is shown and only a warning is logged.
        if (this.adRequest == null) {
            Logger2.warn(TextCipher.decode(new byte[]{}, 100), TextDecoder.decode(new byte[]{}, 238));
        } else if (getParent() != null) {
            Logger2.warn(TextDecoder.decode(new byte[]{}, 213), TextDecoder.decode(new byte[]{}, 179) + this);
            this.adRequest.setParent(TextCipher.decode(new byte[]{}, 110),
                    TextCipher.decode(new byte[]{}, 111), "", "");
        } else {
            instance(TAG);
        }
    }

    public abstract String getTag();

    public abstract void instance(AdResource TAG);

    public abstract boolean isAnimating();

    @Override
    public void onClose() {
        // Closing through onClose always takes the full status 1 path.
        this.closeAd(1);
    }
}
