package app.deviceinfo.common;

import android.app.Activity;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

/**
 * Notch facts for Android 8.0-8.1, which has no cutout API: a device without a vendor notch API has no notch.
 * The brand subclasses stand for the vendors' own notch APIs, which are not available here.
 */
public class CutoutManager {
    public boolean hasCutout(Activity act) throws IllegalAccessException, InvocationTargetException {
        return false;
    }

    public Rect getVisibleRect(Activity act) {
        return new Rect();
    }
}
