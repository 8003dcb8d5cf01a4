package core.ui.core;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;

/** A dialog of a given width and height in dp; a negative size is a layout constant such as WRAP_CONTENT. */
public class SizedDialog extends Dialog {
    private final int width;
    private final int height;

    public SizedDialog(Context context, int width, int height, int layoutRes, int styleRes) {
        super(context, styleRes);
        this.width = width;
        this.height = height;
        setContentView(layoutRes);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(toPx(width), toPx(height));
    }

    private int toPx(int dp) {
        return dp < 0 ? dp : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
