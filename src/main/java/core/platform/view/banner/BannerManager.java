/*
 * Keeps one bottom-aligned FrameLayout for each name in a map. A layout is created and added to
 * the front activity the first time, and again whenever the front activity has changed.
 */
package core.platform.view.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.device.info.DeviceInfo;

import java.util.HashMap;

/** Banner areas at the bottom of the activity in front, one for each name; null when no activity is in front. */
public class BannerManager {
    private static final BannerManager INSTANCE = new BannerManager();
    private final HashMap<String, FrameLayout> layouts = new HashMap<>();

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    public FrameLayout showBannerLayout(String name) {
        Activity activity = DeviceInfo.getInstance().getActivity();
        if (activity == null) {
            return null;
        }
        FrameLayout layout = layouts.get(name);
        // A cached layout is reused only while it belongs to the current front activity; otherwise
        // a new one is added and replaces the map entry.
        if (layout == null || layout.getContext() != activity) {
            layout = new FrameLayout(activity);
            // The layout spans the full width, takes only the height of its content, and sits at
            // the bottom of the content frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            activity.addContentView(layout, params);
            layouts.put(name, layout);
        }
        return layout;
    }
}
