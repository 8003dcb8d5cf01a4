package app.sdk.bridge.ads;

import android.app.Activity;
import app.sdk.runtime.core.state.SdkComponents;

/** Sets the game activity up for ads, and again when its configuration changes. */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();
    private Activity activity;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void setUp(Activity activity) {
        this.activity = activity;
        SdkComponents.adLoader = this;
        onConfigurationChanged();
    }

    public void onConfigurationChanged() {
    }
}
