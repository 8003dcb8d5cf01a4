package app.sdk.common.internal;

/** Shows the ad that the game activity asks for when it gets the window focus. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void show() {
    }
}
