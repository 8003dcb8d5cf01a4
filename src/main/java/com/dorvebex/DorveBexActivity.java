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
import sdk.core.bridge.AdContainerView;
import app.sdk.bridge.DeeplinkLifecycleTracker;
import app.sdk.bridge.SdkBridge;

import sdk.common.shared.util.text.StringCodec;
import sdk.common.shared.util.text.StringDecoder;
import sdk.core.common.util.log.Logger2;

public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    public ArrayList<String> tradeList = new ArrayList<String>();
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    public SdkBridge gameManager;
    public DeeplinkLifecycleTracker gameLifecycle = new DeeplinkLifecycleTracker(this);
    private int clickTime;
    private long clickStartTime;
    private String TAG = StringCodec.decode(new byte[]{}, 116);

    public static boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return SdkBridge.getInstance().checkHasCutout();
    }

    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return SdkBridge.getInstance().getScreenSafeRect();
    }

    private void requestPermissionsCallUnity(int code, String[] permissions, int[] grantResults, int resultCode) {
        try {
            JSONObject obj = new JSONObject();
            JSONArray arrayPermissionId = new JSONArray();
            for (int i = 0; i < permissions.length; i++) {
                String str = StringDecoder.decode(new byte[]{}, 226) + permissions[i] +
                        StringDecoder.decode(new byte[]{}, 41) + grantResults[i] +
                        StringDecoder.decode(new byte[]{}, 199);
                arrayPermissionId.put(new JSONObject(str));
            }
            obj.put(StringDecoder.decode(new byte[]{}, 120), code);
            obj.put(StringCodec.decode(new byte[]{}, 96), resultCode);
            obj.put(StringDecoder.decode(new byte[]{}, 24), arrayPermissionId);
            Logger2.log(TAG, StringDecoder.decode(new byte[]{}, 75) + obj.toString());
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 225), StringCodec.decode(new byte[]{}, 18), obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //广告点击后的回调
    public void AdClickedCall(String name) {
        UnityPlayer.UnitySendMessage(StringCodec.decode(new byte[]{}, 49), StringCodec.decode(new byte[]{}, 143), name);
    }

    //广告播放结果回调
    public void AdResultCall(boolean success, AdContainerView adReward) {
        String data = String.format(StringCodec.decode(new byte[]{}, 15), adReward.getTitle(), success, adReward.getCount(), adReward.getLabel(), adReward.getPath(), adReward.getHost(), adReward.getNote(), adReward.getDisabled());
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
        for (int i = 0; i < payList.size(); i++) {
            int temp = payList.get(i);
            if (temp == orderId) {
                payList.remove(i);
                break;
            }
        }
    }

    public void ClearTradeIdList(String tradeId) {
        for (int i = 0; i < tradeList.size(); i++) {
            String temp = tradeList.get(i);
            if (temp.contains(tradeId)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    public void ClearTradeInfoList(String orderId) {
        for (int i = 0; i < tradeInfoList.size(); i++) {
            String temp = tradeInfoList.get(i);
            if (temp.contains(orderId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    public String[] GetLostTradeIdList() {
        String[] array = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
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
        int[] array = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            array[i] = payList.get(i);
        }
        return array;
    }


    public void OpenWebGLGame(String gameKey) {
        SdkBridge.getInstance().OpenWebGLGame(gameKey);
    }

    public void PayResultCallUnity(String event, int orderId, String extra, String tradeID) {
        String pay = StringDecoder.decode(new byte[]{}, 138);
        if (event.equals(StringDecoder.decode(new byte[]{}, 196))) {
            payList.add(orderId);
            tradeList.add(tradeID + StringDecoder.decode(new byte[]{}, 239) + orderId);
            tradeInfoList.add(tradeID + StringCodec.decode(new byte[]{}, 2) + orderId + StringCodec.decode(new byte[]{}, 68) + extra);
            Log.e(TAG, StringCodec.decode(new byte[]{}, 173) + tradeID + StringCodec.decode(new byte[]{}, 191) + orderId + StringCodec.decode(new byte[]{}, 160) + extra);
            pay = orderId + StringCodec.decode(new byte[]{}, 67) + extra;

        } else if (event.equals(StringCodec.decode(new byte[]{}, 226))) {
            pay = orderId + StringCodec.decode(new byte[]{}, 235) + extra;
        } else if (event.equals(StringCodec.decode(new byte[]{}, 45))) {
            pay = orderId + StringCodec.decode(new byte[]{}, 6) + extra;
        }

        pay += StringDecoder.decode(new byte[]{}, 221) + tradeID;
        Log.e(TAG, StringCodec.decode(new byte[]{}, 56) + pay);
        UnityPlayer.UnitySendMessage(StringCodec.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 41), pay);
    }

    public void TJChargeResult(String chargeResult) {
        SdkBridge.getInstance().TJChargeResult(chargeResult);
    }
}
