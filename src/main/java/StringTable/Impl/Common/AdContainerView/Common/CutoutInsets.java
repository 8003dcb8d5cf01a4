/*
 * Builds a Rect of insets from the status bar height and the default display's rotation.
 * getStatusBarInset looks up the height as a system dimension resource, using 0 when it is not
 * found, and passes it to createInsetRect. createInsetRect places the height on one edge.
 * hasCutout only null-checks its argument and then returns false.
 */
package StringTable.Impl.Common.AdContainerView.Common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;

public class CutoutInsets {

    public final Rect createInsetRect(Context context, int insetSize) {
        // A null context throws NullPointerException here, before any system service lookup.
        Probes.Helpers.Common.ProbeHelper.probe(context, StringTable.Common.Common.AdContainerView.AdContainerView.AdContainerView.decrypt(new byte[]{}, 22));
        // The result is cast to WindowManager, so the decoded name must identify the window
        // service. A null result throws NullPointerException instead of failing at the cast.
        Object systemService = context.getSystemService(StringTable.Common.Common.AdContainerView.AdContainerView.AdContainerView.decrypt(new byte[]{}, 60));
        if ((systemService == null)) {
            throw new NullPointerException(StringTable.Common.Common.AdContainerView.AdContainerView.AdContainerView.decrypt(new byte[]{}, 99));
        }
        Display display = ((WindowManager) systemService).getDefaultDisplay();
        Probes.Helpers.Common.ProbeHelper.probeDisplay(display, StringTable.Common.Common.AdContainerView.AdContainerView.StringDecoder.decrypt(new byte[]{}, 177));
        // Puts the inset on the edge that matches the display rotation.
        switch(display.getRotation()) {
            // Rotation 0 puts the inset at the top, 1 on the left and 3 on the right. Rotation 2
            // and any other value give an empty Rect. For example, a height of 63 at rotation 1
            // gives Rect(63, 0, 0, 0).
            case 0:
                return new Rect(0, insetSize, 0, 0);
            case 1:
                return new Rect(insetSize, 0, 0, 0);
            case 2:
            default:
                return new Rect(0, 0, 0, 0);
            case 3:
                return new Rect(0, 0, insetSize, 0);
        }
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public Rect getStatusBarInset(Context context) {
        Probes.Helpers.Common.ProbeHelper.probe(context, StringTable.Common.Common.AdContainerView.AdContainerView.StringDecoder.decrypt(new byte[]{}, 98));
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(StringTable.Common.Common.AdContainerView.AdContainerView.AdContainerView.decrypt(new byte[]{}, 212), StringTable.Common.Common.AdContainerView.AdContainerView.AdContainerView.decrypt(new byte[]{}, 194), StringTable.Common.Common.AdContainerView.AdContainerView.AdContainerView.decrypt(new byte[]{}, 227));
        int statusBarHeight = 0;
        // getIdentifier returns 0 when no such resource exists, which leaves a zero-size inset on
        // the chosen edge.
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        }
        return this.createInsetRect(context, statusBarHeight);
    }

    /**
     * After the null check, returns false for every context.
     */
    public boolean hasCutout(Context context) throws IllegalAccessException, InvocationTargetException {
        Probes.Helpers.Common.ProbeHelper.probe(context, StringTable.Common.Common.AdContainerView.AdContainerView.AdContainerView.decrypt(new byte[]{}, 137));
        return false;
    }
}
