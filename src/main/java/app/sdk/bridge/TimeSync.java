package app.sdk.bridge;

import android.app.Activity;
import app.device.store.PowerListener;
import app.sdk.bridge.backend.PublisherBackend;
import app.sdk.core.core.state.Impl;
import org.json.JSONArray;

/**
 * The update check: it asks the backend for the version on the net (its answer: the result for the game and the
 * update's level), keeps the level in Impl and, told of it, answers the game; it checks again when the game comes back.
 */
public class TimeSync {
    private PowerListener powerListener;

    public void start(Activity activity) {
        powerListener = new TimeSync$2(this, activity);
        Impl.setStatusListener(new TimeSync$5(this, activity));
        checkUpdate(this, activity);
    }

    public static void checkUpdate(TimeSync timeSync, Activity activity) {
        Object answer = PublisherBackend.getInstance().answer("getVerForNet");
        Impl.setStatus(answer instanceof JSONArray ? ((JSONArray) answer).optInt(1) : 0);
    }

    public static void handleStatus(TimeSync timeSync, Activity activity) {
        PublisherBackend.getInstance().request(17, "getVerForNet");
    }

    public void resetState() {
        Impl.getPowerState().setLevel(0);
    }

    public void onResume() {
        if (powerListener != null) {
            powerListener.onResume();
        }
    }

    public void statusCode() {
    }
}
