/*
 * Holds, in a single instance, the class name of the last activity passed to track; it is empty
 * until track is first called.
 */
package app.sdk.internal.internal.bridge;

import android.app.Activity;

/** Remembers the game activity, whose intents carry deep links. */
public class ActivityTracker {
    private static final ActivityTracker TRACKER = new ActivityTracker();
    private String activityClassName = "";

    public static ActivityTracker getTracker() {
        return TRACKER;
    }

    public void track(Activity activity) {
        activityClassName = activity.getClass().getName();
    }

    public String getActivityClassName() {
        return activityClassName;
    }
}
