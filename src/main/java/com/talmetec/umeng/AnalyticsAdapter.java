/*
 * Adapts the AnalyticsPlugin callbacks to Umeng's MobclickAgent and UMGameAgent, mostly as direct
 * pass-throughs. applicationOnCreate only pre-initialises Umeng with the app key that AppKeyReader
 * reads. init runs the full UmengHelper setup and sets the inited flag. Activity resume, pause and
 * destroy are dropped until that flag is set, while page, profile, event and game calls are
 * forwarded whether or not it is set. Event maps are sanitised before sending, and pay trigger
 * codes are remapped into a narrower range.
 */
package com.talmetec.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.device.info.DeviceInfo;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import sdk.resource.text.codec.decoder.KeyDecoder;
import sdk.resource.text.codec.decoder.TextDecoder;
import sdk.core.common.util.log.Logger2;
import sdk.core.base.common.util.AppKeyReader;
import app.device.system.AnalyticsPlugin;
import sdk.core.analytics.UmengHelper;

public class AnalyticsAdapter extends AnalyticsPlugin {
    private static final String TAG = null;

    /**
     * Starts false and only init sets it; while it is false, onResume, onPause and onDestroy
     * return without calling Umeng.
     */
    private boolean inited = false;

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    @Override
    public void setDebugMode(boolean mode) {

    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) return;
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) return;
        MobclickAgent.onPause(activity);
    }

    @Override
    public void profileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void profileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) return;
        // Activity destruction is reported to Umeng as process shutdown through onKillProcess.
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void event(Context context, String eventId) {
        // Passes a null map, so what this event carries depends on how UmengHelper.sanitize treats
        // null.
        event(context, eventId, (HashMap<String, String>) null);
    }

    @Override
    public void event(Context context, String eventId, String label) {
        HashMap<String, String> extra = new HashMap<>();
        // The label is stored under the event ID itself, so event(ctx, "x", "y") sends the map
        // {x=y}.
        extra.put(eventId, label);
        event(context, eventId, extra);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> extra) {
        // raw map: a string value may be replaced by an Integer below
        HashMap params = UmengHelper.sanitize(extra);
        Logger2.log(TextDecoder.decode(new byte[]{}, 215), TextDecoder.decode(new byte[]{}, 226) + eventId + TextDecoder.decode(new byte[]{}, 67) + params);
        // For one specific event ID, a specific entry is changed from its String form to an
        // Integer, so Umeng receives that value as a number.
        if (TextUtils.equals(eventId, KeyDecoder.decode(new byte[]{}, 216))) {
            if (params.containsKey(KeyDecoder.decode(new byte[]{}, 36))) {
                // A value that is not a String or cannot be parsed as an int throws here; the
                // stack trace is printed, the event is still sent, and a removal that ran before
                // parseInt failed stays in effect.
                try {
                    String level = (String) params.get(KeyDecoder.decode(new byte[]{}, 209));
                    params.remove(KeyDecoder.decode(new byte[]{}, 145));
                    params.put(TextDecoder.decode(new byte[]{}, 16), Integer.parseInt(level));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // An empty map is sent to Umeng as null rather than as an empty object.
        if (params.size() == 0) {
            MobclickAgent.onEventObject(context, eventId, null);
        } else {
            MobclickAgent.onEventObject(context, eventId, params);
        }
    }

    @Override
    public void eventValue(Context context, String eventId, final HashMap<String, String> params, int value) {
        MobclickAgent.onEventValue(context, eventId, params, value);
    }

    @Override
    public void applicationOnCreate(Application appContext) {

        // Pre-initialises Umeng with the app key read from the app's config and the device label
        // from DeviceInfo; the full setup happens later in init.
        UMConfigure.preInit(appContext,
                AppKeyReader.readAppKey(appContext,
                        TextDecoder.decode(new byte[]{}, 144)),
                DeviceInfo.getDeviceLabel());
    }

    @Override
    public boolean init(Context context) {
        // Only the first call runs UmengHelper.init; later calls just return, and every call
        // returns true.
        if (!inited) {
            UmengHelper.init(context);
        }
        inited = true;
        return true;
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String tag) {
        // Only the level name reaches UMGameAgent; the tag argument is not passed on.
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String tag) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }


    @Override
    public void use(String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }

    @Override
    public void bonus(String item, int amount, double price, int trigger) {
        UMGameAgent.bonus(item, amount, price, trigger);
    }


    @Override
    public void bonus(double coin, int trigger) {
        UMGameAgent.bonus(coin, trigger);
    }

    @Override
    public void pay(double real, double coin, int trigger) {
        // The trigger is remapped by convertPayType before it reaches Umeng.
        UMGameAgent.pay(real, coin, convertPayType(trigger));
    }

    @Override
    public void pay(double real, String source, int count, double coin, int trigger) {
        UMGameAgent.pay(real, source, count, coin, convertPayType(trigger));
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    /**
     * Returns a two-element array holding the device ID and the MAC. Entries stay null if context
     * is null or if a lookup throws; if only the MAC lookup throws, the ID is already set.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }

        return deviceInfo;
    }

    /**
     * Maps trigger codes as follows: 1 to 29 move up by 20, so 5 becomes 25; 100 to 149 move to 50
     * to 99, so 120 becomes 70; anything else, such as 0 or 200, becomes 1.
     */
    private static int convertPayType(int value) {
        int result = 1;
        if (value >= 1 && value <= 29)
            result = value + 20;
        else if (value >= 100 && value < 150)
            result = value - 100 + 50;
        else
            result = 1;

        // Keeps the returned code within 1 to 99.
        if (result <= 0 || result >= 100)
            result = 1;

        return result;
    }
}
