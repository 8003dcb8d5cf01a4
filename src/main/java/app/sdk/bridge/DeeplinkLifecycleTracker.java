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
import app.sdk.internal.internal.common.PayOrderManager;
import app.sdk.internal.internal.common.SlotManager;

public class DeeplinkLifecycleTracker {
    public LifecycleRegistry client;

    public DeeplinkLifecycleTracker(LifecycleOwner lifecycleOwner) {
        this.client = new LifecycleRegistry(lifecycleOwner);
    }

    public void onActivityCreated(Bundle bundle, Activity activity) {
        this.client.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        PayOrderManager.onCreate(activity);
        SlotManager.setSlot(4);
        ActivityTracker.getTracker().track(activity);
    }

    public void onActivityStart() {
        this.client.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger.client(TextDecoder.client(new byte[]{}, 243), StringDecoder.client(new byte[]{}, 173));
    }

    public void onActivityResult(Activity activity, int i, int i2, Intent intent) {
        PayOrderManager.handleActivityResult(activity, i, i2, intent);
    }

    public void onActivityResume(Activity activity) {
        this.client.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        PayOrderManager.onResume(activity);
        Logger.client(StringDecoder.client(new byte[]{}, 77), StringDecoder.client(new byte[]{}, 142));
        handleDeeplink(activity.getIntent());
    }

    public void showAd(boolean z) {
        int hideAdFlag = SdkBridge.getInstance().getHideAdFlag();
        if (z && hideAdFlag != 1) {
            AdManager.getInstance().show();
        }
    }

    // Collects extras and query parameters as deeplink params when the intent targets the tracked activity.
    public final void handleDeeplink(Intent intent) {
        if (intent == null) {
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null || !component.getClassName().contains(ActivityTracker.getTracker().getActivityClassName())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        for (String str1 : extras.keySet()) {
            Logger.client(StringDecoder.client(new byte[]{}, 143), TextDecoder.client(new byte[]{}, 203) + str1 + TextDecoder.client(new byte[]{}, 132) + extras.get(str1));
            Object buyid = extras.get(str1);
            if (buyid != null) {
                if (buyid instanceof String) {
                    hashMap.put(str1, extras.getString(str1));
                } else if (buyid instanceof Long) {
                    hashMap.put(str1, String.valueOf(extras.getLong(str1)));
                } else if (buyid instanceof Integer) {
                    hashMap.put(str1, String.valueOf(extras.getInt(str1)));
                } else if (buyid instanceof Boolean) {
                    hashMap.put(str1, String.valueOf(extras.getBoolean(str1)));
                } else {
                    hashMap.put(str1, String.valueOf(extras.get(str1)));
                }
            }
        }
        Uri data = intent.getData();
        if (data != null) {
            for (String str : data.getQueryParameterNames()) {
                String queryParameter = data.getQueryParameter(str);
                hashMap.put(str, queryParameter);
                Logger.client(TextDecoder.client(new byte[]{}, 103), StringDecoder.client(new byte[]{}, 23) + str + TextDecoder.client(new byte[]{}, 212) + queryParameter);
            }
        }
        if (hashMap.size() > 0) {
            SdkBridge.getInstance().setDeeplinkParams(hashMap);
        }
    }

    public void onActivityPause(Activity activity) {
        this.client.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        PayOrderManager.onPause(activity);
    }

    public void onActivityStop() {
        this.client.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onActivityDestroy() {
        this.client.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onActivityReady() {
    }

    public Lifecycle getLifecycle() {
        return this.client;
    }

    public void onNewIntent(Activity activity, Intent intent) {
        PayOrderManager.onNewIntent(activity, intent);
        Logger.client(TextDecoder.client(new byte[]{}, 233), StringDecoder.client(new byte[]{}, 111) + intent);
        handleDeeplink(intent);
    }
}
