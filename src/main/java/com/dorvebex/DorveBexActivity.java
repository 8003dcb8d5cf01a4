/*
 * Connects a Unity game to an Android SDK. Unity calls the public methods, and most of them
 * forward straight to the SdkBridge singleton; some first pass the call through
 * MainThreadRunner.post or turn JSON or number text into Java values. Results come back through
 * EventBus. SDK callbacks post GameEvent, ResourceInfo or String objects, and the @Subscribe
 * handlers receive them on the main thread. Each handler picks a *CallUnity method, which builds a
 * delimited or JSON string and sends it with UnityPlayer.UnitySendMessage. Activity lifecycle
 * calls are passed on to a DeeplinkLifecycleTracker whose Lifecycle also drives SdkBridge as an
 * observer. onCreate must run init() before methods that use gameManager, such as the key
 * handlers, are called.
 */
package com.dorvebex;
import android.util.Log;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.sdk.bridge.DeeplinkLifecycleTracker;
import app.sdk.bridge.SdkBridge;

import sdk.common.shared.util.text.StringCodec;
import sdk.common.shared.util.text.StringDecoder;
import sdk.core.common.util.log.Logger2;
import android.text.TextUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import app.sdk.bridge.ResourceInfo;
import app.sdk.core.util.codec.PayloadDecoder;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.content.res.Configuration;
import app.sdk.bridge.ads.AdLoader;
import app.sdk.runtime.core.state.SdkComponents;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import app.sdk.config.config.bridge.ConfigStore;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import app.sdk.bridge.debug.DebugPanel;
import com.dorvebex.ConstantStrings;
import app.sdk.util.ui.display.DisplayUtils;
import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * Being a LifecycleOwner lets SdkBridge be added as an observer in init(). The Lifecycle itself
 * comes from gameLifecycle rather than from the Activity base class.
 */
