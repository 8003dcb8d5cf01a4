/*
 * Sets out what an analytics backend must provide: setup through init, page lifecycle callbacks,
 * event recording with a map or a JSON string, and payment reporting. Subclasses must implement
 * every method except logEvent, which does nothing by default.
 */
package app.cache.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class UsageTrackerBase {
    public abstract void getChannelName(Context context, String channel);

    public abstract boolean init(Context context);

    public void logEvent(Context context, String eventId, HashMap<String, String> params) {}

    public abstract void logEventWithParams(Context context, String eventId, HashMap<String, String> params);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onPagePause(Activity activity);

    public abstract void onPageResume(Activity activity);

    public abstract void onPageStart(Activity activity);

    public abstract void onPageStop(Activity activity);

    public abstract void recordEvent(Context context, String eventId, String jsonParams);

    /**
     * There are two payment overloads: one takes cash and coin totals, the other a single item
     * with an amount and a unit price. Both also take an int source.
     */
    public abstract void reportPayment(double cash, double coin, int source);

    public abstract void reportPayment(double cash, String item, int amount, double price, int source);
}
