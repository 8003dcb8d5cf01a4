/*
 * Mirrors a host activity's lifecycle into an AndroidX LifecycleRegistry, which getLifecycle
 * exposes to observers, and forwards most of the same callbacks to LifecycleDispatcher. Creation
 * also sets a slot and registers the activity with ActivityTracker. Resume and new-intent
 * callbacks pass an intent to handleDeeplink, which collects extras and URI query parameters into
 * a string map for SdkBridge. The registry expects the host to call these methods in real activity
 * order, create before start before resume. Window focus and a hide flag decide whether AdManager
 * shows an ad.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;

import app.internal.internal.common.common.StringDecoder;
import app.internal.internal.common.common.TextDecoder;
import app.sdk.common.internal.AdManager;
import app.sdk.internal.common.log.Logger;
import app.sdk.internal.internal.bridge.ActivityTracker;
import app.sdk.internal.internal.common.LifecycleDispatcher;
import app.sdk.internal.internal.common.SlotManager;

public class DeeplinkLifecycleTracker {
    public LifecycleRegistry registry;

    public DeeplinkLifecycleTracker(LifecycleOwner lifecycleOwner) {
        // A new LifecycleRegistry starts in the INITIALIZED state until onActivityCreated moves it
        // to CREATED.
        this.registry = new LifecycleRegistry(lifecycleOwner);
    }

    public void onActivityCreated(Bundle bundle, Activity activity) {
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        LifecycleDispatcher.onCreate(activity);
        SlotManager.setSlot(4);
        // handleDeeplink later compares intents against the tracker's activity class name, so
        // registration happens at create, before the first resume.
        ActivityTracker.getTracker().track(activity);
    }

    public void onActivityStart() {
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger.d(TextDecoder.client(new byte[]{}, 243), StringDecoder.client(new byte[]{}, 173));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        LifecycleDispatcher.handleActivityResult(activity, requestCode, resultCode, intent);
    }

    public void onActivityResume(Activity activity) {
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        LifecycleDispatcher.onResume(activity);
        Logger.d(StringDecoder.client(new byte[]{}, 77), StringDecoder.client(new byte[]{}, 142));
        // The activity's current intent is parsed again on every resume, so the same parameters
        // are handed to SdkBridge each time the activity returns to the foreground.
        handleDeeplink(activity.getIntent());
    }

    public void showAd(boolean hasFocus) {
        int hideAdFlag = SdkBridge.getInstance().getHideAdFlag();
        // An ad shows only on gaining focus with a flag other than 1, so a flag of 0 or 2 allows
        // it. Losing focus does nothing here.
        if (hasFocus && hideAdFlag != 1) {
            AdManager.getInstance().show();
        }
    }

    // Collects extras and query parameters as deeplink params when the intent targets the tracked activity.
    public final void handleDeeplink(Intent intent) {
        if (intent == null) {
            return;
        }
        ComponentName component = intent.getComponent();
        // The check uses contains rather than equality, so a component named "MainActivityAlias"
        // still matches a tracked name "MainActivity".
        if (component == null || !component.getClassName().contains(ActivityTracker.getTracker().getActivityClassName())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            // An empty bundle makes the extras loop run zero times while query parameters are
            // still collected.
            extras = new Bundle();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        for (String key : extras.keySet()) {
            Logger.d(StringDecoder.client(new byte[]{}, 143), TextDecoder.client(new byte[]{}, 203) + key + TextDecoder.client(new byte[]{}, 132) + extras.get(key));
            Object value = extras.get(key);
            // Keys whose value is null are left out of the map entirely.
            if (value != null) {
                if (value instanceof String) {
                    hashMap.put(key, extras.getString(key));
                } else if (value instanceof Long) {
                    hashMap.put(key, String.valueOf(extras.getLong(key)));
                } else if (value instanceof Integer) {
                    hashMap.put(key, String.valueOf(extras.getInt(key)));
                } else if (value instanceof Boolean) {
                    hashMap.put(key, String.valueOf(extras.getBoolean(key)));
                } else {
                    hashMap.put(key, String.valueOf(extras.get(key)));
                }
            }
        }
        Uri data = intent.getData();
        if (data != null) {
            for (String str : data.getQueryParameterNames()) {
                String queryParameter = data.getQueryParameter(str);
                // Query parameters are put after extras, so a query key overrides an extra with
                // the same name. For a repeated key such as ?a=1&a=2, getQueryParameter returns
                // "1".
                hashMap.put(str, queryParameter);
                Logger.d(TextDecoder.client(new byte[]{}, 103), StringDecoder.client(new byte[]{}, 23) + str + TextDecoder.client(new byte[]{}, 212) + queryParameter);
            }
        }
        // An empty map is not sent, so parameters already held by SdkBridge stay unchanged.
        if (hashMap.size() > 0) {
            SdkBridge.getInstance().setDeeplinkParams(hashMap);
        }
    }

    public void onActivityPause(Activity activity) {
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        LifecycleDispatcher.onPause(activity);
    }

    public void onActivityStop() {
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onActivityDestroy() {
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onActivityReady() {
    }

    public Lifecycle getLifecycle() {
        return this.registry;
    }

    /**
     * Unlike the other callbacks, this one leaves the registry state unchanged.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        LifecycleDispatcher.onNewIntent(activity, intent);
        Logger.d(TextDecoder.client(new byte[]{}, 233), StringDecoder.client(new byte[]{}, 111) + intent);
        handleDeeplink(intent);
    }
}