public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Order ids of the payment results that PayResultCallUnity records for its first event kind.
     * An id reported twice is stored twice, and each ClearPayList call removes only one copy.
     * GetPayList copies the list out for Unity.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * Each entry joins tradeID and orderId with a separator. ClearTradeIdList therefore matches
     * entries by substring rather than by equality.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Each entry joins tradeID, orderId and extra. It is filled at the same moment as tradeList
     * but is cleared on its own through ClearTradeInfoList.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    /**
     * Stays null until init() runs from onCreate. isExistModule, onKeyDown, onKeyUp, onPause and
     * onResume read this field rather than SdkBridge.getInstance(), so they depend on that order.
     */
    public SdkBridge gameManager;
    /**
     * Built together with the activity. Every lifecycle callback below forwards to it, and
     * getLifecycle returns its Lifecycle.
     */
    public DeeplinkLifecycleTracker gameLifecycle = new DeeplinkLifecycleTracker(this);
    /**
     * Number of taps counted inside the current two-second window of the hidden tap area that
     * test() adds.
     */
    private int clickTime;
    /**
     * Time in milliseconds of the first tap of the current window. A value of 0 means no window is
     * open, so the next tap always starts a new one.
     */
    private long clickStartTime;
    private String TAG = StringCodec.decode(new byte[]{}, 116);

    /**
     * Static so it can be called without the activity instance. The reflective exceptions declared
     * by SdkBridge pass through unchanged to the caller.
     */
    public static boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return SdkBridge.getInstance().checkHasCutout();
    }

    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return SdkBridge.getInstance().getScreenSafeRect();
    }

    /**
     * Sends Unity one JSON object holding the request code, a resultCode chosen by
     * onRequestPermissionsResult (0 to 3), and an array with one object per permission. Any
     * failure while building it is only printed, and then nothing is sent.
     */
    private void requestPermissionsCallUnity(int code, String[] permissions, int[] grantResults, int resultCode) {
        try {
            JSONObject obj = new JSONObject();
            JSONArray arrayPermissionId = new JSONArray();
            // permissions and grantResults are read with the same index. If grantResults were
            // shorter, the resulting index exception lands in the catch below and the message is
            // dropped.
            for (int i = 0; i < permissions.length; i++) {
                // Each permission object is built as text around the permission name and its grant
                // result and then parsed. A name that breaks the JSON text throws JSONException,
                // so no message is sent for the whole request.
                String permissionResult = StringDecoder.decode(new byte[]{}, 226) + permissions[i] +
                        StringDecoder.decode(new byte[]{}, 41) + grantResults[i] +
                        StringDecoder.decode(new byte[]{}, 199);
                arrayPermissionId.put(new JSONObject(permissionResult));
            }
            obj.put(StringDecoder.decode(new byte[]{}, 120), code);
            obj.put(StringCodec.decode(new byte[]{}, 96), resultCode);
            obj.put(StringDecoder.decode(new byte[]{}, 24), arrayPermissionId);
            Logger2.log(TAG, StringDecoder.decode(new byte[]{}, 75) + obj.toString());
            // UnitySendMessage takes the target GameObject name, the method name and one string
            // argument. Unity receives the serialized object as that argument.
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 225), StringCodec.decode(new byte[]{}, 18), obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //广告点击后的回调
    public void AdClickedCall(String name) {
        // Called from adevent when a ResourceInfo arrives with page count 0. Only the name is
        // forwarded.
        UnityPlayer.UnitySendMessage(StringCodec.decode(new byte[]{}, 49), StringCodec.decode(new byte[]{}, 143), name);
    }

    //广告播放结果回调
    public void AdResultCall(boolean success, ResourceInfo adReward) {
        // The format string receives eight values in this order: title, success, count, label,
        // path, host, note, disabled. If it had more specifiers than that, String.format would
        // throw MissingFormatArgumentException and neither message below would be sent.
        String data = String.format(StringCodec.decode(new byte[]{}, 15), adReward.getTitle(), success, adReward.getCount(), adReward.getLabel(), adReward.getPath(), adReward.getHost(), adReward.getNote(), adReward.getDisabled());
        // Two messages go out for one result. The first carries the formatted fields and the
        // second the object's toString, so the receiver can use either form.
        UnityPlayer.UnitySendMessage(StringCodec.decode(new byte[]{}, 83), StringCodec.decode(new byte[]{}, 226), data);
        UnityPlayer.UnitySendMessage(StringCodec.decode(new byte[]{}, 102), StringCodec.decode(new byte[]{}, 172), adReward.toString());
    }

    /* 是否支持CDKey兑换
     * true - 支持CDKey兑换, false - 不支持
     */
    public boolean CDKeyIsSupport() {
        return SdkBridge.getInstance().CDKeyIsSupport();
    }

    public void TJBonus(double currencyAmount, int virtualCurrencyAmount) {
        // Forwards to SdkBridge.bonus. The overload near the end of the class takes params,
        // gameCoin, amount and reasonId instead of these two values.
        SdkBridge.getInstance().bonus(currencyAmount, virtualCurrencyAmount);
    }

    // 虚拟币购买道具
    public void TJBuy(String item, int itemNumber, double priceInVirtualCurrency) {
        SdkBridge.getInstance().buy(item, itemNumber, priceInVirtualCurrency);
    }

    // 道具使用时的调用
    public void TJUse(String item, int itemNumber, double priceInVirtualCurrency) {
        SdkBridge.getInstance().use(item, itemNumber, priceInVirtualCurrency);
    }


    // 用户注册或者登录时的调用
    public void TJProfileSignIn(String accountId, String accountName) {
        SdkBridge.getInstance().profileSignIn(accountId, accountName);
    }

    // 用户注销游戏账号时触发
    public void TJProfileSignOff() {
        SdkBridge.getInstance().profileSignOff();
    }

    //游戏玩法中的自定义事件触发
    public void TJCustomEvent(String eventName) {
        SdkBridge.getInstance().TJCustomEvent(eventName);
    }

    //游戏玩法中的自定义事件的付费点触发
    public void TJEventValue(String eventName, java.util.HashMap<String, String> params, int price) {
        SdkBridge.getInstance().TJEventValue(eventName, params, price);
    }

    // 统计充值事件
    public void TJPayCharge(String orderId, int currencyAmount, int virtualCurrencyAmount) {
        // Unity supplies no pay type, so the SDK's default pay type fills that argument before the
        // result is reported.
        SdkBridge.getInstance().reportPayResult(orderId, SdkBridge.getInstance().getDefaultPayType(), currencyAmount, virtualCurrencyAmount);
    }

    public void TJPay(double amount, double extras, int type) {
        SdkBridge.getInstance().TJPay(amount, extras, type);
    }

    public void TJPayAndBuy(double amount, String item, int itemNumber, double priceInVirtualCurrency, int currencyAmount) {
        SdkBridge.getInstance().TJPayAndBuy(amount, item, itemNumber, priceInVirtualCurrency, currencyAmount);
    }

    /*------------- 以下是支付结果回调的堆栈管理 --------------*/
    public void ClearPayList(int orderId) {
        // Removes at most one entry. The break stops the loop after the first match, so shifting
        // indexes after remove are never an issue.
        for (int i = 0; i < payList.size(); i++) {
            int temp = payList.get(i);
            if (temp == orderId) {
                // i is an int, so List.remove(int) removes by position. Passing the boxed orderId
                // would remove by value instead.
                payList.remove(i);
                break;
            }
        }
    }

    public void ClearTradeIdList(String tradeId) {
        for (int i = 0; i < tradeList.size(); i++) {
            String temp = tradeList.get(i);
            // Matching uses contains because entries also hold the order id. With tradeID "T9" and
            // orderId 42 the entry is "T9", separator, "42", and ClearTradeIdList("T9") removes
            // it. A short id that occurs inside an earlier entry matches that entry first.
            if (temp.contains(tradeId)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    public void ClearTradeInfoList(String orderId) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            String temp = tradeInfoList.get(i);
            // Removes the first entry that contains orderId anywhere in its text. That text also
            // includes the trade id and extra, so a match is not limited to the order-id part.
            if (temp.contains(orderId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    public String[] GetLostTradeIdList() {
        // Returns a copy, so Unity can keep the array while the list changes later. An empty list
        // gives an empty array, not null.
        String[] array = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            // Each pending trade entry is also written to the error log as it is copied.
            Log.e(TAG, StringCodec.decode(new byte[]{}, 20) + tradeList.get(i));
            array[i] = tradeList.get(i);
        }
        return array;
    }

    public String[] GetLostTradeInfoList() {
        String[] array = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            array[i] = tradeInfoList.get(i);
        }
        return array;
    }

    public int[] GetPayList() {
        // Each Integer is unboxed into the int array. The list only ever receives ints from
        // PayResultCallUnity, so no entry is null.
        int[] array = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            array[i] = payList.get(i);
        }
        return array;
    }


    public void OpenWebGLGame(String gameKey) {
        SdkBridge.getInstance().OpenWebGLGame(gameKey);
    }

    /**
     * Turns a payment result into one delimited string for Unity. Only the first event kind is
     * also recorded in the three pending lists. event must not be null, because event.equals is
     * called on it first.
     */
    public void PayResultCallUnity(String event, int orderId, String extra, String tradeID) {
        // This default is what Unity receives when event matches none of the three kinds. The
        // trade id is still appended to it.
        String pay = StringDecoder.decode(new byte[]{}, 138);
        // Recording happens before the message is sent, so GetPayList and the other Get* methods
        // already contain this order by the time Unity reacts.
        if (event.equals(StringDecoder.decode(new byte[]{}, 196))) {
            payList.add(orderId);
            // Stored as tradeID, separator, orderId. This layout is why ClearTradeIdList searches
            // with contains.
            tradeList.add(tradeID + StringDecoder.decode(new byte[]{}, 239) + orderId);
            tradeInfoList.add(tradeID + StringCodec.decode(new byte[]{}, 2) + orderId + StringCodec.decode(new byte[]{}, 68) + extra);
            Log.e(TAG, StringCodec.decode(new byte[]{}, 173) + tradeID + StringCodec.decode(new byte[]{}, 191) + orderId + StringCodec.decode(new byte[]{}, 160) + extra);
            // The message body is orderId, a separator and extra. Each event kind uses its own
            // separator, which tells Unity the outcome.
            pay = orderId + StringCodec.decode(new byte[]{}, 67) + extra;

        } else if (event.equals(StringCodec.decode(new byte[]{}, 226))) {
            // The second event kind only changes the separator. Nothing is added to the pending
            // lists for it.
            pay = orderId + StringCodec.decode(new byte[]{}, 235) + extra;
        } else if (event.equals(StringCodec.decode(new byte[]{}, 45))) {
            pay = orderId + StringCodec.decode(new byte[]{}, 6) + extra;
        }

        // Runs for every event kind, including the unmatched default. The message therefore always
        // ends with the separator and tradeID.
        pay += StringDecoder.decode(new byte[]{}, 221) + tradeID;
        Log.e(TAG, StringCodec.decode(new byte[]{}, 56) + pay);
        UnityPlayer.UnitySendMessage(StringCodec.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 41), pay);
    }

    public void TJChargeResult(String chargeResult) {
        SdkBridge.getInstance().TJChargeResult(chargeResult);
    }




    /**
     * Sent for GameEvent type 28. Concatenating with "" turns a null data into the text "null"
     * rather than failing.
     */
    public void accountLevelUnity(String data) {
        Logger2.logDebug(TAG, ConstantStrings.decode(new byte[]{}, 223) + data);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 155), ConstantStrings.decode(new byte[]{}, 109), "" + data);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(ResourceInfo resourceInfo) {
        if(resourceInfo!=null){
           String packageName = resourceInfo.getTitle();
           String location = resourceInfo.getMode();
           int status = resourceInfo.getLevel();
            Logger2.logInfo(ConstantStrings.decode(new byte[]{}, 239),  StringDecoder.decode(new byte[]{}, 229) + resourceInfo.getPageCount() + ConstantStrings.decode(new byte[]{}, 47) + packageName);
            // Page count 0 forwards just the title, read above as packageName, through
            // AdClickedCall.
            if (resourceInfo.getPageCount() == 0){
                AdClickedCall(packageName);
            }else if (resourceInfo.getPageCount() == 3){
                // For page count 3, getMode() must not be null. A result whose mode equals the
                // decoded value here is not reported to Unity.
                if(!location.equals(StringDecoder.decode(new byte[]{}, 63))){
                    Logger2.logInfo(ConstantStrings.decode(new byte[]{}, 105), ConstantStrings.decode(new byte[]{}, 77) + status);
                   // Level 0 counts as success, and any other level, negative values included, is
                   // sent as a failure.
                   if (status == 0){
                       AdResultCall(true,resourceInfo);
                   }else {
                      AdResultCall(false,resourceInfo);
                   }
                }
            }
        }
    }

    /**
     * Reports an authentication result to Unity as code, data and status. code starts at 1 and
     * status at 0, and each is replaced only when the JSON holds the matching fields. The Unity
     * message is sent whether parsing works, fails with JSONException, or fails in another way.
     */
    public void authCertifyCallUnity(String data) {
        try {
            Logger2.logDebug(TAG, data);
            // Empty or null data skips all parsing and goes to the final send below, which wraps
            // data between two fixed pieces.
            if (!TextUtils.isEmpty(data)) {
                int status = 0;
                int code = 1;
                boolean parseFailed = false;
                try {
                    try {
                        JSONObject object = new JSONObject(data);
                        if (object.has(ConstantStrings.decode(new byte[]{}, 235))) {
                            // code changes only when the first key is present. Otherwise it stays
                            // 1, and the payload is never read because that requires code 0.
                            code = object.getInt(ConstantStrings.decode(new byte[]{}, 118));
                            if (code == 0 && object.has(ConstantStrings.decode(new byte[]{}, 4))) {
                                // The payload field is passed through PayloadDecoder.decode and
                                // then parsed as a second JSON object. status is read only from
                                // that inner object.
                                String decoded = PayloadDecoder.decode(object.getString(StringDecoder.decode(new byte[]{}, 180)));
                                JSONObject result = new JSONObject(decoded);
                                if (result.has(StringDecoder.decode(new byte[]{}, 244))) {
                                    status = result.getInt(ConstantStrings.decode(new byte[]{}, 13));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException can happen after code was already read. For example, if
                        // code is 0 but the inner payload is not valid JSON, Unity gets code 0
                        // with status "0" through the parseFailed branch.
                        parseFailed = true;
                        Logger2.logDebug(TAG, ConstantStrings.decode(new byte[]{}, 54));
                    }
                } catch (Throwable e) {
                    // Unity is told of the result even when an unexpected error is rethrown
                    UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 235), code + StringDecoder.decode(new byte[]{}, 67) + data + StringDecoder.decode(new byte[]{}, 63) + "0");
                    // After Unity has been told, the same throwable continues up to the outer
                    // catch, which rethrows it.
                    throw e;
                }
                // parseFailed and success build the message from different separator strings.
                // Unity can tell a parse failure from a real status of 0 only by those separators.
                if (parseFailed) {
                    UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 36), ConstantStrings.decode(new byte[]{}, 191), code + StringDecoder.decode(new byte[]{}, 230) + data + ConstantStrings.decode(new byte[]{}, 98) + "0");
                } else {
                    UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 137), code + ConstantStrings.decode(new byte[]{}, 143) + data + ConstantStrings.decode(new byte[]{}, 35) + status);
                }
                return;
            }
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 120), ConstantStrings.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 247) + data + ConstantStrings.decode(new byte[]{}, 54));
        } catch (Throwable undeclared) {
            // rethrow$ lets a checked Throwable caught here leave this method without a throws
            // clause and without being wrapped.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sent for GameEvent type 25. location and params are joined with one separator, so Unity must
     * split on it.
     */
    public void coolSplashCallUnity(String location, String params) {
        Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, 162) + location + ConstantStrings.decode(new byte[]{}, 183) + params);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 205), location + ConstantStrings.decode(new byte[]{}, 41) + params);
    }







    //////////////////////////////////////////////////////基础接口////////////////////////////////////////////////////

    public String consumePayOrder(String data) {
        // Returns the SDK's answer unchanged. This method does no posting or conversion of its
        // own.
        return SdkBridge.getInstance().consumePayOrder(data);
    }

    public void exposure(String location, String params) {
        SdkBridge.getInstance().exposure(location, params);
    }

    public void cashMoney(int type, String gameName, String gameId, float money, int count) {
        SdkBridge.getInstance().cashMoney(type, gameName, gameId, money, count);
    }

    public void downloadApp(String name) {
        SdkBridge.getInstance().downloadApp(name);
    }

    public void closeAutoPos(String type) {
        SdkBridge.getInstance().closeAutoPos(type);
    }

    public int authState() {
        return SdkBridge.getInstance().authState();
    }

    public void certification(String name, String number) {
        SdkBridge.getInstance().certification(name, number);
    }

    public void closeMSGAD(final String position) {
        SdkBridge.getInstance().closeMSGAD(position);
    }

    public void closeAd(final String location) {
        // Unlike closeMSGAD just above, this call goes through MainThreadRunner.post instead of
        // running directly on the caller's thread.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().closeAd(location);
            }
        });
    }

    public void checkOrderId(String no) {
        SdkBridge.getInstance().checkOrderId(no);
    }

    public void closeAccount() {
        // Account closing is handed to MainThreadRunner.post rather than run directly on the
        // calling thread.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().closeAccount();
            }
        });
    }

    public void applicationExit() {
        // The exit request is handed to MainThreadRunner.post rather than run directly on the
        // calling thread.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().applicationExit();
            }
        });
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GameEvent event) {
        // Receives GameEvents on the main thread, whatever thread posted them. The type selects
        // the Unity callback, and params must hold the exact types cast below, otherwise a
        // ClassCastException ends the dispatch.
        if (event != null) {
            // The params array layout depends on the type. For example, login posts GameEvent(0,
            // status), so objs[0] is a Boolean.
            Object[] objs = event.getParams();
            switch (event.getType()) {
                case 0:
                    loginResultCallUnity((Boolean) objs[0]);
                    break;
                // Types 1 and 2 share one handler. getUserInfo posts type 1 and
                // loginAndGetUserInfo posts type 2, each with a login flag and a string.
                case 1:
                case 2:
                    getUserInfoResultCallUnity((Boolean) objs[0], (String) objs[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((Boolean) objs[0]);
                    break;
                case 4:
                    // The Integer cast is unboxed into the int parameter, so a null second param
                    // throws NullPointerException here.
                    requestGameParamCallUnity((String) objs[0], (Integer) objs[1]);
                    break;
                case 5:
                    requestCashInfoCallUnity((Integer) objs[0], (Integer) objs[1], (String) objs[2]);
                    break;
                case 6:
                    requestIntegralDataCallUnity((String) objs[0], (String) objs[1]);
                    break;
                case 7:
                    requestNetCashInfoCallUnity((Integer) objs[0], (String) objs[1], (String) objs[2]);
                    break;

                // The cases are matched by value, so listing 9 before 8 changes nothing.
                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 8:
                    requestInviteInfoCallUnity((Integer) objs[0], (String) objs[1], (String) objs[2]);
                    break;

                case 11:
                    // Payment results arrive here as event name, order id, extra and trade id.
                    // PayResultCallUnity also updates the pending lists.
                    PayResultCallUnity((String) objs[0], (Integer) objs[1], (String) objs[2], (String) objs[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallUnity((Integer) objs[0], (String) objs[1], (String) objs[2]);
                    break;
                case 13:
                    requestQuestionCallUnity((String) objs[0], (String) objs[1]);
                    break;
                case 14:
                    requestCDKeyCallUnity((String) objs[0], (String) objs[1], (String) objs[2]);
                    break;
                case 15:
                    requestPvpInfoCallUnity((Integer) objs[0], (String) objs[1], (String) objs[2]);
                    break;
                case 16:
                    requestSurveyCallUnity((String) objs[0], (String) objs[1]);
                    break;
                case 17:
                    requestApkUpdateCallUnity((String) objs[0]);
                    break;
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;

                // Type 20 carries the cached flag and an info string, which onAdStart joins for
                // Unity.
                case 20:
                    onAdStart((Boolean) objs[0], (String) objs[1]);
                    break;

                case 21:

                    msgAdResultCall((String) objs[0]);
                    break;

                case 22:

                    // openWxCustomer posts type 22 with two strings read from the SDK's JSON
                    // reply.
                    openWxCustomerResultCallUnity((String) objs[0], (String) objs[1]);
                    break;

                case 23:
                    reportUserDataCallUnity((String) objs[0], (Integer) objs[1], (String) objs[2]);
                    break;

                case 24:
                    // Type 24 goes to authCertifyCallUnity. A non-JSON failure there is rethrown,
                    // so it ends this handler too.
                    authCertifyCallUnity((String) objs[0]);
                    break;
                case 25:
                    coolSplashCallUnity((String) objs[0], (String) objs[1]);
                    break;
                case 26:
                    unshippedCallUnity((String) objs[0], (String) objs[1]);
                    break;
                case 27:
                    questionnaireUnity((Boolean) objs[0]);
                    break;
                case 28:
                    accountLevelUnity((String) objs[0]);
                    break;
                // Types not listed, such as 10 and 19, and anything above 28, are dropped without
                // any message to Unity.
                default:
                    break;

            }
        }
    }


    /**
     * 游戏管理
     */
    public void gameSystemLogin(String openid, String appid, String channelId, String accountId,
                                int type, int level, int vip, int gender, final HashMap<String, String> extraData,
                                String extraString, String extraStringExt, String extraStringExt1) {
        // 1001 is the value both login and register pass; the query methods use 1002 and the
        // report methods 2001.
        SdkBridge.getInstance().gameSystemLogin(1001, openid, appid, channelId, accountId, type, level, vip, gender, extraData,
                extraString, extraStringExt, extraStringExt1);
    }

    /**
     * 游戏管理，注册时 openid 为空
     */
    public void gameSystemRegister(String appid, String channelId, String accountId,
                                   int type, int level, int vip, int gender, final HashMap<String, String> extraData,
                                   String extraString, String extraStringExt, String extraStringExt1) {
        // Calls the same SDK method as gameSystemLogin with the same 1001, the only difference
        // being the empty openid.
        SdkBridge.getInstance().gameSystemLogin(1001, "", appid, channelId, accountId, type, level, vip, gender, extraData,
                extraString, extraStringExt, extraStringExt1);
    }

    /**
     * 游戏管理
     */
    public void gameSystemQuery(String openid, String appid, String channelId, String accountId,
                                int type, int level, int vip, int gender, final HashMap<String, String> extraData,
                                String extraString, String extraStringExt, String extraStringExt1) {
        // Same arguments as gameSystemLogin except that 1002 is passed as the first value.
        SdkBridge.getInstance().gameSystemLogin(1002, openid, appid, channelId, accountId, type, level, vip, gender, extraData,
                extraString, extraStringExt, extraStringExt1);
    }

    /**
     * 游戏管理
     */
    public void gameSystemBind(String accountTypes, String channelId, String accountId,
                               String expand, String extraString, String extraStringExt, int flag) {
        SdkBridge.getInstance().gameSystemBind(accountTypes, channelId, accountId, expand, extraString, extraStringExt, flag);
    }

    /**
     * 游戏管理
     */
    public void gameSystemReport(String openid, int vip, int gender, int age,
                                 final HashMap<String, String> extraData, String extraString,
                                 String extraStringExt) {
        // Uses 2001 as the first value, the same value the later gameSystemReport overload passes.
        SdkBridge.getInstance().gameSystemReport(2001, openid, vip, gender, age, extraData,
                extraString, extraStringExt);
    }


    public int getNetState() {
        return SdkBridge.getInstance().getNetState();
    }

    public int getBannerHeight(String appId) {
        return SdkBridge.getInstance().getBannerHeight(appId);
    }

    /**
     * Like the other get* methods below, returns exactly what SdkBridge returns, with no caching
     * or checks here.
     */
    public String getImsi() {
        return SdkBridge.getInstance().getImsi();
    }

    public String getImei() {
        return SdkBridge.getInstance().getImei();
    }

    public String getAndroidId() {
        return SdkBridge.getInstance().getAndroidId();
    }

    public String getOaid() {
        return SdkBridge.getInstance().getOaid();
    }

    public String getAdPositionParam(String appId, String key) {
        return SdkBridge.getInstance().getAdPositionParam(appId, key);
    }

    public String getPkgName() {
        return SdkBridge.getInstance().getPkgName();
    }

    public String getChannel() {
        return SdkBridge.getInstance().getChannel();
    }

    public String getConfigValue(String fileName) {
        return SdkBridge.getInstance().getConfigValue(fileName);
    }

    public String getConfigVigameValue(String fileName) {
        return SdkBridge.getInstance().getConfigVigameValue(fileName);
    }

    public String getAssetsFileData(String filePath) {
        return SdkBridge.getInstance().getAssetsFileData(filePath);
    }

    public String getIp() {
        return SdkBridge.getInstance().getIp();
    }

    public String getCity() {
        return SdkBridge.getInstance().getCity();
    }

    public String getAppName() {
        return SdkBridge.getInstance().getAppName();
    }
    /**
     * 获取渠道
     */
    public String getBuyChannel() {
        return SdkBridge.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return SdkBridge.getInstance().getBuyUserId();
    }

    /**
     * 获取gl版本
     */
    public String getOpenGLVersion() {
        return SdkBridge.getInstance().getOpenGLVersion();
    }

    /**
     * 获取tasks activitys内容
     */
    public String getTasksActvitys() {
        return SdkBridge.getInstance().getTasksActvitys();
    }

    /**
     * 黑名单
     */
    public void getBlackConfig(String pkgName) {
        SdkBridge.getInstance().getBlackConfig(pkgName);
    }

    public long getElapsedRealtime() {
        return SdkBridge.getInstance().getElapsedRealtime();
    }

    public String getUpdateInfo() {
        return SdkBridge.getInstance().getUpdateInfo();
    }

    public int getIsHarmonyOs() {
        return SdkBridge.getInstance().getIsHarmonyOs();
    }

    public void getProdouctDataV3() {
        SdkBridge.getInstance().getProdouctDataV3();
    }

    public String getFeeInfoByType(int payType) {
        return SdkBridge.getInstance().getFeeInfoByType(payType);
    }

    public String getFeeItemByTypeAndId(int type, int index) {
        return SdkBridge.getInstance().getFeeItemByTypeAndId(type, index);
    }

    public void getProdouctData() {
        SdkBridge.getInstance().getProdouctData();
    }

    public void getOrderDataV3(String strOrderId) {
        SdkBridge.getInstance().getOrderDataV3(strOrderId);
    }

    public void getOrderData(String strOrderId) {
        SdkBridge.getInstance().getOrderData(strOrderId);
    }

    /**
     * 订单补漏
     */
    public void getLostOrderData() {
        SdkBridge.getInstance().getLostOrderData();
    }

    /**
     * 订单补漏
     */
    public void getLostOrderDataV3() {
        SdkBridge.getInstance().getLostOrderDataV3();
    }

    public int getHideAdFlag() {
        return SdkBridge.getInstance().getHideAdFlag();
    }

    public String getHostUrl(String pkgName, String signature) {
        return SdkBridge.getInstance().getHostUrl(pkgName, signature);
    }

    public String getDnid() {
        return SdkBridge.getInstance().getDnid();
    }

    /**
     * 获取启动参数
     */
    public String getLaunchOption() {
        return SdkBridge.getInstance().getLaunchOption();
    }

    public void getCashConfig() {
        SdkBridge.getInstance().getCashConfig();
    }

    public String getCustomSwitch(String switchName) {
        return SdkBridge.getInstance().getCustomSwitch(switchName);
    }

    public void getInviteInfo() {
        SdkBridge.getInstance().getInviteInfo();
    }

    public void getInviteDrawList(int page, int pageCount) {
        SdkBridge.getInstance().getInviteDrawList(page, pageCount);
    }

    public void getInviteDevoteList(int page, int pageCount) {
        SdkBridge.getInstance().getInviteDevoteList(page, pageCount);
    }

    public void getIntegralData() {
        SdkBridge.getInstance().getIntegralData();
    }

    public boolean getKeyEnable() {
        return SdkBridge.getInstance().getKeyEnable();
    }

    public String getAppKey() {
        return SdkBridge.getInstance().getAppKey();
    }

    // 应用id
    public String getAppid() {
        return SdkBridge.getInstance().getAppid();
    }

    public String getPrjid() {
        return SdkBridge.getInstance().getPrjid();
    }

    public String getLsn() {
        return SdkBridge.getInstance().getLsn();
    }

    public String getSignature() {
        return SdkBridge.getInstance().getSignature();
    }

    public boolean getAuditSwitch() {
        return SdkBridge.getInstance().getAuditSwitch();
    }

    public int getCurBatteryLev() {
        return SdkBridge.getInstance().getCurBatteryLev();
    }

    public String getNativeData(String numberOrder) {
        return SdkBridge.getInstance().getNativeData(numberOrder);
    }

    public String getDefaultFeeInfo() {
        return SdkBridge.getInstance().getDefaultFeeInfo();
    }

    public void getSurveyWinConfig() {
        SdkBridge.getInstance().getSurveyWinConfig();
    }

    public void getLoginNoticeConfig() {
        SdkBridge.getInstance().getLoginNoticeConfig();
    }

    public void getQuestionWinConfig() {
        SdkBridge.getInstance().getQuestionWinConfig();
    }

    public void getGameNoticeConfig() {
        SdkBridge.getInstance().getGameNoticeConfig();
    }

    public String getDefaultFeeItem(int payType) {
        return SdkBridge.getInstance().getDefaultFeeItem(payType);
    }

    public void getDhmInfo(String dhmKey) {
        SdkBridge.getInstance().getDhmInfo(dhmKey);
    }

    public void getMailConfig(String mailKey) {
        SdkBridge.getInstance().getMailConfig(mailKey);
    }

    public void getChatList() {
        SdkBridge.getInstance().getChatList();
    }

    public int getDefaultPayType() {
        return SdkBridge.getInstance().getDefaultPayType();
    }

    public void getHbGroupMsg(int hbType, String groupKey) {
        SdkBridge.getInstance().getHbGroupMsg(hbType, groupKey);
    }

    public int getSurveyResState() {
        return SdkBridge.getInstance().getSurveyResState();
    }

    public int getQuestionResState() {
        return SdkBridge.getInstance().getQuestionResState();
    }

    public void getSurveyVerForNet() {
        SdkBridge.getInstance().getSurveyVerForNet();
    }

    public String getAutoNodeInfo() {
        return SdkBridge.getInstance().getAutoNodeInfo();
    }

    public int getMusicVolume() {
        return SdkBridge.getInstance().getMusicVolume();
    }

    public int getGiftCtrlFlagUse(int giftType) {
        return SdkBridge.getInstance().getGiftCtrlFlagUse(giftType);
    }

    public int getChargeStatus() {
        return SdkBridge.getInstance().getChargeStatus();
    }

    public String getRedPacketSwitch() {
        return SdkBridge.getInstance().getRedPacketSwitch();
    }

    public int getMarketType() {
        return SdkBridge.getInstance().getMarketType();
    }

    public boolean getConsumeOrderSwitch() {
        return SdkBridge.getInstance().getConsumeOrderSwitch();
    }

    public int getButtonType(int type) {
        return SdkBridge.getInstance().getButtonType(type);
    }

    public String getUnshippedOrderList() {
        return SdkBridge.getInstance().getUnshippedOrderList();
    }

    public void getAccountLevel() {
        SdkBridge.getInstance().getAccountLevel();
    }

    public void getUnshippedOrderListInThread() {
        SdkBridge.getInstance().getUnshippedOrderListInThread();
    }

    public void getUserInfo(int clickType) {
        // The SDK callback is not assumed to run on the main thread. Posting a type-1 GameEvent
        // moves the result to event(), which runs on the main thread and calls
        // getUserInfoResultCallUnity.
        SdkBridge.getInstance().getUserInfo(clickType, new SdkBridge.UserInfoCallback() {
            @Override
            public void onUserInfoResult(boolean isLogin, String userInfo) {
                EventBus.getDefault().post(new GameEvent(1, isLogin, userInfo));
            }
        });
    }

    // 把用户信息结果加上后缀后发回 Unity
    public void getUserInfoResultCallUnity(boolean isLogin, String userInfo) {
        // One of two suffixes is appended depending on isLogin, so Unity receives a single string
        // that holds both the info and the login state.
        String msg = isLogin ? userInfo+ResourceStrings.decode(new byte[]{},69) : userInfo+ConstantStrings.decode(new byte[]{},171);
        Logger2.log(ConstantStrings.decode(new byte[]{},55), ResourceStrings.decode(new byte[]{},240)+msg);
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{},218),ResourceStrings.decode(new byte[]{},19), msg);
    }

    public void getReportUserData() {
        SdkBridge.getInstance().getReportUserData();
    }


    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // The tracker owns the Lifecycle instance. init() registers SdkBridge on this same
        // instance.
        return gameLifecycle.getLifecycle();
    }

    public void finishLevel(String level, String msg) {
        // The Runnable captures level and msg. They are effectively final, so they can be used
        // inside it without the final keyword.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().finishLevel(level, msg);

            }
        });
    }

    public void failLevel(String level, String cause) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().failLevel(level, cause);

            }
        });

    }

    public void gameHolidays() {
        SdkBridge.getInstance().gameHolidays();
    }



    /**
     * 初始化
     */
    public void init() {
        // The ad loader is set up with this activity first. gameManager is then assigned, given
        // the context, and added as a lifecycle observer last, so it has a context before any
        // lifecycle event reaches it.
        AdLoader.getInstance().setUp(this);
        gameManager = SdkBridge.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);

    }

    /**
     * 判断某模块是否存在
     *
     * @param moduleName 模块名称
     * @return true 存在， false 未集成
     */
    public boolean isExistModule(String moduleName) {
        // Reads the field rather than SdkBridge.getInstance(). Calling it before onCreate has run
        // init() throws NullPointerException.
        return gameManager.isExistModule(moduleName);
    }


    /**
     * 用户登录操作，结果通过EventBus发出
     *
     * @param modulePriority 模块优先级
     */
    public void login(int modulePriority) {
        // The callback's uuid is not forwarded. Only the status reaches Unity, through GameEvent
        // type 0 and then loginResultCallUnity.
        SdkBridge.getInstance().login(modulePriority, new SdkBridge.LoginCallback() {
            @Override
            public void onUserInfoResult(boolean status, String uuid) {
                EventBus.getDefault().post(new GameEvent(0, status));
            }
        });
    }

    /**
     * 登录并获取用户信息接口
     *
     * @param priority 模块优先级
     */
    public void loginAndGetUserInfo(int priority) {

        // Posts type 2, which carries the uuid and is routed to the same Unity callback as
        // getUserInfo's type 1.
        SdkBridge.getInstance().loginAndGetUserInfo(priority, new SdkBridge.LoginCallback() {
            @Override
            public void onUserInfoResult(boolean status, String uuid) {
                EventBus.getDefault().post(new GameEvent(2, status, uuid));
            }
        });
    }

    /**
     * 微信登录
     */
    public void netCashWXLogin(String openId, String unionId, String name, String headPortrait) {
        SdkBridge.getInstance().netCashWXLogin(openId, unionId, name, headPortrait);
    }

    /**
     * 微信信息获取
     */
    public void getWeChatInfo(int priority) {
        SdkBridge.getInstance().getWeChatInfo(priority);
    }

    /**
     * 广告开始回调，转发给Unity
     */
    public void onAdStart(boolean isCached, String info) {
        // Joins the cached flag and info with one separator, for example the flag true joined to
        // "x".
        String msg = isCached + StringDecoder.client(new byte[]{}, 103) + info;
        Log.e(StringDecoder.client(new byte[]{}, 55), StringDecoder.client(new byte[]{}, 0) + msg);
        UnityPlayer.UnitySendMessage(ConstantStrings.client(new byte[]{}, 98), StringDecoder.client(new byte[]{}, 121), msg);
    }

    public void loginResultCallUnity(boolean success) {
        // Unity receives one of two fixed strings. The success flag itself is not sent.
        String result = success ? ConstantStrings.client(new byte[]{}, 219) : ConstantStrings.client(new byte[]{}, 58);
        UnityPlayer.UnitySendMessage(ConstantStrings.client(new byte[]{}, 247), ConstantStrings.client(new byte[]{}, 22), result);
    }

    /**
     * 判断广告位是否开放接口
     *
     * @param adName 开关广告名称
     * @param level  适配当前等级
     * @return true 广告位开启 false 广告位未开放
     */

    public boolean isAdBeOpenInLevel(String adName, int level) {
        // Open and ready checks like this one return the SDK's answer unchanged, so a false result
        // can come from any reason the SDK has.
        return SdkBridge.getInstance().isAdBeOpenInLevel(adName, level);
    }

    /**
     * 广告是否已就绪
     * @param adName  广告位名称
     */
    public boolean isAdReady(String adName) {
        return SdkBridge.getInstance().isAdReady(adName);
    }

    public boolean isSupportSocialAgent(int priority) {
        return SdkBridge.getInstance().isSupportSocialAgent(priority);
    }

    /**
     * 广告位是否存在
     * @param adName  广告位名称
     */
    public boolean isAdTypeExist(String adName) {
        return SdkBridge.getInstance().isAdTypeExist(adName);
    }

    /**
     * 更多游戏按钮是否开启
     * @return true 显示  false 不显示
     */
    public boolean isMoreGameBtn() {
        return SdkBridge.getInstance().isMoreGameBtn();
    }

    /**
     * 是否支持游戏内退出
     */
    public boolean isSupportExit() {
        return SdkBridge.getInstance().isSupportExit();
    }

    /**
     * 支付是否已就绪
     */
    public boolean isPayReady() {
        return SdkBridge.getInstance().isPayReady();
    }

    /**
     * 是否已获得权限
     * @param permission 权限名称
     */
    public boolean grantedPermission(String permission) {
        return SdkBridge.getInstance().grantedPermission(permission);
    }

    /**
     * 广告结果回调消息，转发给Unity
     */
    public void msgAdResultCall(String msgStr) {
        // Sent for GameEvent type 21. The message string goes to Unity unchanged and is also
        // written to the error log.
        Log.e(ConstantStrings.client(new byte[]{}, 177), StringDecoder.client(new byte[]{}, 92) + msgStr);
        UnityPlayer.UnitySendMessage(ConstantStrings.client(new byte[]{}, 219), ConstantStrings.client(new byte[]{}, 166), msgStr);
    }

    public void getVerForNet() {
        SdkBridge.getInstance().getVerForNet();
    }

    /**
     * 获取版本号码
     * @return 版本号
     */
    public String getVerName() {
        return SdkBridge.getInstance().getVerName();
    }

    /**
     * 获取手机ID
     * @return 手机ID
     */
    public String getUuid() {
        return SdkBridge.getInstance().getUuid();
    }

    /**
     * Wifi-SSID
     */
    public String getWifiSSID() {
        return SdkBridge.getInstance().getWifiSSID();
    }

    /**
     * 视频限定次数
     * @return 次数
     */
    public int getVideoLimitOpenNum() {
        // The count comes straight from the SDK. This class stores and checks nothing against it.
        return SdkBridge.getInstance().getVideoLimitOpenNum();
    }

    public String getXyxConfigString() {
        return SdkBridge.getInstance().getXyxConfigString();
    }

    public String nativeGetConfigString() {
        return SdkBridge.getInstance().nativeGetConfigString();
    }

    /**
     * 隐藏更新弹窗
     */
    public void hideUpdateWin(){
        SdkBridge.getInstance().hideUpdateWin();
    }

    /**
     * 判断当前后台有没有对应的支付点
     * @param productId 支付点ID
     * @return true 有该支付点;  false 没有该支付点
     */
    public boolean isBillingPointExist(String productId) {
        return SdkBridge.getInstance().isBillingPointExist(productId);
    }

    /**
     * 游戏初始化配置
     */
    public void initGameConfig(int code) {
        SdkBridge.getInstance().initGameConfig(code);
    }

    public void getUserSysInfo(String jsonStr) {
        SdkBridge.getInstance().getUserSysInfo(jsonStr);
    }

    /**
     * 实名认证校验
     */
    public boolean identityCardVerification(String jsonStr) {
        // Takes the whole request as a JSON string and returns the SDK's boolean unchanged.
        return SdkBridge.getInstance().identityCardVerification(jsonStr);
    }


    /**
     * 微信分享
     */
    public void inviteShare(){
        SdkBridge.getInstance().inviteShare();
    }

    /**
     * @param levelNum  游戏关卡数
     */
    public void inviteADReport(int levelNum){
        SdkBridge.getInstance().inviteADReport(levelNum);
    }
    /**
     * 游戏过关关卡
     * @param levelNum  游戏关卡数
     */
    public void invitePassReport(int levelNum){
        SdkBridge.getInstance().invitePassReport(levelNum);
    }


    /**
     * 微信互助-绑定微信
     * @param openId
     * @param unionId
     * @param name
     * @param headPortrait
     */
    public void inviteBindWX(String openId, String unionId, String name,String headPortrait){

        SdkBridge.getInstance().inviteBindWX(openId,unionId,name,headPortrait);
    }
    /**
     * 微信互助-邀请登录
     */
    public void inviteLogin(){
        SdkBridge.getInstance().inviteLogin();
    }

    public void inviteVisit(){
        SdkBridge.getInstance().inviteVisit();
    }
    /**
     * 微信互助-邀请提现
     */
    public void inviteWithDraw(int amount,float extraPercent){
        SdkBridge.getInstance().inviteWithDraw(amount,extraPercent);
    }
    /**
     * 微信互助-好友排行
     */
    public void inviteGetRankInfo(){
        SdkBridge.getInstance().inviteGetRankInfo();
    }


    /**
     * 网赚上分-绑定微信
     * @param openId
     * @param unionId
     * @param name
     * @param headPortrait
     */
    public void netCashBindWX(String openId, String unionId, String name,String headPortrait){

        SdkBridge.getInstance().netCashBindWX(openId,unionId,name,headPortrait);
    }

    /**
     * 网赚上分-登录
     */
    public void netCashLogin(){
        SdkBridge.getInstance().netCashLogin();
    }

    /**
     * 网赚上分-获取金币
     */
    public void netCashGetCoins(){
        SdkBridge.getInstance().netCashGetCoins();
    }

    public void netCashEnterWallet(){
        SdkBridge.getInstance().netCashEnterWallet();
    }


    public void netCashAwardCoins(int packets){
        SdkBridge.getInstance().netCashAwardCoins(packets);

    }

    public void netCashBindAL(String openId){
        SdkBridge.getInstance().netCashBindAL(openId);
    }

    /**
     * @param rankName
     */
    public void netCashGetRecordRequire(String rankName){
        SdkBridge.getInstance().netCashGetRecordRequire(rankName);
    }

    /**
     * @param userName
     * @param userPhoto
     * @param extraPercent
     */
    public void netCashGetNewWithDraw(String userName,String userPhoto,float extraPercent){
        SdkBridge.getInstance().netCashGetNewWithDraw(userName,userPhoto,extraPercent);

    }

    public void netCashGetWithDrawConfig(){
        SdkBridge.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashGetPiggly(){
        SdkBridge.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo(){
        SdkBridge.getInstance().netCashGetPigglyInfo();
    }
    /**
     * 网赚上分-获取用户信息
     */
    public void netCashGetUserInfo(String openId,String unionId){
        SdkBridge.getInstance().netCashGetUserInfo(openId,unionId);
    }

    public void netCashGetRequireWithDraw(String openId,String userPhoto,int packets){
        SdkBridge.getInstance().netCashGetRequireWithDraw(openId,userPhoto,packets);
    }
    /**
     * 网赚上分-提现
     */
    public void netCashWithDrawCoins(String openId,int gold,float money){
        SdkBridge.getInstance().netCashWithDrawCoins(openId,gold,money);
    }
    /**
     * 网赚上分-自定义提现
     */
    public void netCashCustomWithDraw(String openId,float money){
        SdkBridge.getInstance().netCashCustomWithDraw(openId,money);
    }

    public void netCashQuickAward(int bindAl,String openId,int gold){
        SdkBridge.getInstance().netCashQuickAward(bindAl,openId,gold);
    }


    /**
     * 日志收集
     */
    public void kafkaReport(int level,String type){
        SdkBridge.getInstance().kafkaReport(level,type);
    }

    public void netCashLimitWithdraw(int level,float amount){
        // Unity supplies only level and amount. A fixed first string is added here, while the
        // overload near the end of the class lets the caller pass it.
        SdkBridge.getInstance().netCashLimitWithdraw(ConstantStrings.client(new byte[]{}, 200),level,amount);
    }

    public void netCashWithdraw(int level,float amount){
        SdkBridge.getInstance().netCashWithdraw(ConstantStrings.client(new byte[]{}, 231),level,amount);
    }

    /**
     * 返回键交给生命周期处理
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the activity does not finish on its own. The
        // back key does only what the tracker's onActivityReady does.
        gameLifecycle.onActivityReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so the Unity player sees the result, and then the tracker gets the same
        // request and result codes.
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * 通知事件，转到主线程处理
     */
    public void notifyNotification(final int notifyId, final String action, final long timestamp, final int userId,final HashMap<String, String> customAttributes) {

        // All five values are captured by the Runnable and passed to the SDK when MainThreadRunner
        // runs it.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().notifyNotification(notifyId,action, timestamp,userId, customAttributes);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both components are static fields that may not exist yet. Each one is told of the change
        // only if it is non-null.
        if (SdkComponents.updateCheck != null) {
            SdkComponents.updateCheck.onConfigurationChanged();
        }

        if (SdkComponents.adLoader != null) {
            SdkComponents.adLoader.onConfigurationChanged();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        try {
            // Set before super.onCreate. If reading the config throws, the exception is ignored
            // and the orientation declared elsewhere stays in force.
            setRequestedOrientation(ConfigStore.getConfig().getOrientation());
        } catch (Exception e) {

        }
        // Resets the tap counters used by test(), so a new window opens on the first tap after
        // creation.
        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(bundle);
        // Registration comes before init(), so EventBus can deliver GameEvents posted while the
        // SDK starts. onDestroy unregisters, which keeps this activity from receiving events after
        // it is gone.
        EventBus.getDefault().register(this);
        init();

        // The tracker learns of creation only after SdkBridge has been initialised and added as an
        // observer.
        gameLifecycle.onActivityCreated(bundle, this);
        try {
            // Config errors in this block are ignored. A failed read therefore leaves the update
            // window and the force-update flag as they were.
            if (ConfigStore.getConfig().isHideUpdate()) {
                hideUpdateWin();
            }
            boolean is_force_update = ConfigStore.getConfig().isForceUpdate();
            // setForceUpdate is only called when the flag is true. A false config value leaves the
            // SDK's current setting as it is.
            if (is_force_update) {
                SdkBridge.getInstance().setForceUpdate(is_force_update);
            }
        } catch (Exception e) {
        }

        SdkBridge.getInstance().setExitCallBack(new SdkBridge.ExitCallback() {
            @Override
            public void onExit() {
                Logger2.d(TAG, ResourceStrings.client(new byte[]{}, 120));
                // When the SDK reports an exit, the Unity player owned by the base activity is
                // destroyed.
                DorveBexActivity.this.mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate. Unregistering stops EventBus from calling handlers
        // on a destroyed activity.
        EventBus.getDefault().unregister(this);

        gameLifecycle.onActivityDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When the SDK reports keys as disabled, the key is not handled and the Unity player never
        // sees it. Otherwise UnityPlayerActivity handles it as usual.
        return !gameManager.getKeyEnable() ? false : super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return !gameManager.getKeyEnable() ? false : super.onKeyUp(keyCode, keyEvent);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    public void onPageEnd(final String pageName) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().onPageEnd(pageName);
            }
        });
    }


    public void onPageStart(final String pageName) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().onPageStart(pageName);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Key handling is switched off while paused. onResume turns it back on according to
        // gameManager.isKey().
        gameManager.setKeyEnable(false, 0);

        gameLifecycle.onActivityPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes other than 1 skip the grant check. Unity gets resultCode 3 with the raw
        // results, and the method returns before super.onRequestPermissionsResult.
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        // For code 1 the check only runs on API 23 and above. Below that, nothing is sent to Unity
        // and only super is called.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= 23) {
            int sum = 0;
            String denied = null;
            // sum becomes 1 if any permission was denied, and denied keeps the last denied one in
            // array order. For example, results [GRANTED, DENIED, DENIED] for A, B, C leave denied
            // = C.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    sum = 1;
                    denied = permissions[i];
                }
            }
            if (sum == 0) {
                //申请成功,grantResults均为PackageManager.PERMISSION_GRANTED（0）
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
            } else {
                // Only the last denied permission decides between resultCode 1 and 2. An earlier
                // denied permission with a different rationale state is not checked.
                boolean showRationale = shouldShowRequestPermissionRationale(denied);
                if (!showRationale) {//点击不再询问
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                } else {//用户拒绝了权限申请
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                }
            }
        }
        // Reached only for request code 1, on any API level. The early return above skips it for
        // other codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores key handling from the SDK's stored flag, with 600 as the second argument, where
        // onPause passed 0.
        gameManager.setKeyEnable(gameManager.isKey(), 600);

        gameLifecycle.onActivityResume(this);

        // Calls the focus handler by hand with true, so the tracker's showAd(true) runs on every
        // resume even when no real focus change happens.
        onWindowFocusChanged(true);
        // test() runs on every resume, so each resume adds one more invisible tap area to the
        // content view.
        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onActivityStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onActivityStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The tracker receives every focus change, both gain and loss, and onResume's manual call
        // with true as well.
        gameLifecycle.showAd(hasFocus);

        Logger2.d(TAG, ResourceStrings.client(new byte[]{},
                183));

    }


    public void openActivityNotice() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityWeb(final String url, final String uuid) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityWeb(url, uuid);
            }
        });

    }

    /**
     * Takes the ad request as a JSON string and hands it to the SDK inside a Runnable posted
     * through MainThreadRunner.
     */
    public void openAd(final String json) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openAd(json);
            }
        });
    }

    public void openAppraise() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openAppraise();
            }
        });
    }

    /**
     * Unlike most open* methods around it, this one calls the SDK directly on the calling thread.
     */
    public void openAuth() {
        SdkBridge.getInstance().openAuth();
    }

    public void openAutoPos(String position) {
        SdkBridge.getInstance().openAutoPos(position);
    }

    public void openClientCenter(String adId, String channelId, boolean hasReward) {
        SdkBridge.getInstance().openClientCenter(adId, channelId, hasReward);
    }

    public void openDB() {
        SdkBridge.getInstance().openDB();
    }

    /**
     * The int returned by the SDK is passed back to Unity unchanged. openZfbDp below uses the same
     * call.
     */
    public int openDeepLink(String deepLink) {
        return SdkBridge.getInstance().openDeepLink(deepLink);
    }

    public void openDialogWeb(final String url, final String uuid) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openDialogWeb(url, uuid);
            }
        });

    }

    public void openExitGame() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openExitGame();
            }
        });

    }

    public void openFeedback() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openFeedback();
            }
        });
    }

    public void openInnerUrl(final String innerUrl) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openInnerUrl(innerUrl);
            }
        });

    }

    public void openIntegralActivity() {
        SdkBridge.getInstance().openIntegralActivity();
    }

    public void openMarket(final String json) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMarket(json);
            }
        });

    }

    public void openMarketPlus(final String pkg, final String udid) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMarketPlus(pkg, udid);
            }
        });
    }

    public void openMiniProgram(final String url, final String uuid) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMiniProgram(url, uuid);
            }
        });

    }

    public void openMoreGame() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMoreGame();
            }
        });
    }

    public void openNewIntegralActivity(String str) {
        SdkBridge.getInstance().openNewIntegralActivity(str);
    }

    public void openNewIntegralActivityV3(String str) {
        SdkBridge.getInstance().openNewIntegralActivityV3(str);
    }

    /**
     * Returns the SDK's result directly, on the caller's thread.
     */
    public boolean openNotificationSettings() {
        return SdkBridge.getInstance().openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openQuestionH5(String url) {
        SdkBridge.getInstance().openQuestionH5(url);
    }

    public void openQuestionnaire(String str) {
        SdkBridge.getInstance().openQuestionnaire(str);
    }

    public void openRank() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openRank();
            }
        });
    }

    public void openSurveyH5(String str) {
        SdkBridge.getInstance().openSurveyH5(str);
    }

    public void openUrl(final String url) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUrl(url);
            }
        });
    }

    public void openUserAgreement() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    public void openWxCustomer(String corpId, String url) {
        SdkBridge.getInstance().openWxCustomer(corpId, url, new SdkBridge.UserInfoCallback() {
            @Override
            public void onUserInfoResult(boolean success, String info) {
                String firstValue = "";
                String secondValue = "";
                try {
                    JSONObject jSONObject = new JSONObject(info);
                    firstValue = jSONObject.getString(ResourceStrings.client(new byte[]{}, 171));
                    secondValue = jSONObject.getString(ResourceStrings.client(new byte[]{}, 178));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new GameEvent(22, firstValue, secondValue));
            }
        });
    }

    // 统一的TAG

    /**
     * 回调 Unity: 微信客服打开结果
     */
    public void openWxCustomerResultCallUnity(String resultMsg, String errCode) {
        String result = resultMsg + StringDecoder.decode(new byte[]{}, 161) + errCode;
        Logger2.i(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 214) + result);
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 104), ConstantStrings.decode(new byte[]{}, 216), result);
    }

    // 第三个参数不会传给SDK
    public void openYsAd(final String appId, final int xRate, final int yRate, final int direction, final int imgRate) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // yRate is captured but never used.
                SdkBridge.getInstance().openYsAd(appId, xRate, direction, imgRate);
            }
        });
    }

    // 支付宝跳转
    public int openZfbDp() {
        // The deep link is read from an assets file whose path is fixed here, then opened. The
        // SDK's int result goes back to Unity.
        String link = getAssetsFileData(ConstantStrings.decode(new byte[]{}, 27));
        return SdkBridge.getInstance().openDeepLink(link);
    }

    /**
     * Unity: 调用支付
     */
    public void orderPay(final int price) {
        // price is captured by the Runnable. The many orderPay overloads near the end all follow
        // the same posting pattern.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(price);
            }
        });
    }

    /**
     * Unity: 调用支付
     */
    public void orderPayWithType(final int payType, final int isDialog, final int modulCount, final String orderId) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPayWithType(payType, isDialog, modulCount, orderId);
            }
        });
    }

    public void pullLaunchAppList(String msg) {
        SdkBridge.getInstance().pullLaunchAppList(msg);
    }

    /**
     * Unity: 广告曝光上报
     */
    public void pvpAdReport(int index) {
        SdkBridge.getInstance().pvpAdReport(index);
    }

    /**
     * Unity: 绑定微信
     */
    public void pvpBindWX(String openId, String icon, String nickName) {
        SdkBridge.getInstance().pvpBindWX(openId, icon, nickName);
    }

    /**
     * Unity: 游戏开始统计
     */
    public void pvpGameStart(String roomId) {
        SdkBridge.getInstance().pvpGameStart(roomId);
    }

    /**
     * Unity: 登陆
     */
    public void pvpLogin(String openId, String icon, String nickName) {
        SdkBridge.getInstance().pvpLogin(openId, icon, nickName);
    }

    /**
     * Unity: 领取奖励
     */
    public void pvpReceiveAward(String awardNum) {
        SdkBridge.getInstance().pvpReceiveAward(awardNum);
    }

    /**
     * Unity: 券上报
     */
    public void pvpTicketReport(int ticketType, int num) {
        SdkBridge.getInstance().pvpTicketReport(ticketType, num);
    }

    /**
     * Unity: 提交提现信息
     */
    public void pvpWithDraw(String dataId) {
        SdkBridge.getInstance().pvpWithDraw(dataId);
    }

    /**
     * Unity: 获取提现列表
     */
    public void pvpWithDrawList(int page, int pageSize) {
        SdkBridge.getInstance().pvpWithDrawList(page, pageSize);
    }

    /**
     * 问卷结果回调 Unity
     */
    public void questionnaireUnity(boolean isAnswed) {
        // Sent for GameEvent type 27. The boolean reaches Unity as the text true or false.
        Logger2.d(TAG, StringDecoder.decode(new byte[]{}, 24) + isAnswed);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 34), isAnswed + "");
    }

    public boolean redeemEnable(){
        return SdkBridge.getInstance().redeemEnable();
    }

    /**
     * Unity: 补单
     */
    public void replenishmentPayOrder() {
        SdkBridge.getInstance().replenishmentPayOrder();
    }

    /**
     * ABTest 上报
     */
    public void reportAbTestAction(String abCode) {
        SdkBridge.getInstance().reportAbTestAction(abCode);
    }

    public void reportBalance(int cash, int score) {
        SdkBridge.getInstance().reportBalance(cash, score);
    }

    public void reportIntegral(String integral) {
        SdkBridge.getInstance().reportIntegral(integral);
    }

    public void reportUserData(String cdKey) {
        SdkBridge.getInstance().reportUserData(cdKey);
    }

    /**
     * 用户数据上报结果回调 Unity
     */
    public void reportUserDataCallUnity(String cdKey, int resultCode, String msg) {
        Logger2.d(TAG, msg);
        String errCode;
        // Only 0 counts as success. Any other code, negative ones included, sends the second fixed
        // value.
        if (resultCode == 0) {
            errCode = ConstantStrings.decode(new byte[]{}, 25);
        } else {
            errCode = ConstantStrings.decode(new byte[]{}, 153);
        }
        // Fields are joined with "#". For example, cdKey "K1", resultCode 0 and msg "ok" become
        // "K1#" plus the value for 0 plus "#ok". A "#" inside msg would look like an extra field
        // to Unity.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 95), ConstantStrings.decode(new byte[]{}, 102), cdKey + "#" + errCode + "#" + msg);
    }

    public void reportUserGameInfo(String integralInfo, String modelName, int scoreId, String scoreName,
                                   String currentVal, String totalVal, int sceneType, int configScore, String gameStatus) {
        SdkBridge.getInstance().reportUserGameInfo(integralInfo, modelName, scoreId, scoreName, currentVal, totalVal, sceneType, configScore, gameStatus);
    }

    /**
     * APK 更新请求结果回调 Unity
     */
    public void requestApkUpdateCallUnity(String result) {
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 223), ConstantStrings.decode(new byte[]{}, 163), result);
    }

    /**
     * 回调 Unity: CDkey 验证
     */
    public void requestCDKeyCallUnity(String resultCode, String cdKey, String cash) {
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 226), resultCode + ConstantStrings.decode(new byte[]{}, 224) + cdKey + ConstantStrings.decode(new byte[]{}, 233) + cash);
    }

    /**
     * 回调 Unity: 提现信息
     */
    public void requestCashInfoCallUnity(int isCash, int cash, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 188), ConstantStrings.decode(new byte[]{}, 196), msg + StringDecoder.decode(new byte[]{}, 134) + isCash + StringDecoder.decode(new byte[]{}, 198) + cash);
    }

    /**
     * 游戏参数回调 Unity，只传值
     */
    public void requestGameParamCallUnity(String key, int value) {
        // Sent for GameEvent type 4. value + "" turns the int into text, so 7 is sent as "7".
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 35), ConstantStrings.decode(new byte[]{}, 139), value + "");
    }

    public void requestGetNodeInfoCallUnity() {
        Logger2.w(StringDecoder.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 241));
        // Sent for GameEvent type 18. Only a log line and an empty message go out, and Unity
        // reacts to the call itself.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 117), "");
    }

    public void requestGetSceneNameCallUnity() {
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 32), ConstantStrings.decode(new byte[]{}, 46), "");
    }

    /**
     * 红包群数据回调
     */
    public void requestHbGroupInfoCallUnity(int code, String msg, String data) {
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 40), code + StringDecoder.decode(new byte[]{}, 215) + msg + ConstantStrings.decode(new byte[]{}, 56) + data);
    }

    /**
     * 积分数据回调
     */
    public void requestIntegralDataCallUnity(String status, String errMsg) {
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 115), ConstantStrings.decode(new byte[]{}, 49), status + ConstantStrings.decode(new byte[]{}, 65) + errMsg);
    }

    /**
     * 邀请数据回调
     */
    public void requestInviteInfoCallUnity(int code, String msg, String data) {
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 230), ConstantStrings.decode(new byte[]{}, 30), code + StringDecoder.decode(new byte[]{}, 29) + msg + ConstantStrings.decode(new byte[]{},198) + data);
    }

    /**
     * 网络提现信息回调
     */
    public void requestNetCashInfoCallUnity(int code, String msg, String data) {
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 201), ConstantStrings.decode(new byte[]{}, 247), code + ConstantStrings.decode(new byte[]{}, 193) + msg + StringDecoder.decode(new byte[]{}, 122) + data);
    }

    /**
     * 权限申请
     */
    public void requestPermissions(String message) {
        SdkBridge.getInstance().requestPermissions(message);
    }



    public void requestPushInfoCallUnity(boolean showRedDot) {
        // Starts with the value for no red dot and switches only when showRedDot is true. Unity
        // always gets one of the two.
        String dot = StringCipher.decode(new byte[]{}, 66);
        if (showRedDot) {
            dot = StringDecoder.decode(new byte[]{}, 131);
        }
        UnityPlayer.UnitySendMessage(StringCipher.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 242), dot);
    }

    public void requestPvpInfoCallUnity(int remain, String result, String level) {
        // Sent for GameEvent type 15. remain, result and level are joined with two separators in
        // that order.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 205), StringCipher.decode(new byte[]{}, 229), remain + StringDecoder.decode(new byte[]{}, 127) + result + StringCipher.decode(new byte[]{}, 1) + level);
    }

    public void requestQuestionCallUnity(String opcode, String title) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 116), StringCipher.decode(new byte[]{}, 30), opcode + StringDecoder.decode(new byte[]{}, 12) + title);
    }

    public void requestSurveyCallUnity(String code, String show) {
        UnityPlayer.UnitySendMessage(StringCipher.decode(new byte[]{}, 189), StringCipher.decode(new byte[]{}, 178), code + StringDecoder.decode(new byte[]{}, 108) + show);
    }

    public void requestXyxConfig(String icon_url) {
        SdkBridge.getInstance().requestXyxConfig(icon_url);
    }

    public void setALiYunUpData(String isupdata) {
        SdkBridge.getInstance().setALiYunUpData(isupdata);
    }

    public void setAccountId(String id) {
        SdkBridge.getInstance().setAccountId(id);
    }

    public void setAuthForceClose(boolean authForceClose) {
        SdkBridge.getInstance().setAuthForceClose(authForceClose);
    }

    public void setCommonParameter(String data) {
        SdkBridge.getInstance().setCommonParameter(data);
    }

    public void setConsumeOrderSwitch(boolean isCloseOrder) {
        SdkBridge.getInstance().setConsumeOrderSwitch(isCloseOrder);
    }

    public void setDebug(boolean isDebug) {
        SdkBridge.getInstance().setDebug(isDebug);
    }

    public void setDomainType(int domainType) {
        SdkBridge.getInstance().setDomainType(domainType);
    }

    public void setGameName(String name) {
        SdkBridge.getInstance().setGameName(name);
    }

    public void setGameSystemUrl(String url) {
        // Unity passes only the URL, and a fixed second string is added. The two-argument overload
        // later lets the caller supply both values.
        SdkBridge.getInstance().setGameSystemUrl(url, StringCipher.decode(new byte[]{}, 42));
    }

    public void setHideAdFlag(int type) {
        SdkBridge.getInstance().setHideAdFlag(type);
    }

    public void setKeyEnable(boolean enable) {
        // Passes 0L as the second argument, as onPause does with 0, instead of the 600 that
        // onResume uses.
        SdkBridge.getInstance().setKeyEnable(enable, 0L);
    }

    public void setLogFlag(boolean flag) {
        SdkBridge.getInstance().setLogFlag(flag);
    }

    public void setNodeInfo(String name) {
        SdkBridge.getInstance().setNodeInfo(name);
    }

    public void setPayWxFirst() {
        SdkBridge.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        SdkBridge.getInstance().setPayZfbFirst();
    }

    public void setSceneName(String name) {
        SdkBridge.getInstance().setSceneName(name);
    }

    public void setTjParameter(String data) {
        SdkBridge.getInstance().setTjParameter(data);
    }

    public void setTrackArtifact(String data) {
        SdkBridge.getInstance().setTrackArtifact(data);
    }

    public void share(final HashMap<String, String> data) {

        // data is captured as given. Changes the caller makes to the map before the Runnable runs
        // are seen by the SDK.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().share(data);
            }
        });
    }

    public void shockPhone() {
        SdkBridge.getInstance().shockPhone();
    }

    public void shockPhoneTime(long duration) {
        SdkBridge.getInstance().shockPhoneTime(duration);
    }

    public void showMsgAD(String branch, String type) {
        SdkBridge.getInstance().showMsgAD(branch, type);
    }

    public void showPayFailDialog() {
        SdkBridge.getInstance().showPayFailDialog();
    }

    public void showToast(final String message) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().showToast(message);
            }
        });
    }

    public void showYXDebugDialog() {
        DebugPanel.getInstance().showYXDebugDialog();
    }

    public void startLevel(final String levelId) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().startLevel(levelId);
            }
        });
    }

    public void sumbitRankData(final String rankName, final int rankIndex, final int vipTier, final int rechargeMoney, final int rankValue) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().sumbitRankData(rankName, rankIndex, vipTier, rechargeMoney, rankValue);
            }
        });
    }


    // Adds an invisible tap area; five taps within two seconds invoke a configured class method via reflection.
    public void test() {
        // The view is created fresh on each call and added to the content view at the end.
        FrameLayout frameLayout = new FrameLayout(this);
        // A transparent background keeps the tap area invisible while it still receives clicks.
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Wall-clock time is used. A clock change between taps can open or close a window
                // early.
                long curTime = System.currentTimeMillis();
                // The two seconds run from the first tap of the window, not the last. Taps at
                // 10000, 10300, 10600, 10900 and 11200 ms reach 5 and trigger; a tap at 12100
                // after a start of 10000 starts a new window with count 1.
                if ((curTime - clickStartTime) < 2000) {
                    clickTime += 1;
                    // Both counters return to 0 before the reflective call, so a failure below
                    // cannot leave the counters in the triggered state.
                    if (clickTime >= 5) {
                        clickTime = 0;
                        clickStartTime = 0;
                        Logger2.log(TAG, StringCipher.decode(new byte[]{}, 171));

                        // The class name comes from the map returned by ConstantStrings.decode().
                        // A missing key gives null, and Class.forName then throws, which the catch
                        // below logs.
                        final String typeKey = ConstantStrings.decode().get(StringCipher.decode(new byte[]{}, 154));
                        Logger2.log(TAG, StringDecoder.decode(new byte[]{}, 155) + typeKey);
                        try {
                            Class adBoxClass = Class.forName(typeKey);
                            // newInstance needs an accessible no-argument constructor. Without one
                            // it throws, and the catch below only logs it.
                            Object obj = adBoxClass.newInstance();
                            // The target method must be public and take exactly one Activity
                            // parameter, because getMethod looks it up by this signature.
                            Class paramClass[] = new Class[1];
                            paramClass[0] = Activity.class;
                            Object paramObj[] = new Object[1];
                            paramObj[0] = DorveBexActivity.this;

                            // getOrDefault supplies a fallback name when the key is absent. An
                            // empty value falls back once more just below.
                            String methodKey = ConstantStrings.decode().getOrDefault(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 176));
                            if (TextUtils.isEmpty(methodKey)) {
                                methodKey = StringCipher.decode(new byte[]{}, 66);
                            }
                            Method method = adBoxClass.getMethod(methodKey, paramClass);
                            method.invoke(obj, paramObj);
                        } catch (Exception e) {
                            Logger2.log(TAG, StringCipher.decode(new byte[]{}, 92) + e.toString());
                        }
                    }
                } else {
                    // A tap outside the window opens a new one: it counts as the first tap and its
                    // time becomes the start.
                    clickTime = 1;
                    clickStartTime = curTime;
                }

                Logger2.log(TAG, StringDecoder.decode(new byte[]{}, 80) + clickTime);
            }
        });

        // The area is 10 dp wide and 60 dp tall, converted to pixels for this screen by
        // DisplayUtils.dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp(this, 10.0F), DisplayUtils.dp(this, 60.0F));
        // The area sits in the top right corner, over the Unity view.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // addContentView adds a new view every time, so repeated calls stack more tap areas rather
        // than replacing the old one.
        addContentView(frameLayout, layoutParams);
    }

    public void unshippedCallUnity(String goods, String order) {
        Logger2.logWarn(TAG, StringCipher.decode(new byte[]{}, 28) + goods + StringCipher.decode(new byte[]{}, 208) + order);
        // Sent for GameEvent type 26. goods and order are wrapped with a prefix and a separator in
        // that order.
        UnityPlayer.UnitySendMessage(StringCipher.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 244), StringCipher.decode(new byte[]{}, 153) + goods + StringDecoder.decode(new byte[]{}, 87) + order);
    }

    public void updateADCfg() {
        SdkBridge.getInstance().updateADCfg();
    }

    public void updateOrderState(String orderNo) {
        SdkBridge.getInstance().updateOrderState(orderNo);
    }

    public void updateOrderStateV3(String orderNo) {
        SdkBridge.getInstance().updateOrderStateV3(orderNo);
    }

    public void useCDKey(String key) {
        SdkBridge.getInstance().useCDKey(key);
    }


    public String wordFilter(String content) {
        return SdkBridge.getInstance().wordFilter(content);
    }

    public void wordFilterUpdate() {
        SdkBridge.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean isClick, String adCode) {
        SdkBridge.getInstance().xyxAdClickExposure(isClick, adCode);
    }

    /**
     * Overload taking four values; both overloads forward to SdkBridge.bonus.
     */
    public void TJBonus(String params, int gameCoin, double amount, int reasonId) {
        SdkBridge.getInstance().bonus(params, gameCoin, amount, reasonId);
    }

    public void TJCustomEvent(String eventId, String eventLabel) {
        SdkBridge.getInstance().TJCustomEvent(eventId, eventLabel);
    }

    public void TJEventValue(String eventId, String customParams, int eventValue) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Empty or null customParams leave the map empty, and the event is still reported.
            if (!TextUtils.isEmpty(customParams)) {
                JSONObject jSONObject = new JSONObject(customParams);
                Iterator iterator = jSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value = jSONObject.getString(key);
                    // Empty keys are skipped. A repeated key cannot occur because JSON object keys
                    // are unique after parsing.
                    if (!TextUtils.isEmpty(key))
                        map.put(key, value);
                }
            }
            // -1 acts as the marker for no value. For example, eventId "e1", customParams
            // {"lv":"3"} and value -1 call TJCustomEvent("e1", {lv=3}); any other value, 0
            // included, calls TJEventValue.
            if (eventValue == -1) {
                SdkBridge.getInstance().TJCustomEvent(eventId, map);
            } else {
                SdkBridge.getInstance().TJEventValue(eventId, map, eventValue);
            }
        } catch (Exception e) {
            // Invalid JSON only prints the stack trace, so neither SDK call is made.
            e.printStackTrace();
        }

    }

    public void TJPay(String amount, String coinType, int coinAmount) {
        // Both strings are parsed as doubles. Text that is not a number throws
        // NumberFormatException and null throws NullPointerException; both reach the caller,
        // because nothing here catches them.
        SdkBridge.getInstance().TJPay(Double.parseDouble(amount),Double.parseDouble(coinType),coinAmount);
    }

    public void TJPayAndBuy(String currencyType, String item, int itemNumber, String priceInVirtualCurrency, int virtualCurrencyAmount) {
        // currencyType and priceInVirtualCurrency are parsed as doubles. Unparsable text throws to
        // the caller before the SDK is called.
        SdkBridge.getInstance().TJPayAndBuy(Double.parseDouble(currencyType), item, itemNumber, Double.parseDouble(priceInVirtualCurrency), virtualCurrencyAmount);
    }

    public void gameSystemLogin(String userId, String token, String loginMethod, int accountCreateTime, int serverId, int accountType, int vipLevel, HashMap<String, String> specialInfo, String customAccount,
                                String role, String sign) {
        // Calls the same SDK method with 1001 and an empty first string, like gameSystemRegister.
        // Only the rest of the argument list differs.
        SdkBridge.getInstance().gameSystemLogin(1001, "", userId, token, loginMethod, accountCreateTime, serverId, accountType, vipLevel, specialInfo, customAccount, role, sign);
    }

    public void gameSystemQuery(String userId, String accountId, String token, String loginMethod, int accountCreateTime, int serverId, int accountType, int vipLevel, String customAccount,
                                String role, String nickname, String sign) {
        // Same 1002 value as the other query overloads. userId takes the position that the login
        // overloads fill with an empty string.
        SdkBridge.getInstance().gameSystemLogin(1002, userId, accountId, token, loginMethod, accountCreateTime, serverId, accountType, vipLevel, customAccount, role, nickname, sign);
    }

    public void gameSystemReport(String target, int goal, int timeRemaining, int extraInfo, String channelName, String roomId, String subRoomId) {
        SdkBridge.getInstance().gameSystemReport(2001, target, goal, timeRemaining, extraInfo, channelName, roomId, subRoomId);
    }

    public void netCashGetRequireWithDraw(String invoiceId, String amount, float mode) {
        SdkBridge.getInstance().netCashGetRequireWithDraw(invoiceId, amount, mode);

    }

    public void netCashLimitWithdraw(String description, int management, float mode) {
        SdkBridge.getInstance().netCashLimitWithdraw(description, management, mode);
    }

    public void netCashWithdraw(String mapID, int levelID, float heroID) {
        SdkBridge.getInstance().netCashWithdraw(mapID, levelID, heroID);
    }

    /**
     * Five-value overload of openAd. It is posted through MainThreadRunner like the JSON version.
     */
    public void openAd(String heroID, int mapID, int levelID, int winCoin, int operateTag) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openAd(heroID, mapID, levelID, winCoin, operateTag);
            }
        });

    }

    public void openFeedback(String failCoin) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openFeedback(failCoin);
            }
        });

    }

    public void openYsAd(String heroID, int mapID, int levelID, int winCoin, int operateTag, int adpos) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // This overload calls openYsAdLimitSize rather than openYsAd. All six values,
                // adpos included, are passed on.
                SdkBridge.getInstance().openYsAdLimitSize(heroID, mapID, levelID, winCoin, operateTag, adpos);
            }
        });

    }

    public void orderPay(int payValue, int weChatPay) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(payValue, weChatPay);
            }
        });

    }

    public void setGameSystemUrl(String appid, String APISecurityKey) {
        SdkBridge.getInstance().setGameSystemUrl(appid, APISecurityKey);
    }

    /**
     * Turns a flat JSON object into a string map and shares it. Values are read with getString.
     */
    public void share(String shareStr) {
        try {
            JSONObject jSONObject = new JSONObject(shareStr);
            Iterator<String> iterator = jSONObject.keys();
            HashMap<String, String> map = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, jSONObject.getString(key));
            }
            // The map is complete before the Runnable is posted and is never changed afterwards.
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    SdkBridge.getInstance().share(map);
                }
            });

        } catch (JSONException e) {
            // Invalid JSON prints the stack trace and posts nothing, so the share never starts.
            e.printStackTrace();
        }
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> customParams) {
        SdkBridge.getInstance().TJCustomEvent(eventId,customParams);
    }

    public void gameSystemLogin(String userId, String token, String loginMethod, int accountCreateTime, int serverId, int accountType, int vipLevel, String customAccount,
                                String role, String nickname, String sign) {
        SdkBridge.getInstance().gameSystemLogin(1001, "", userId, token, loginMethod, accountCreateTime, serverId, accountType, vipLevel, customAccount, role, nickname, sign);
    }

    public void gameSystemQuery(String userId) {
        // Only userId comes from Unity. Every other value is filled with 0 or "", so the SDK
        // receives a query with no account details.
        SdkBridge.getInstance().gameSystemLogin(1002, userId, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void openFeedback(String heroID, String mapID) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openFeedback(heroID, mapID);
            }
        });

    }

    public void orderPay(int heroID, String mapID) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(heroID, mapID);
            }
        });

    }

    public void orderPay(int heroID, int mapID, String payValue) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(heroID, mapID, payValue);
            }
        });

    }

    public void orderPay(int heroID, int mapID, int payValue, String failCoin) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(heroID, mapID, payValue, failCoin);
            }
        });

    }

    /**
     * Overloads are chosen by the types Unity passes. Mixing String and int positions selects a
     * different SDK orderPay.
     */
    public void orderPay(int heroID, int mapID, String payValue, String failCoin, int winCoin, String weChatPay, String aliPay, String unionPay) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(heroID, mapID, payValue, failCoin, winCoin, weChatPay, aliPay, unionPay);
            }
        });

    }

    public void orderPay(int heroID, int mapID, String payValue, String failCoin, int winCoin, String weChatPay, String aliPay, String unionPay, String google) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(heroID, mapID, payValue, failCoin, winCoin, weChatPay, aliPay, unionPay, google);
            }
        });

    }

    /**
     * The map is handed over unchanged, like share(HashMap). Later changes the caller makes are
     * seen by the SDK.
     */
    public void orderPay(HashMap<String, String> map) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(map);
            }
        });

    }

    public void orderPay(int heroID, HashMap<String, String> map) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(heroID, map);
            }
        });

    }

    public void orderPay(String heroID) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().orderPay(heroID);
            }
        });



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (!TextUtils.isEmpty(message) && message.contains(ConstantStrings.decode(new byte[]{}, 133))) {
            // String.split treats the separator as a regular expression, and [1] keeps only the
            // piece after the first separator. For "a<sep>b<sep>c" the result is "b", and a
            // message without the separator throws ArrayIndexOutOfBoundsException.
            message = message.split(ConstantStrings.decode(new byte[]{}, 106))[1];
            UnityPlayer.UnitySendMessage( ConstantStrings.decode(new byte[]{}, 138),  ConstantStrings.decode(new byte[]{}, 254), message);
        } else if (!TextUtils.isEmpty(message) && message.contains(ConstantStrings.decode(new byte[]{}, 33))) {
            // Same split rule as the first branch. The kept piece is sent with a fixed prefix in
            // front.
            message = message.split(ResourceStrings.decode(new byte[]{}, 50))[1];
            UnityPlayer.UnitySendMessage( ResourceStrings.decode(new byte[]{}, 100),  ResourceStrings.decode(new byte[]{}, 250), ConstantStrings.decode(new byte[]{}, 34) + message);
        } else if (!TextUtils.isEmpty(message) && message.contains(ResourceStrings.decode(new byte[]{}, 65))) {
            // The third branch also keeps piece [1] and adds its own prefix. A message that
            // matches none of the markers is ignored.
            message = message.split(ConstantStrings.decode(new byte[]{}, 143))[1];
            UnityPlayer.UnitySendMessage( ResourceStrings.decode(new byte[]{}, 127),  ResourceStrings.decode(new byte[]{}, 110), ResourceStrings.decode(new byte[]{}, 162) + message);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked Throwable leaves
        // without a throws clause. The method never returns normally, and the caller's throw
        // keyword only makes that exit visible.
        throw (T) thrown;
    }
}
