/*
 * Builds an ad card as a tree of views whose size and placement come from a JSON string held in
 * the inherited config. initViews creates a root frame holding a content frame, a shadow view and
 * a title view, and registers their ids with a binder. parseData reads the JSON and sets each
 * region's layout params relative to the rectangle that encloses them all. It then attaches the
 * logo row and records the views in viewList. The image or media callbacks fill the content frame,
 * so initViews must have run before any other method here.
 */
package app.popup.view.card.ad.render.layout.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fy.ayck.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.popup.view.card.ad.render.layout.AdBean;
import app.popup.view.card.ad.render.layout.AdViewIds;
import app.popup.view.card.ad.render.layout.base.BaseAdView;
import app.popup.view.card.ad.util.common.log.LogUtil;
import app.popup.view.card.text.codec.core.strings.StringDecoder;
import app.popup.view.card.text.codec.core.strings.TextDecoder;

/**
 * 描述：广告自定义布局
 */
public class CardAdView extends BaseAdView {

    /**
     * Holds the ad image or media view, and after parseData also the logo row, which is pinned to
     * its bottom-right corner.
     */
    public FrameLayout contentLayout;
    public TextView titleView;//标题
    public View shadowView;//遮罩
    public FrameLayout rootLayout;
    public LinearLayout logoLayout;
    /**
     * Only logs the bean after the base constructor; the views are built in initViews, not here.
     */
    public CardAdView(@NonNull Context context, AdBean bean) {
        super(context, bean);
        LogUtil.d(StringDecoder.decode(new byte[]{}, 119), TextDecoder.decode(new byte[]{}, 143) + bean);
    }

