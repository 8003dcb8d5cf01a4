/*
 * Exposes the host activity and binds a headline view to a config string.
 */
package ads.manager.core.model;

import android.app.Activity;
import android.view.View;

public interface AdViewHost {

    /**
     * @return the hosting activity
     */
    Activity getActivity();

    void bind(View headline, String config);}
