/*
 * TextView that shrinks its text so the whole string, measured as one run, fits the available
 * width. onMeasure stores the offered width minus a margin in maxWidth. onDraw measures the text
 * at the maximum size and scales the size down in proportion when the text is too wide. It then
 * clamps the size between the minimum and maximum, applies it in pixels and draws. The three sizes
 * default to 8, 14 and 6 dp, and init lets XML attributes override them.
 */
package StringTable.Impl.Common.Common.AutoSize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.fy.ayck.mi.R;

import StringTable.Common.Common.AdContainerView.AdContainerView.StringDecoder;
import StringTable.Common.Common.AdContainerView.AdContainerView.StringResolver;
import app.core.sdk.base.ui.DisplayUtil;
import sdk.core.common.util.log.Logger2;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    // Width available for the text: measured width minus the margin
    public int maxWidth;
    // Minimum text size for this text view
    public float mMinTextSize = 4.0F;
    /**
     * Upper bound in pixels once init has run; onDraw starts every measurement from this size.
     */
    public float mMaxTextSize = 10.0F;
    /**
     * Margin in pixels that onMeasure subtracts from the offered width.
     */
    public float mMargin = 6.0F;



    /**
     * init recomputes all three sizes from scratch, so running it more than once with the same
     * arguments leaves the same values.
     */
    public AutoSizeTextView(Context context) {
        this(context, null);
        init(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public float getmMargin() {
        return mMargin;
    }

    public float getmMaxTextSize() {
        return mMaxTextSize;
    }

    public float getmMinTextSize() {
        return mMinTextSize;
    }

    // Shrinks the text to fit the available width, clamped to the min/max text size
    @Override
    public void onDraw(Canvas canvas) {
        float  textSize = mMaxTextSize;
        // Measures with a copy, so setting the maximum size here does not change the view's own
        // paint before the final size is chosen.
        Paint paint = new Paint(getPaint());
        paint.setTextSize(textSize);
        int textWidth = measureText(paint, getText().toString());
        if (textWidth > maxWidth) {
            // Text width scales linearly with size. For example, with a 42 px maximum, text 300 px
            // wide and maxWidth 200, this gives 200 / (300 / 42) = 28 px.
            textSize = (float) (maxWidth / (textWidth / textSize));
        }
        if (textSize < mMinTextSize)
            textSize = mMinTextSize;
        if (textSize > mMaxTextSize)
            textSize = mMaxTextSize;

        Logger2.log(StringDecoder.decode(new byte[]{}, 194), StringResolver.decode(new byte[]{}, 191) + textSize);
        Logger2.log(StringResolver.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 151) + mMaxTextSize);



        // Set in pixels because init converted the minimum, maximum and margin from dp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // MeasureSpec.getSize gives the width offered by the parent. For example, a 1080 px spec
        // with an 18 px margin gives a maxWidth of 1062.
        maxWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - mMargin);

    }

    public void setmMargin(float mMargin) {
        this.mMargin = mMargin;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.mMaxTextSize = mMaxTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.mMinTextSize = mMinTextSize;
    }

    public final void init(Context context, AttributeSet attrs){
        mMinTextSize = DisplayUtil.dpToPx(context, 8.0F);
        mMaxTextSize = DisplayUtil.dpToPx(context, 14.0F);
        mMargin = DisplayUtil.dpToPx(context, 6.0F);

        if(attrs != null) {
            // The indices passed to getDimension are positions in this attribute array: 2 is the
            // minimum, 1 the maximum and 0 the margin. recycle releases the array, so nothing may
            // read it afterwards.
            TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{R.attr.h9u, R.attr.fcq, R.attr.fkq});
            mMinTextSize = arr.getDimension(2, mMinTextSize);
            mMaxTextSize = arr.getDimension(1, mMaxTextSize);
            mMargin = arr.getDimension(0, mMargin);
            arr.recycle();
        }
    }


    /**
     * Sums each character's width rounded up, so the total can exceed the exact width by up to one
     * pixel per character. Null or empty text gives 0.
     */
    public int measureText(Paint paint, String string) {
        if (string != null && string.length() > 0) {
            int count = string.length();
            float[] widths = new float[count];
            paint.getTextWidths(string, widths);
            int textWidth = 0;
            for (int index = 0; index < count; index++) {
                textWidth += (int) Math.ceil(widths[index]);

            }
            return textWidth;
        }
        return 0;
    }
}
