/*
 * Gives the ad managers the front activity, which is taken from DeviceInfo on each call. It also
 * gives that activity's content view as the place to add ad views.
 */
package ad.core.api.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.manager.core.model.ConfigProvider;
import com.device.info.DeviceInfo;

/** The place where ads are shown: the content view of the activity in front. */
public class ViewRegistry implements ConfigProvider {
    private static final ViewRegistry INSTANCE = new ViewRegistry();

    public static ViewRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public Activity getActivity() {
        return DeviceInfo.getInstance().getActivity();
    }

    /**
     * name is ignored: every name gives the same content view of the current activity.
     */
    public ViewGroup getContainer(String name) {
        return getActivity().findViewById(android.R.id.content);
    }

    @Override
    public void bind(View view, String name) {
        // Adds the view as the last child of the content view, sized to fill it.
        getContainer(name).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
