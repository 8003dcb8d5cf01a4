/*
 * Builds an ad card view. initLayout inflates one of two layouts chosen by the configured ad type,
 * binds the title, subtitle, body text and media container, and fills the texts from the client,
 * with fallbacks when they are empty. The media container is then filled by setImageViewParams
 * with a static bitmap or by setMediaViewParams with a media view. Both go through
 * setupMediaContainer, which shows a cover image (given directly or loaded from a URL) under an
 * overlay, and both end by placing the bottom bar at the bottom-right corner. onBind reveals the
 * logo view, at once or after a configured delay, and starts a repeating pulse on the button
 * layout, while onRecycle releases the stored cover bitmap.
 */
package app.popup.view.app.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fy.ayck.mi.R;
import com.widget.MediaView;

import app.core.core.view.view.AltStringDecoder;
import app.core.core.view.view.StringDecoder;
import app.popup.core.view.base.view.ImageLoadListener;
import app.popup.core.view.log.Logger2;
import app.popup.view.app.CardConfig;
import app.popup.view.app.base.BaseCardView;
import app.popup.view.app.holder.ViewHolder;
import app.popup.view.app.listener.ClientListener;
import app.popup.view.core.AdInfo;

public class AdContext extends BaseCardView {

    /**
     * Cover image kept so onRecycle can recycle it. setImageViewParams sets it to an RGB_565 copy,
     * and a successful cover load sets it to the loaded bitmap.
     */
    public Bitmap coverBitmap;

    /**
     * Ad type read from the config in inflateLayout; only 16 and 17 are kept, and any other value
     * becomes 16.
     */
    public int adType;

    public ImageView logoView;

    public TextView subtitleText;

    public TextView bodyText;

    public MediaView mediaContainer;

    public int layoutRes;

    /**
     * Root of the inflated layout, found by R.id.z0k; the layout listener and onBind search for
     * their views inside it.
     */
    public View contentView;

    /**
     * Horizontal bar created in initLayout with the logo-container id, then added to the media
     * container's bottom-right corner by whichever media setup runs.
     */
    public LinearLayout bottomBar;

    public TextView titleText;

    public AdContext(@NonNull Context context, @NonNull CardConfig configuration) {
        super(context, configuration);
    }

    /**
     * Needs initLayout to have set contentView and logoView first, because both are dereferenced
     * here.
     */
    private void setViewListener(TextView viewById) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        client.addListener(new ClientListener() {

        });

        // Runs on each layout pass until the R.id.frn child is at least as large as contentView in
        // both width and height, then unregisters itself.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        FrameLayout.LayoutParams cp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                        int cw = contentView.getWidth();
                        int ch = contentView.getHeight();
                        View r = contentView.findViewById(R.id.frn);
                        int dw = r.getWidth();
                        int dh = r.getHeight();

