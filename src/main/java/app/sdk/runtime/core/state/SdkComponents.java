package app.sdk.runtime.core.state;

import app.sdk.bridge.UpdateCheck;
import app.sdk.bridge.ads.AdLoader;

/** The SDK parts that must hear of the game activity's configuration changes. */
public class SdkComponents {
    public static UpdateCheck updateCheck;
    public static AdLoader adLoader;
}
