/*
 * Builds, fills and sizes one card-style native ad view. bindViews must run first: it picks one of
 * seven layout resources from the config's type, inflates it, records the screen size, registers
 * child view ids with a binding kept as the tracker, fills title, description and button text, and
 * starts loading the icon. updateLayout then reads width and margins from the config, fits them to
 * the screen, sizes children per layout type and writes the final numbers back. setImageViewParams
 * or setMediaViewParams puts the image or video into the media view above a background from
 * addBackground, and onDestroy recycles the bitmap kept in cachedBitmap.
 */
package app.popup.view.app.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fy.ayck.mi.R;
import com.pspsdy.MediaView;

import app.core.core.view.view.StringCodec;
import app.core.core.view.view.TextCodec;
import app.popup.core.view.base.view.ImageCallback;
import app.popup.core.view.log.AdLog;
import app.popup.core.view.util.Config;
import app.popup.view.app.AdData;
import app.popup.view.app.ViewBinder;
import app.popup.view.app.base.BaseAdView;
import app.popup.view.core.AdConfig;
import app.popup.view.core.AdResult;

/**
 * Card view whose public fields are filled by bindViews and updateLayout; mainImage and mediaView
 * are used without null checks, so every layout it inflates must contain them.
 */
public class AdItem extends BaseAdView {
    public ViewGroup rootView;
    public ImageView mainImage;
    public ImageView icon;
    public MediaView mediaView;
    public TextView descText, actionButton, titleText;
    public LinearLayout infoLayout;
    /**
     * Set from the config type by initLayoutRes and always within 0..6 afterwards; updateLayout
     * branches on this value.
     */
    public int layoutType;
    public int layoutRes;
    /**
     * Pixel values: the screen size is captured in bindViews, while width, height and margins are
     * computed and written back in updateLayout.
     */
    public int height, width, topMargin, leftMargin, screenWidth, screenHeight;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the background loaded by
     * addBackground; onDestroy recycles it.
     */
    public Bitmap cachedBitmap;

    public AdItem(@NonNull Context context, @NonNull AdData adData) {
        super(context, adData);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The image is added to mediaView after addBackground has run, so it draws above the
        // background and mask layers.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.native_media);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        //小于150*150显示原图大小
        int minSize = 150;
        // Small images keep their own pixel size instead of being scaled: a 120x300 bitmap shows
        // at 120x300 centered, while a 400x300 one fills the view and FIT_CENTER scales it keeping
        // its aspect.
        if (w < minSize || h < minSize) {
            params.width = w;
            params.height = h;
        }
        AdLog.logDebug(StringCodec.decode(new byte[]{}, 96),
                TextCodec.decode(new byte[]{}, 105) + layoutType
                        + StringCodec.decode(new byte[]{}, 225) + mediaView.getRatio());
        // A mutable RGB_565 copy uses 2 bytes per pixel and drops alpha; because it is non-null,
        // addBackground takes its synchronous branch with it, and it is the copy, not the passed
        // bitmap, that onDestroy recycles.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        addBackground(mediaView, cachedBitmap);
        mediaView.addView(imageView, params);
        setGGLogo(infoLayout);
    }

    @Override
    public void setMediaViewParams(View videoView) {
        // Height is WRAP_CONTENT and centered, so the video keeps its own height and the
        // background shows above and below it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // 无论图片还是视频，都需要设置背景
        addBackground(mediaView, client.getMediaBitmap());
        mediaView.addView(videoView, params);
        setGGLogo(infoLayout);
    }