                        // For example, with content at 1080x600 and the child at 1080x500, the
                        // height falls short, so the child is given 1080x600 and the listener
                        // stays registered for the next pass.
                        if (dw >= cw && dh >= ch) {
                            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            // Reuses contentView's own FrameLayout params object, with its width
                            // and height set to contentView's current size.
                            cp.width = cw;
                            cp.height = ch;
                            r.setLayoutParams(cp);
                        }
                    }
                }
        );

        // Tapping the logo view runs onRecycle, which also frees coverBitmap.
        logoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecycle();
            }
        });
    }

    /**
     * Because a non-null copy is passed, setupMediaContainer takes its given-cover branch and adds
     * the cover and overlay first. The FIT_CENTER image is then stacked above them at full size,
     * and the bottom bar is added last.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.gmi);

        FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(-1, -1);
        mlp.gravity = Gravity.CENTER;
        // The copy, not the caller's bitmap, is kept in coverBitmap, so onRecycle recycles only
        // the copy.
        Bitmap bitmap1 = coverBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupMediaContainer(mediaContainer, bitmap1);

        mediaContainer.addView(imageView, mlp);

        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(bottomBar, logoLp);
        setGGLogo(bottomBar);
    }

    /**
     * The container's ratio is fixed at 1.6. The client's cover goes in first, or a loaded one
     * when the client gives none, then the media view, and last the bottom bar.
     */
    @Override
    public void setMediaViewParams(View mediaView) {

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        float windowRatio = 1.6f;
        mediaContainer.setRatio(windowRatio);
        Logger2.d(StringDecoder.decrypt(new byte[]{}, 236), AltStringDecoder.decrypt(new byte[]{}, 142) + windowRatio);

        setupMediaContainer(mediaContainer, client.getCoverBitmap());

        // A ConstraintLayout media view is added with its own layout params, while any other view
        // is stretched to fill the container and centered.
        if (mediaView instanceof ConstraintLayout) {
            mediaContainer.addView(mediaView);
        } else {
            mediaContainer.addView(mediaView, lp);
        }

        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(bottomBar, logoLp);
        setGGLogo(bottomBar);
    }

    @Override
    public String getCardTag() {
        return AltStringDecoder.decrypt(new byte[]{}, 224);
    }

    /**
     * inflateLayout must run first, since every lookup below searches the freshly inflated
     * content.
     */
    @Override
    public void initLayout() {
        inflateLayout();
        ViewHolder holder = new ViewHolder(contentView);
        holder.bindBodyText(R.id.fl4);
        holder.bindMediaContainer(R.id.zy4);
        holder.bindLogoContainer(R.id.d1q);
        holder.bindTitle(R.id.title_text);
        holder.bindSubtitle(R.id.uni);
        viewHolder = holder;
        logoView = findViewById(R.id.gmi);
        bottomBar = new LinearLayout(getContext());
        titleText = findViewById(R.id.title_text);
        mediaContainer = findViewById(R.id.zy4);
        subtitleText = findViewById(R.id.uni);
        bodyText = findViewById(R.id.fl4);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setId(R.id.d1q);
        // contentView, the media container and the body text are registered in visibleViews;
        // titleText joins them further down only when it exists.
        visibleViews.add(contentView);
        visibleViews.add(mediaContainer);
        visibleViews.add(bodyText);

        // A null or empty subtitle leaves str empty, and the subtitle view is then set INVISIBLE,
        // so it still keeps its space in the layout.
        String str = "";
        if (!TextUtils.isEmpty(client.getSubtitle())) {
            str = client.getSubtitle();
        }

        if (!TextUtils.isEmpty(str)) {
            subtitleText.setText(str);
        } else {
            subtitleText.setVisibility(View.INVISIBLE);
        }
        // The client's body text, or a fixed fallback when it is empty, is passed through
        // formatTitle before display.
        String text = client.getBodyText();
        if (!TextUtils.isEmpty(text)) {
            text = formatTitle(text);
        } else {
            text = formatTitle(AltStringDecoder.decrypt(new byte[]{}, 12));
        }
        bodyText.setText(text);
        // titleText is null when the inflated layout has no R.id.title_text view, and then the
        // title handling is skipped.
        if (titleText != null) {
            String title = "";
            if (!TextUtils.isEmpty(client.getTitle())) {
                title = client.getTitle();
            } else {
                title = AltStringDecoder.decrypt(new byte[]{}, 98);
            }
            titleText.setText(title);
            visibleViews.add(titleText);
        }
        setViewListener(bodyText);
        // The logo view starts hidden; onBind makes it visible.
        logoView.setVisibility(View.INVISIBLE);
    }

    /**
     * Types 16 and 17 each get their own layout. Any other value is forced to 16, reported to the
     * config through setLayoutMode, and given the type-16 layout, so a config type of 5 ends with
     * adType 16 and layout o0i.
     */
    public final void inflateLayout() {
        adType = config.getAdType();

        switch (adType) {
            case 16:
                layoutRes = R.layout.o0i;
                break;
            case 17:
                layoutRes = R.layout.il;
                break;
            default:
                adType = 16;
                config.setLayoutMode(StringDecoder.decrypt(new byte[]{}, 120), StringDecoder.decrypt(new byte[]{}, 85));
                layoutRes = R.layout.o0i;
                break;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // The layout is inflated with no parent, then added at full width and wrap-content height,
        // centered, before contentView is looked up inside it.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        addView(view, lp);

        setBackgroundColor(Color.parseColor(StringDecoder.decrypt(new byte[]{}, 43)));
        contentView = findViewById(R.id.z0k);
    }

    /**
     * Only when adType is 16 and the text is exactly four characters long does it insert a fixed
     * string between the second and third characters, so "ABCD" becomes "AB", that string, then
     * "CD". Any other input is returned unchanged, null included.
     */
    public final String formatTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.length() == 4 && adType == 16) {
            title = title.substring(0, 2) + StringDecoder.decrypt(new byte[]{}, 1) + title.substring(2);
        }
        return title;
    }

    /**
     * With a given bitmap, the cover is added at full size with the lao overlay drawn above it.
     * Without one, an empty getImageUrl result only sets a background colour. A non-empty URL adds
     * an empty cover view and the overlay at once, and the cover view is filled later when
     * loadCover reports back.
     */
    public final void setupMediaContainer(MediaView mediaContainer, Bitmap coverBitmap) {
        //加载封面大图
        if (coverBitmap == null) {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView coverView = createImageView(getContext(), null);
                mediaContainer.addView(coverView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageView overlay = new ImageView(getContext());
                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.setImageResource(R.drawable.lao);
                mediaContainer.addView(overlay, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                loadCover(imageUrl, new ImageLoadListener() {
                    @Override
                    public void onLoaded(String uri, Bitmap bitmap) {

                        // If config is null when the callback arrives, it only logs and leaves the
                        // views untouched.
                        if (AdContext.this.config == null) {
                            Logger2.e(StringDecoder.decrypt(new byte[]{}, 86), StringDecoder.decrypt(new byte[]{}, 63));
                            return;
                        }

                        // A null bitmap from a successful load falls back to a background colour,
                        // the same way onError does.
                        if (bitmap == null) {
                            Logger2.d(AltStringDecoder.decrypt(new byte[]{}, 27), AltStringDecoder.decrypt(new byte[]{}, 125));
                            mediaContainer.setBackgroundColor(Color.parseColor(AltStringDecoder.decrypt(new byte[]{}, 84)));
                            return;
                        }

                        Logger2.d(AltStringDecoder.decrypt(new byte[]{}, 68), StringDecoder.decrypt(new byte[]{}, 95));
                        // The loaded bitmap is stored so that onRecycle recycles it.
                        AdContext.this.coverBitmap = bitmap;
                        coverView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(String uri, String reason) {

                        if (AdContext.this.config == null) {
                            Logger2.e(AltStringDecoder.decrypt(new byte[]{}, 240), StringDecoder.decrypt(new byte[]{}, 131));
                            return;
                        }

                        Logger2.d(StringDecoder.decrypt(new byte[]{}, 146), AltStringDecoder.decrypt(new byte[]{}, 132) + reason);
                        mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decrypt(new byte[]{}, 88)));
                    }
                });
            } else {
                mediaContainer.setBackgroundColor(Color.parseColor(AltStringDecoder.decrypt(new byte[]{}, 124)));
            }
        } else {
            mediaContainer.addView(createImageView(getContext(), coverBitmap), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            ImageView overlay = new ImageView(getContext());
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageResource(R.drawable.lao);
            mediaContainer.addView(overlay, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        Logger2.d(AltStringDecoder.decrypt(new byte[]{}, 249), AltStringDecoder.decrypt(new byte[]{}, 63));
    }

    @Override
    public void onBind(AdInfo adInfo, String invokerTag) {
        super.onBind(adInfo, invokerTag);
        // A positive getDelay(config) value shows the logo view after that many milliseconds on a
        // Handler bound to the current thread's looper. A zero or negative value shows it
        // immediately.
        int delay = getDelay(config);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logoView.setVisibility(View.VISIBLE);
                }
            }, delay);

        } else {
            logoView.setVisibility(View.VISIBLE);
        }

        View btnView = contentView.findViewById(R.id.btn_layout);

        AnimatorSet animatorSet1 = new AnimatorSet();


        // The two animators on the R.id.btn_layout view each run from 1.0 to 0.8 and back over
        // 1000 ms. They play together and repeat without end (repeat count -1).
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(btnView, AltStringDecoder.decrypt(new byte[]{}, 144), 1.0F, 0.8F, 1.0F);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(btnView, AltStringDecoder.decrypt(new byte[]{}, 204), 1.0F, 0.8F, 1.0F);
        objectAnimatorX.setRepeatCount(-1);
        objectAnimatorY.setRepeatCount(-1);
        animatorSet1.setDuration(1000);
        animatorSet1.play(objectAnimatorX).with(objectAnimatorY);

        // The running set is kept in the inherited animatorSet field.
        animatorSet = animatorSet1;
        animatorSet1.start();
    }

    @Override
    public boolean onLayoutChanged() {
        // The card's own layout params are replaced with match-parent in both directions,
        // centered, and the method then returns true.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        return true;
    }

    @Override
    public void onRecycle() {
        // coverBitmap is recycled after the base recycle. The null and isRecycled checks stop a
        // second call from recycling it again, and clearing the field drops the reference.
        super.onRecycle();
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }
}
