// Stand-in for Umeng's analytics SDK (MobclickAgent): nothing is sent; each call is recorded and printed.
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> calls = new ArrayList<>();

    static void record(String call) {
        calls.add(call);
        System.out.println("Umeng " + call);
    }

    public static void onResume(Activity activity) {
        record("MobclickAgent.onResume(" + activity.getClass().getSimpleName() + ")");
    }

    public static void onPause(Activity activity) {
        record("MobclickAgent.onPause(" + activity.getClass().getSimpleName() + ")");
    }

    public static void onPageStart(String page) {
        record("MobclickAgent.onPageStart(" + page + ")");
    }

    public static void onPageEnd(String page) {
        record("MobclickAgent.onPageEnd(" + page + ")");
    }

    public static void onProfileSignIn(String provider, String id) {
        record("MobclickAgent.onProfileSignIn(" + provider + ", " + id + ")");
    }

    public static void onProfileSignIn(String id) {
        record("MobclickAgent.onProfileSignIn(" + id + ")");
    }

    public static void onProfileSignOff() {
        record("MobclickAgent.onProfileSignOff()");
    }

    public static void onKillProcess(Context context) {
        record("MobclickAgent.onKillProcess()");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record("MobclickAgent.onEventObject(" + eventId + ", " + params + ")");
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        record("MobclickAgent.onEventValue(" + eventId + ", " + params + ", " + value + ")");
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        record("MobclickAgent.setFirstLaunchEvent(" + events + ")");
    }
}
