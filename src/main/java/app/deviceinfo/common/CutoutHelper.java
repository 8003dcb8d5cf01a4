/*
 * Decides whether the activity's screen has a notch and which window area is clear of it, choosing
 * by API level. From API 29 it reads the DisplayCutout in the decor view's root WindowInsets; on
 * API 26–28 it asks a CutoutManager chosen from Build.BRAND; below that it reports no notch. The
 * static hasCutout and getSafeRect route through the shared INSTANCE.
 */
package app.deviceinfo.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.strings.StringPool;
import app.strings.StringTable;
import support.runtime.internal.ProbeHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public final class CutoutHelper {
    public static final CutoutHelper INSTANCE = new CutoutHelper();

    public static final boolean hasCutout(Activity act) throws IllegalAccessException, InvocationTargetException {
        ProbeHelper.invokeActivity(act, StringTable.decode(new byte[]{}, 163));
        // 只有 Api 大于 28 时才直接读取刘海屏信息
        if (VERSION.SDK_INT > VERSION_CODES.P) {
            return INSTANCE.getDisplayCutout(act) != null;
        } else if (VERSION.SDK_INT >= VERSION_CODES.O) {
            // Each manager createManager can return answers false, so on API 26–28 this is false.
            return INSTANCE.createManager().hasCutout(act);
        }
        return false;
    }


    /**
     * 返回扣除刘海屏安全边距后的可见区域
     */
    public static final Rect getSafeRect(Activity act) throws IllegalAccessException, InvocationTargetException {
        ProbeHelper.invokeActivity(act, StringTable.decode(new byte[]{}, 11));
        Rect region = INSTANCE.getVisibleRect(act);
        Rect rect;
        if (VERSION.SDK_INT > VERSION_CODES.P) {
            rect = INSTANCE.getCutoutRect(act);
        } else {
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                rect = INSTANCE.getInsetRect(act);
            } else {
                rect = new Rect(0, 0, 0, 0);
            }
        }

        // Insets are distances from each edge, so left and top move in while right and bottom move
        // back: a frame (0, 0, 1080, 2340) with a top inset of 80 becomes (0, 80, 1080, 2340).
        region.left += rect.left;
        region.top += rect.top;
        region.right -= rect.right;
        region.bottom -= rect.bottom;
        return region;
    }

    /**
     * Fills the rect with the decor view's visible display frame, in screen coordinates.
     */
    public final Rect getVisibleRect(Activity act) {
        Rect region = new Rect();
        Window window = act.getWindow();
        ProbeHelper.invoke(window, StringPool.decode(new byte[]{}, 24));
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(region);
        return region;
    }

    @RequiresApi(VERSION_CODES.O)
    public final Rect getInsetRect(Activity act) throws IllegalAccessException, InvocationTargetException {
        CutoutManager manager = createManager();
        // With the managers here no notch is ever reported, so the inset is an empty rect and
        // getSafeRect leaves the frame unchanged.
        return manager.hasCutout(act) ? manager.getVisibleRect(act) : new Rect();
    }

    @RequiresApi(VERSION_CODES.P)
    public final DisplayCutout getDisplayCutout(Activity act) {
        Window window = act.getWindow();
        ProbeHelper.invoke(window, StringTable.decode(new byte[]{}, 21));
        View decorView = window.getDecorView();
        ProbeHelper.invoke(decorView, StringTable.decode(new byte[]{}, 110));
        WindowInsets insets = decorView.getRootWindowInsets();
        // Root insets are null until the decor view is attached to a window, so calling this too
        // early throws.
        if (insets == null) {
            throw new NullPointerException(StringPool.decode(new byte[]{}, 2));
        } else {
            return insets.getDisplayCutout();
        }
    }

    @RequiresApi(VERSION_CODES.P)
    public final Rect getCutoutRect(Activity act) {
        DisplayCutout cutout = getDisplayCutout(act);
        return cutout == null ? new Rect() : new Rect(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
    }

    // 按设备品牌选择对应的刘海屏适配实现
    @RequiresApi(VERSION_CODES.O)
    public final CutoutManager createManager() {
        String brand = getBrand();
        Locale locale = Locale.ROOT;
        ProbeHelper.invoke(locale, StringTable.decode(new byte[]{}, 143));
        if (brand == null) {
            throw new NullPointerException(StringTable.decode(new byte[]{}, 196));
        }

        // Locale.ROOT keeps the upper-casing independent of the device language, so
        // locale-specific case rules cannot break the comparisons below.
        String upperBrand = brand.toUpperCase(locale);
        ProbeHelper.invoke(upperBrand, StringPool.decode(new byte[]{}, 219));
        // The hash only narrows the choice; equals confirms it because different strings can share
        // a hash, and any unmatched brand gets the plain CutoutManager.
        switch (upperBrand.hashCode()) {
            case 2432928:
                if (upperBrand.equals(StringTable.decode(new byte[]{}, 204))) {
                    return new VendorCutoutManager();
                }
                break;
            case 2634924:
                if (upperBrand.equals(StringPool.decode(new byte[]{}, 230))) {
                    return new OemCutoutManager();
                }
                break;
            case 2141820391:
                if (upperBrand.equals(StringPool.decode(new byte[]{}, 170))) {
                    return new BrandCutoutManager();
                }
                break;
            case -1706170181:
                if (upperBrand.equals(StringPool.decode(new byte[]{}, 68))) {
                    return new ManufacturerCutoutManager();
                }
                break;
        }

        return new CutoutManager();
    }

    public final String getBrand() {
        String brand = Build.BRAND;
        ProbeHelper.invoke(brand, StringPool.decode(new byte[]{}, 31));
        return brand;
    }
}