    /**
     * Wraps the bitmap in a new ImageView that fills contentLayout and scales with FIT_CENTER, so
     * the whole image stays visible without cropping. The fixed id lets other code find it.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.contentImage);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
        contentLayout.addView(imageView, layoutParams);
    }

    /**
     * Adds the given media view to contentLayout, filling it and centred.
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
        contentLayout.addView(mediaView, layoutParams);
    }

    @Override
    public String TAG() {
        return TextDecoder.decode(new byte[]{}, 79);
    }

    @Override
    public void initViews() {
        // Each view is created fresh here, so a second call would replace the references but leave
        // the first tree attached.
        contentLayout = new FrameLayout(getContext());
        shadowView = new View(getContext());
        titleView = new TextView(getContext());
        rootLayout = new FrameLayout(getContext());
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(contentLayout);
        rootLayout.addView(shadowView);
        rootLayout.addView(titleView);
        // The root wraps its content; parseData later sets explicit sizes on the children.
        addView(rootLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.setId(R.id.zy4);
        shadowView.setId(R.id.z0k);
        titleView.setId(R.id.fl4);
        // Transparent until parseData finds a colour in the config.
        shadowView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        logoLayout.setId(R.id.d1q);

        // The binder is given rootLayout and the same ids set above, so lookups of title, content
        // and logo resolve inside this card's tree.
        AdViewIds.Binder viewBindHelper = new AdViewIds.Binder(rootLayout);
        viewBindHelper.setTitleId(R.id.fl4);
        viewBindHelper.setContentId(R.id.zy4);
        viewBindHelper.setLogoId(R.id.d1q);
        viewBinder = viewBindHelper;
    }

    @Override
    public boolean parseData() {
        try {
            // getString and the JSONObject constructor throw JSONException on a missing key or bad
            // JSON, which is caught below and returns false before the logo is attached.
            String string = config.getString(StringDecoder.decode(new byte[]{}, 207));
            JSONObject jsonObject = new JSONObject(string);
            LogUtil.d(TextDecoder.decode(new byte[]{}, 217), TextDecoder.decode(new byte[]{}, 14)+string);
            JSONObject wrapper = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 34));
            JSONArray items = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 122));
            // Item 0 is the content region and item 1, if present, is the title region. The
            // wrapper object supplies a third rectangle. Without them, no layout params are set,
            // but the method still goes on and returns true.
            if (items != null && items.length() > 0 && wrapper != null) {
                JSONObject contentJO = items.optJSONObject(0);
                JSONObject titleJO = null;
                if (items.length() > 1) {
                    titleJO = items.optJSONObject(1);
                    if (titleJO != null) {
                        String frame = titleJO.optString(TextDecoder.decode(new byte[]{}, 231));
                        // A colour is applied only when the value is non-empty and contains the
                        // expected marker substring.
                        if (!TextUtils.isEmpty(frame) && frame.contains(TextDecoder.decode(new byte[]{}, 97))) {
                            titleView.setBackgroundColor(Color.parseColor(frame));
                        }
                    }
                }
                String shadow = contentJO.optString(StringDecoder.decode(new byte[]{}, 159));
                if (!TextUtils.isEmpty(shadow) && shadow.contains(StringDecoder.decode(new byte[]{}, 139))) {
                    shadowView.setBackgroundColor(Color.parseColor(shadow));
                }
                // Missing keys read as 0 through optInt. L and T act as left and top offsets, and
                // X and Y as width and height, so R and B are the right and bottom edges.
                int contentL = contentJO.optInt(TextDecoder.decode(new byte[]{}, 208));
                int contentT = contentJO.optInt(TextDecoder.decode(new byte[]{}, 31));
                int contentX = contentJO.optInt(StringDecoder.decode(new byte[]{}, 117));
                int contentY = contentJO.optInt(StringDecoder.decode(new byte[]{}, 225));
                int contentR = contentX + contentL;
                int contentB = contentY + contentT;
                int titleL;
                int titleT;
                int titleX;
                int titleY;
                int titleR;
                int titleB;
                if (titleJO != null) {
                    titleL = titleJO.optInt(StringDecoder.decode(new byte[]{}, 55));
                    titleT = titleJO.optInt(TextDecoder.decode(new byte[]{}, 255));
                    titleX = titleJO.optInt(TextDecoder.decode(new byte[]{}, 55));
                    titleY = titleJO.optInt(TextDecoder.decode(new byte[]{}, 152));
                    titleR = titleX + titleL;
                    titleB = titleY + titleT;
                } else {
                    // 没有标题时按内容区域计算
                    titleX = contentX;
                    titleL = contentL;
                    titleY = contentY;
                    titleT = contentT;
                    titleR = contentR;
                    titleB = contentB;
                }
                // These wrapper values form the third rectangle, with edges at logoL + logoX and
                // logoT + logoY.
                int logoL = wrapper.optInt(TextDecoder.decode(new byte[]{}, 9));
                int logoT = wrapper.optInt(TextDecoder.decode(new byte[]{}, 35));
                int logoX = wrapper.optInt(TextDecoder.decode(new byte[]{}, 17));
                int logoY = wrapper.optInt(TextDecoder.decode(new byte[]{}, 184));
                // 整体尺寸为所有区域的外接矩形
                int minLeft = Math.min(Math.min(contentL, titleL), logoL);
                int minTop = Math.min(Math.min(contentT, titleT), logoT);
                int maxRight = Math.max(Math.max(contentR, titleR), logoL + logoX);
                int maxBottom = Math.max(Math.max(contentB, titleB), logoT + logoY);
                // For example, content L=10, T=20, X=100, Y=50 gives R=110 and B=70. With no title
                // and a wrapper of 0, 0, 30, 10, the box is 110 by 70 at offset (0, 0).
                int wrapperWidth = maxRight - minLeft;
                int wrapperHeight = maxBottom - minTop;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(wrapperWidth, wrapperHeight);
                // The card itself is offset by the box origin, so each child margin below is
                // measured relative to minLeft and minTop.
                layoutParams.topMargin = minTop;
                layoutParams.leftMargin = minLeft;
                setLayoutParams(layoutParams);

                // The shadow covers the content rectangle. In the example it is 100 by 50, with a
                // top margin of 20 and a left margin of 10.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(contentX, contentY);
                layoutParams2.topMargin = contentT - minTop;
                layoutParams2.leftMargin = contentL - minLeft;
                shadowView.setLayoutParams(layoutParams2);

                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(titleX, titleY);
                layoutParams3.topMargin = titleT - minTop;
                layoutParams3.leftMargin = titleL - minLeft;
                titleView.setLayoutParams(layoutParams3);

                // contentLayout is sized from the wrapper rectangle, not from item 0.
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(logoX, logoY);
                layoutParams4.topMargin = logoT - minTop;
                layoutParams4.leftMargin = logoL - minLeft;
                contentLayout.setLayoutParams(layoutParams4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // The logo row goes inside contentLayout at the bottom-right corner, and setGGLogo then
        // fills it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        contentLayout.addView(logoLayout, layoutParams);
        setGGLogo(logoLayout);

        // All three views are recorded in viewList, in the order shadow, content, title.
        viewList.add(shadowView);
        viewList.add(contentLayout);
        viewList.add(titleView);
        return true;
    }
}
