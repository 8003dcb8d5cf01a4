/*
 * Connects AnalyticsPlugin callbacks to the AnalyticsService singleton. Application and activity
 * lifecycle hooks, the account id, common and custom parameters, level progress and events are
 * forwarded. The bonus, pay, buy, use, profile, debug, OpenGL, player-level, eventValue and
 * activity-result hooks have empty bodies. The three event overloads chain from id only, to id
 * plus label, to id plus key-value map. The last overload hands the map to trackEvents as a
 * String-to-Object map.
 */
package com.talmetec;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import StringTable.Impl.analytics.StringTable.common.AnalyticsService;
import app.device.system.AnalyticsPlugin;

public class AnalyticsAdapter extends AnalyticsPlugin {

    /**
     * Static entry point and also the last step of the event overloads; the params map is passed
     * to AnalyticsService as given.
     */
    public static void trackEvents(String event, Map<String, Object> params) {
        AnalyticsService.getInstance().trackEvent(event, params);
    }

    @Override
    public boolean init(Context context) {
        // Calls init on the service without the given context and returns true.
        AnalyticsService.getInstance().init();
        return true;
    }

    @Override
    public void applicationAttachBaseContext(Application base) {
        AnalyticsService.getInstance().attachBaseContext(base);
    }

    @Override
    public void applicationOnCreate(Application application) {
        AnalyticsService.getInstance().onApplicationCreate();
    }

    @Override
    public void event(Context context, String id) {
        // An id-only event becomes a label event with an empty label, which the label overload
        // turns into an empty parameter map.
        event(context, id, "");
    }

    @Override
    public void failLevel(String level, String id) {
        // Level outcomes are passed as a status number: failLevel uses -1, finishLevel 1 and
        // startLevel 0. startLevel also sends an empty id.
        AnalyticsService.getInstance().trackLevel(-1, level, id);
    }

    @Override
    public void finishLevel(String level, String id) {
        AnalyticsService.getInstance().trackLevel(1, level, id);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {
        AnalyticsService.getInstance().onCreate();
    }

    @Override
    public void onDestroy(Activity activity) {
        AnalyticsService.getInstance().onDestroy();
    }

    @Override
    public void onPause(Activity activity) {
        // Pause and resume pass the activity to the service, while onCreate and onDestroy call it
        // without the activity.
        AnalyticsService.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AnalyticsService.getInstance().onResume(activity);
    }

    @Override
    public void bonus(double coin, int source) {

    }

    @Override
    public void bonus(String bonusId, int bonusNumber, double price, int bonusReason) {

    }

    @Override
    public void buy(String item, int amount, double price) {

    }

    @Override
    public void eventValue(Context context, String id, HashMap<String, String> kvs, int counter) {

    }

    @Override
    public void pay(double cash, double coin, int source) {

    }

    @Override
    public void pay(double cash, String item, int itemNumber, double price, int source) {

    }

    @Override
    public void profileSignIn(String provider, String userId) {

    }

    @Override
    public void profileSignIn(String userId) {

    }

    @Override
    public void profileSignOff() {

    }

    @Override
    public void setAccountId(String accountId) {
        AnalyticsService.getInstance().setAccountId(accountId);
    }

    @Override
    public void setDebugMode(boolean debugMode) {

    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void setPlayerLevel(int level) {

    }

    @Override
    public void startLevel(String level) {
        AnalyticsService.getInstance().trackLevel(0, level, "");
    }

    @Override
    public void trackCommonParameter(Map<String, Object> parameters) {
        AnalyticsService.getInstance().setCommonParameters(parameters);
    }

    @Override
    public void trackCustomParameter(String customParameter) {
        AnalyticsService.getInstance().setCustomParameter(customParameter);
    }

    @Override
    public void use(String item, int amount, double price) {

    }

    @Override
    public void event(Context context, String id, String label) {
        try {
            HashMap<String, String> keyValue = new HashMap<>();
            // A non-empty label is stored under the event id itself, so event(ctx, "win", "gold")
            // sends {win=gold}. A null or empty label sends an empty map.
            if (!TextUtils.isEmpty(label)) {
                keyValue.put(id, label);
            }
            event(context, id, keyValue);
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    @Override
    public void event(Context context, String id, HashMap<String, String> kvs) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Copies into an Object-valued map because trackEvents takes Map<String, Object>. A
            // null kvs makes putAll throw; the catch prints the error and the event is not sent.
            params.putAll(kvs);
            trackEvents(id, params);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
