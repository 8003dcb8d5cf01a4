package ads.manager.core.model;

import android.app.Activity;
import android.view.View;

public interface AdContainerView {

    /**
     * @return the hosting activity
     */
    Activity getActivity();

    void bind(View headline, String config);}
