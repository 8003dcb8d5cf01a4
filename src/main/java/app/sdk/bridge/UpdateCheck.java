/*
 * Asks the publisher backend for a version answer, stores a status from it in UpdateState and
 * reacts to the stored update level. start registers a StatusWatcher, whose onStatus posts a
 * StatusTask that sends a fresh backend request, and keeps a RetryListener that onResume forwards
 * to. The retry listener rechecks 100 ms after a resume, first clearing the level to 0. After an
 * error it rechecks only at levels 1 and 4 and otherwise ends the process.
 */
package app.sdk.bridge;

import android.app.Activity;
import app.device.store.PowerListener;
import app.sdk.bridge.backend.PublisherBackend;
import app.sdk.core.core.state.UpdateState;
import app.sdk.core.core.state.UpdateState.StatusListener;
import app.sdk.core.common.util.DelayedTask;
import com.dorvebex.MainThreadRunner;
import org.json.JSONArray;

/**
 * The update check: it asks the backend for the version on the net (its answer: the result for the game and the
 * update's level), keeps the level in UpdateState and, told of it, answers the game; it checks again when the game comes back.
 */
public class UpdateCheck {
    private PowerListener powerListener;

    public void start(Activity activity) {
        // Stays null until start runs, which is why onResume checks for null before forwarding.
        powerListener = new RetryListener(this, activity);
        UpdateState.setStatusListener(new StatusWatcher(this, activity));
        // The watcher is registered before this first check, so it is already in place when the
        // first status is stored.
        checkUpdate(this, activity);
    }

    public static void checkUpdate(UpdateCheck updateCheck, Activity activity) {
        Object answer = PublisherBackend.getInstance().answer("getVerForNet");
        // optInt(1) reads index 1 of the array and yields 0 when that entry is missing or not a
        // number, and any answer that is not a JSONArray also gives 0; so an answer of [x, 4]
        // stores 4 and a null answer stores 0.
        UpdateState.setStatus(answer instanceof JSONArray ? ((JSONArray) answer).optInt(1) : 0);
    }

    public static void handleStatus(UpdateCheck updateCheck, Activity activity) {
        PublisherBackend.getInstance().request(17, "getVerForNet");
    }

    public void resetState() {
        UpdateState.getUpdateLevel().setLevel(0);
    }

    public void onResume() {
        if (powerListener != null) {
            powerListener.onResume();
        }
    }

    public void onConfigurationChanged() {
    }

    public static class RetryListener implements PowerListener {
        public final UpdateCheck updateCheck;

        public final Activity activity;

        public RetryListener(UpdateCheck updateCheck, Activity activity) {
            this.updateCheck = updateCheck;
            this.activity = activity;
        }

        @Override
        public void onError() {
            // Only levels 1 and 4 allow a retry; any other level closes the app.
            if ((UpdateState.getUpdateLevel().getLevel() != 1) && (UpdateState.getUpdateLevel().getLevel() != 4)) {
                this.activity.finish();
                System.exit(0);
                return;
            } 
            DelayedTask.postDelayed(new CheckTask(this), 100L);
        }

        @Override
        public void onResume() {
            this.updateCheck.resetState();
            // The level is reset before the delayed recheck, so until that check stores a new
            // status the level reads 0.
            DelayedTask.postDelayed(new CheckTask(this), 100L);
        }
    }

    public static class CheckTask implements Runnable {
        public final RetryListener listener;

        public CheckTask(RetryListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            UpdateCheck.checkUpdate(this.listener.updateCheck, this.listener.activity);
        }
    }

    public static class StatusWatcher implements StatusListener {
        public final UpdateCheck updateCheck;

        public final Activity activity;

        public StatusWatcher(UpdateCheck updateCheck, Activity activity) {
            this.updateCheck = updateCheck;
            this.activity = activity;
        }

        @Override
        public void onStatus(int status) {
            // The status value is dropped here, since the task only sends a new request to the
            // backend, and that request is made later through MainThreadRunner rather than inside
            // this callback.
            MainThreadRunner.post(new StatusTask(this));
        }
    }

    public static class StatusTask implements Runnable {
        public final StatusWatcher listener;

        public StatusTask(StatusWatcher listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            UpdateCheck.handleStatus(this.listener.updateCheck, this.listener.activity);
        }
    }
}
