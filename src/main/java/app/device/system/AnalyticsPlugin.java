/*
 * Defines the calls an analytics plugin handles: application and activity lifecycle, events,
 * levels, virtual economy, player profile and the GL context. Most are abstract, but the page,
 * first-launch, account and common or custom parameter calls have empty bodies, so a plugin
 * overrides only those it supports.
 */
package app.device.system;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** An analytics plugin: AnalyticsTracker loads it by the class name in a plugin config and hands it every call. */
public abstract class AnalyticsPlugin {

    /**
     * Takes only the application, whereas BaseTracker's version also receives the base context.
     */
    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    /**
     * Returns a boolean, where BaseTracker's init returns nothing.
     */
    public abstract boolean init(Context context);

    /**
     * Debug mode is set here only; BaseTracker has no such call.
     */
    public abstract void setDebugMode(boolean debugMode);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    public abstract void eventValue(Context context, String eventId, HashMap<String, String> params, int value);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String tag);

    public abstract void failLevel(String level, String tag);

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

    public abstract void setOpenGLContext(GL10 gl);

    /**
     * Default no-op: a plugin that doesn't override this and the calls below ignores them without
     * error.
     */
    public void onPageStart(String page) {
    }

    public void onPageEnd(String page) {
    }

    public void setFirstLaunchEvent(Context context, List<String> events) {
    }

    public void setAccountId(String accountId) {
    }

    public void trackCommonParameter(Map<String, Object> parameters) {
    }

    public void trackCustomParameter(String parameter) {
    }
}
