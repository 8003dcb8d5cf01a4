/*
 * Declares the calls an analytics tracker receives from the app, from application and activity
 * lifecycle through events, levels, virtual economy and player profile, and keeps one shared
 * instance per concrete subclass. getInstance builds each instance reflectively on first request
 * and caches it under its class, so every caller asking for the same class gets the same object.
 */
package app.device.cache.store.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** A tracker's calls from the app; one instance of each tracker class. */
public abstract class BaseTracker {
    /**
     * Keyed by concrete subclass; read and written only inside the synchronized getInstance.
     */
    private static final Map<Class<?>, BaseTracker> instances = new HashMap<Class<?>, BaseTracker>();

    /**
     * cls needs a public no-argument constructor; if construction fails, the IllegalStateException
     * carries the cause and nothing is cached, so a later call tries again.
     */
    public static synchronized BaseTracker getInstance(Class<? extends BaseTracker> cls) {
        BaseTracker tracker = instances.get(cls);
        if (tracker == null) {
            try {
                tracker = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            instances.put(cls, tracker);
        }
        return tracker;
    }

    /**
     * Every call here is abstract, so each subclass must implement all of them, including the page
     * and parameter calls that AnalyticsPlugin gives empty bodies.
     */
    public abstract void applicationAttachBaseContext(Application application, Context context);

    public abstract void applicationOnCreate(Application application);

    public abstract void init(Context context);

    public abstract void activityOnCreate(Activity activity);

    public abstract void activityOnResume(Activity activity);

    public abstract void activityOnPause(Activity activity);

    public abstract void activityOnDestroy(Activity activity);

    public abstract void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> params, int value);

    /**
     * limitedEvent has no counterpart among AnalyticsPlugin's calls.
     */
    public abstract void limitedEvent(Context context, String eventId, HashMap<String, String> params);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String msg);

    public abstract void failLevel(String level, String cause);

    public abstract void setPlayerLevel(int level);

    public abstract void bonus(double coin, int source);

    public abstract void bonus(String item, int amount, double price, int source);

    public abstract void buy(String item, int amount, double price);

    public abstract void use(String item, int amount, double price);

    public abstract void pay(double cash, double coin, int source);

    public abstract void pay(double cash, String item, int amount, double price, int source);

    public abstract void profileSignIn(String userId);

    public abstract void profileSignIn(String provider, String userId);

    public abstract void profileSignOff();

    public abstract void setAccountId(String accountId);

    public abstract void onPageStart(String page);

    public abstract void onPageEnd(String page);

    public abstract void setFirstLaunchEvent(Context context, List<String> events);

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void trackCommonParameter(Map<String, Object> params);

    public abstract void trackCustomParameter(String parameter);
}
