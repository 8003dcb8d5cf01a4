/*
 * Draws an ImageView's image clipped to a rounded rectangle, with the corner radius taken from an
 * XML attribute or from setRadius. On each draw, the current drawable is turned into a bitmap and
 * wrapped in a clamped BitmapShader. The shader gets one uniform scale factor so the image covers
 * the view, and the result is painted with drawRoundRect over the full view bounds.
 */
package com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fy.ayck.mi.R;

/**
 * 圆角ImageView
 */
public class RoundedImageView extends androidx.appcompat.widget.AppCompatImageView {

    //半径
    private int radius = 10;
    //着色器
    private BitmapShader shader;
    //用来缩放
    private Matrix matrix = new Matrix();
    //画笔
    private Paint paint = new Paint();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置抗锯齿
        paint.setAntiAlias(true);
        //低版本使用软件绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //接收xml文件中设置的radius
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.und});
        // Index 0 is the only attribute requested. When the attribute is absent this returns 0,
        // which overwrites the field default of 10.
        radius = typedArray.getDimensionPixelOffset(0, 0);
        typedArray.recycle();
    }

    /**
     * drawable转bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            //如果是普通的bitmapDrawable,直接返回
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            //如果是自定义的drawable,则把它画在canvas上
            int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, or the drawable paints into whatever bounds it had
            // before.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        //drawable是否存在
        if (drawable == null) return;
        //radius参数不正确
        if (radius < 0) radius = 0;
        //把drawable转成bitmap
        Bitmap bitmap = toBitmap(drawable);
        //把bitmap设置成渲染图片
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //bitmap与ImageView尺寸不同时才需要设置缩放
        float scale = 1f;
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            //计算缩放
            float sw = (getWidth() * 1.0f / bitmap.getWidth());
            float sh = (getHeight() * 1.0f / bitmap.getHeight());
            // The larger factor fills both directions and crops the overflow. The scale is applied
            // about the origin, so the image stays anchored top-left. For example, a 200x100
            // bitmap in a 100x100 view gives sw=0.5 and sh=1, so scale=1 and the right 100 px are
            // cut off.
            scale = Math.max(sw, sh);
        }
        //对图片进行缩放
        matrix.setScale(scale, scale);
        //缩放
        shader.setLocalMatrix(matrix);
        //设置渲染器
        paint.setShader(shader);
        // The rectangle spans the whole view, so padding is not applied.
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * 设置圆角值
     */
    public void setRadius(int radius) {
        // Nothing triggers a redraw here, so the new radius shows on the next draw.
        this.radius = radius;
    }
}