    /**
     * Three cases: a given bitmap becomes a center-cropped layer under a stretched mask; with no
     * bitmap but an image URL, an empty layer and the mask are added now and filled when the load
     * finishes; with neither, only a background color is set.
     */
    public final void addBackground(MediaView mediaView, Bitmap bitmap) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            ImageView bgImage = createImageView(getContext(), bitmap);
            bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.addView(bgImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Added after the background so the mask drawable covers it; FIT_XY stretches it to
            // the full bounds.
            ImageView forMask = new ImageView(getContext());
            forMask.setScaleType(ImageView.ScaleType.FIT_XY);
            forMask.setImageResource(R.drawable.lao);
            mediaView.addView(forMask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            String media = getImageUrl();
            // 如果背景图片链接也为空，则只设置背景色
            if (!TextUtils.isEmpty(media)) {
                // The empty layer is added before the async load so the stacking order
                // (background, mask, then the content the caller adds) is fixed; adding it inside
                // the callback would place it above the content.
                ImageView bgImage = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mediaView.addView(bgImage, params);
                // 再叠加一层蒙版
                ImageView forMask = new ImageView(getContext());
                forMask.setScaleType(ImageView.ScaleType.FIT_XY);
                forMask.setImageResource(R.drawable.lao);
                mediaView.addView(forMask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                loadImage(media, new ImageCallback() {
                    @Override
                    public void onLoad(String url, final Bitmap bitmap) {
                        // Nothing is updated when the view's config is null.
                        if (getConfigForBackground(AdItem.this) == null) {
                            AdLog.logInfo(TextCodec.decode(new byte[]{}, 148),
                                    TextCodec.decode(new byte[]{}, 31));
                            return;
                        }
                        // A null bitmap gets the same fallback as a missing URL: a plain
                        // background color instead of an image.
                        if (bitmap == null) {
                            AdLog.logDebug(TextCodec.decode(new byte[]{}, 253),
                                    StringCodec.decode(new byte[]{}, 167));
                            mediaView.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 10)));
                            return;
                        }
                        AdLog.logDebug(StringCodec.decode(new byte[]{}, 78),
                                TextCodec.decode(new byte[]{}, 224));
                        // The loaded bitmap replaces the cachedBitmap field, so onDestroy recycles
                        // it.
                        setCachedBitmap(AdItem.this, bitmap);
                        bgImage.setImageBitmap(getCachedBitmap(AdItem.this));
                    }

                    @Override
                    public void onFail(String url, String failReason) {
                        // Same null-config check as onLoad before touching the view.
                        if (getConfigForFailure(AdItem.this) == null) {
                            AdLog.logInfo(StringCodec.decode(new byte[]{}, 26),
                                    StringCodec.decode(new byte[]{}, 193));
                            return;
                        }
                        AdLog.logDebug(TextCodec.decode(new byte[]{}, 179),
                                TextCodec.decode(new byte[]{}, 8) + failReason);
                        mediaView.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 140)));
                    }
                });
            } else {
                // Neither a bitmap nor an image URL: only a color is set and no layers are added.
                mediaView.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 221)));
            }
        }
        AdLog.logDebug(TextCodec.decode(new byte[]{}, 43), TextCodec.decode(new byte[]{}, 71));
    }

    @Override
    public String getLogTag() {
        return TextCodec.decode(new byte[]{}, 57);
    }

    @Override
    public void bindViews() { // 加载样式
        // Must run before inflation, which uses the layoutRes it sets.
        initLayoutRes();
        // Full display size in pixels, stored for updateLayout to clamp the card to the screen.
        WindowManager wm = (WindowManager) getContext().getSystemService(StringCodec.decode(new byte[]{}, 158));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Inflated with no parent, so the root's XML layout params are dropped; it is added to
        // this view with MATCH_PARENT params at the end of the method.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutRes, null);
        mainImage = rootView.findViewById(R.id.gmi);
        mediaView = rootView.findViewById(R.id.zy4);
        descText = rootView.findViewById(R.id.uni);
        actionButton = rootView.findViewById(R.id.fl4);
        icon = rootView.findViewById(R.id.yjt);
        titleText = rootView.findViewById(R.id.title_text);
        infoLayout = rootView.findViewById(R.id.d1q);
        View iconMask = rootView.findViewById(R.id.z0k);

        // The binding records the ids of views that exist in the chosen layout: media view and
        // info layout now, then icon, title, description and button only when present.
        ViewBinder.Binding adConfig = new ViewBinder.Binding(rootView);
        adConfig.setMediaView(R.id.zy4);
        adConfig.setInfoLayout(R.id.d1q);
        this.tracker = adConfig;
        if (icon != null) adConfig.setIconId(icon.getId());
        mediaView.setScreenOrientation(1);

        viewList.add(iconMask);
        viewList.add(mediaView);
        // The icon loads only when the layout has an icon view and the client has a non-empty
        // image URL; a failed load is ignored and the icon stays as inflated.
        if (icon != null && !TextUtils.isEmpty(client.getImageUrl())) {
            loadImage(client.getImageUrl(), new ImageCallback() {
                @Override
                public void onLoad(String url, Bitmap bitmap) {
                    if (getConfigForIcon(AdItem.this) == null) {
                        AdLog.logInfo(TextCodec.decode(new byte[]{}, 88),
                                StringCodec.decode(new byte[]{}, 57));
                        return;
                    }
                    // Stored in the base class's mediaBitmap field, then shown in the icon.
                    setMediaBitmap(AdItem.this, bitmap);
                    getIcon(AdItem.this).setImageBitmap(getMediaBitmap(AdItem.this));
                }

                @Override
                public void onFail(String url, String failReason) {

                }
            });
        }
        // Missing description and button text fall back to fixed defaults; a missing subtitle
        // becomes empty.
        String desc = !TextUtils.isEmpty(client.getDesc()) ? client.getDesc() : StringCodec.decode(new byte[]{}, 73);
        String sub = !TextUtils.isEmpty(client.getSubtitle()) ? client.getSubtitle() : "";
        String action = !TextUtils.isEmpty(client.getButtonText()) ? client.getButtonText() : TextCodec.decode(new byte[]{}, 106);
        if (titleText != null) {
            // The title view shows the description text, not the subtitle.
            titleText.setText(desc);
            tracker.setTitleId(titleText.getId());
        }
        // 没有副标题时用标题
        if (!TextUtils.isEmpty(sub) || !TextUtils.isEmpty(desc)) {
            // Subtitle wins when present: with subtitle "Fast" and description "Game" the
            // description view shows "Fast"; with no subtitle it repeats the description.
            desc = !TextUtils.isEmpty(sub) ? sub : desc;
            if (descText != null) {
                descText.setVisibility(View.VISIBLE);
                descText.setText(desc);
                tracker.setDescId(descText.getId());
            }
        }
        if (actionButton != null) {
            viewList.add(actionButton);
            actionButton.setText(action);
            tracker.setButtonId(R.id.fl4);
        }
        // 设置INVISIBLE，onShow回调后VISIBLE
        mainImage.setVisibility(View.INVISIBLE);
        setClickListeners();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
    }

    public final void setClickListeners() {
        // Empty handler that consumes taps on the card's background so they do not reach views
        // underneath.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //禁止穿透点击
            }
        });
        mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping mainImage tears the card down.
                onDestroy();
            }
        });
        if (actionButton != null) setDownloadListener(actionButton);
    }

    public final void initLayoutRes() {
        // Unknown types fall through default into case 0: a type of 9 or -1 becomes 0 and uses
        // R.layout.jbo.
        layoutType = TAG.getType();
        switch (layoutType) {
            default:
                layoutType = 0;
            case 0:
                layoutRes = R.layout.jbo;
                break;
            case 1:
                layoutRes = R.layout.hva;
                break;
            case 2:
                layoutRes = R.layout.s0_;
                break;
            case 3:
                layoutRes = R.layout.wth;
                break;
            case 4:
                layoutRes = R.layout.cr8;
                break;
            case 5:
                layoutRes = R.layout.r4a;
                break;
            case 6:
                layoutRes = R.layout.gar;
                break;
        }
    }

    public static ImageView getMainImage(AdItem item) {
        return item.mainImage;
    }

    public static ImageView getIcon(AdItem item) {
        return item.icon;
    }

    /**
     * The three config getters all return the same TAG; the anonymous callbacks use these static
     * accessors to reach instance state.
     */
    public static AdConfig getConfigForIcon(AdItem item) {
        return item.TAG;
    }

    public static AdConfig getConfigForBackground(AdItem item) {
        return item.TAG;
    }

    public static AdConfig getConfigForFailure(AdItem item) {
        return item.TAG;
    }

    public static Bitmap getCachedBitmap(AdItem item) {
        return item.cachedBitmap;
    }

    public static Bitmap getMediaBitmap(AdItem item) {
        return item.mediaBitmap;
    }

    /**
     * Both setters return the value they stored.
     */
    public static Bitmap setCachedBitmap(AdItem item, Bitmap cachedBitmap) {
        item.cachedBitmap = cachedBitmap;
        return cachedBitmap;
    }

    public static Bitmap setMediaBitmap(AdItem item, Bitmap mediaBitmap) {
        item.mediaBitmap = mediaBitmap;
        return mediaBitmap;
    }

    @Override
    public void onShow(AdResult adData, final String nativeTag) {
        super.onShow(adData, nativeTag);
        // With a positive delay the reveal is posted through a Handler bound to the calling
        // thread's Looper, so onShow must run on a Looper thread such as the main thread.
        int delay = getDelay(TAG);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Visibility 0 is View.VISIBLE.
                    getMainImage(AdItem.this).setVisibility(0);
                }
            }, delay);
        } else {
            mainImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean updateLayout() {
        // 进行布局计算
        try {
            AdLog.logDebug(TextCodec.decode(new byte[]{}, 128),
                    StringCodec.decode(new byte[]{}, 160) + TAG.getStyle());
            // Parsed as ints; a missing or non-numeric value makes parseInt throw, which the catch
            // below turns into a false return.
            width = Integer.parseInt(TAG.getParam(TextCodec.decode(new byte[]{}, 14)));
            leftMargin = Integer.parseInt(TAG.getParam(StringCodec.decode(new byte[]{}, 193)));
            topMargin = Integer.parseInt(TAG.getParam(TextCodec.decode(new byte[]{}, 246)));
            int total = width + topMargin;
            // Keeps the top gap and shrinks the card to fit: on a 1080x1920 screen, width 900 with
            // top 1200 totals 2100, so width becomes 720 and leftMargin (1080-720)/2 = 180; a top
            // of 2000 lies below the screen, marks the view not ready and fails.
            if (total > screenHeight && topMargin <= screenHeight) {
                width = screenHeight - topMargin;//采用让顶部保持留空，调整尺寸
                leftMargin = (screenWidth - width) / 2;
            } else if (topMargin > screenHeight) {
                TAG.logError(StringCodec.decode(new byte[]{}, 249), StringCodec.decode(new byte[]{}, 47), "", "");
                isReady = false;
                return false;
            }
            // Square by default; type 1 and type 3 change height below.
            height = width;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.topMargin = topMargin;
            params.leftMargin = leftMargin;
            // Types 4 to 6 use actionButton and descText without null checks, so those layouts
            // must contain both or the catch below returns false.
            if (layoutType > 3 && layoutType < 7) {
                ViewGroup.LayoutParams btnp = actionButton.getLayoutParams();
                int wid = btnp.width, heiv = btnp.height;
                if (layoutType == 4) {
                    // Button width is 3/7 of the card and height 4/9 of that: a 700 px card gives
                    // 300 by 133.
                    wid = width * 3 / 7;
                    heiv = wid * 4 / 9;
                } else if (layoutType == 5) {
                    // Type 5 keeps the button's own width and caps height at a sixth of the card,
                    // e.g. 120 for 720.
                    heiv = height / 6;
                } else if (layoutType == 6) {
                    RelativeLayout.LayoutParams mediaParam;
                    try {
                        // The cast fails if mediaView's parent does not use RelativeLayout params;
                        // the local catch lets sizing go on without the top gap of height/20 (36
                        // px on a 720 card).
                        mediaParam = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
                        mediaParam.topMargin = height / 20;
                        mediaView.setLayoutParams(mediaParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    wid = width * 3 / 7;
                    heiv = wid * 4 / 9;

                }
                // The button height can only shrink to the computed value, never grow.
                if (btnp.height > heiv) btnp.height = heiv;
                btnp.width = wid;
                // Integer math on the pixel height, then divided by density to get sp: height 120
                // at density 3 gives 240/5 = 48 px, so 16; the button is capped at 18, the
                // description is not, and the title gets 5 more.
                float fontsize = btnp.height * 2 / 5 / getResources().getDisplayMetrics().density;

                actionButton.setTextSize(fontsize > 18 ? 18 : fontsize);
                actionButton.setLayoutParams(btnp);
                descText.setTextSize(fontsize);
                TextView title_text = rootView.findViewById(R.id.title_text);
                if (title_text != null) {
                    title_text.setTextSize(fontsize + 5);
                }
            } else if (layoutType == 1) {
                // Type 1 fills the screen: -1 is MATCH_PARENT, margins are zeroed and the recorded
                // width and height become the screen size.
                params.width = -1;
                params.height = -1;
                params.topMargin = params.leftMargin = 0;
                width = screenWidth;
                height = screenHeight;
                leftMargin = topMargin = 0;
                mediaView.setRatio(16f / 9f);
            } else if (layoutType == 3) {
                // Height becomes 3/4 of width, e.g. 720 to 540; text sizes are pixels scaled from
                // a 720 px reference, so title 40 and description 33 at that width.
                params.height = height = params.width * 3 / 4;
                if (titleText != null) titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 40 / 720);
                if (descText != null) descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 33 / 720);

                if (actionButton != null) {
                    ViewGroup.LayoutParams btnp = actionButton.getLayoutParams();
                    btnp.width = width / 2;
                    // Button is half the card wide and width*110/598 high: a 720 card gives 360 by
                    // 132, with text of 132.4/density*0.4 sp, about 26.5 at density 2.
                    btnp.height = width * 110 / 598;
                    actionButton.setTextSize(width * 110.0F / 598.0F / getResources().getDisplayMetrics().density * 4 / 10);
                    actionButton.setLayoutParams(btnp);
                }
                ImageView native_loding_gif = rootView.findViewById(R.id.jl9);
                // Glide plays the border animation into the R.id.jl9 view, which this layout must
                // contain.
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(native_loding_gif);
            } else if (layoutType != 2) {
                if (titleText != null) titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 30 / 720);
                if (descText != null) descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 33 / 720);
                if (icon != null) {
                    ViewGroup.LayoutParams lp = icon.getLayoutParams();
                    // Icon side is width*54/720, e.g. 54 px on a 720 card.
                    lp.height = lp.width = width * 18 * 3 / 720;
                    icon.setLayoutParams(lp);
                }

                if (actionButton != null) {
                    ViewGroup.LayoutParams btnp = actionButton.getLayoutParams();
                    btnp.width = width / 2;
                    btnp.height = width * 110 / 598;
                    actionButton.setTextSize(width * 110.0F / 598.0F / getResources().getDisplayMetrics().density * 4 / 10);
                    actionButton.setLayoutParams(btnp);
                }
                ImageView native_loding_gif = rootView.findViewById(R.id.jl9);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(native_loding_gif);
            }
            setLayoutParams(params);
            // 回写布局参数
            TAG.setTagValue(StringCodec.decode(new byte[]{}, 145), "" + width);
            TAG.setTagValue(StringCodec.decode(new byte[]{}, 179), "" + height);
            TAG.setTagValue(StringCodec.decode(new byte[]{}, 86), "" + leftMargin);
            TAG.setTagValue(StringCodec.decode(new byte[]{}, 230), "" + topMargin);
            return true;
        } catch (Exception e) { //容错捕获
            // Any exception in the sizing, such as a bad number or a missing view, is logged and
            // reported as failure.
            TAG.logError(TextCodec.decode(new byte[]{}, 54), TextCodec.decode(new byte[]{}, 50), "", "");
            AdLog.logError(StringCodec.decode(new byte[]{}, 228),
                    StringCodec.decode(new byte[]{}, 245) + TAG.getStyle()
                            + StringCodec.decode(new byte[]{}, 248), e);
            return false;
        }
    }

    @Override
    public void onDestroy() {
        AdLog.logInfo(StringCodec.decode(new byte[]{}, 80),
                TextCodec.decode(new byte[]{}, 160) + TAG.getStyle());
        super.onDestroy();
        // Only cachedBitmap is recycled here; nulling it makes a second call skip the recycle.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

}
