package com.dorvebex;

import android.text.TextUtils;
import androidx.lifecycle.LifecycleOwner;

import app.sdk.bridge.AdManager2;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge activity. It forwards ad, payment, login, reporting and share calls from the
 * Unity layer to the SDK bridge, and forwards matching EventBus messages to Unity.
 */
public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    public String wordFilter(String content) {
        return AdManager2.getInstance().wordFilter(content);
    }

    public void wordFilterUpdate() {
        AdManager2.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean isClick, String adCode) {
        AdManager2.getInstance().xyxAdClickExposure(isClick, adCode);
    }

    public void TJBonus(String params, int gameCoin, double amount, int reasonId) {
        AdManager2.getInstance().bonus(params, gameCoin, amount, reasonId);
    }

    public void TJCustomEvent(String eventId, String eventLabel) {
        AdManager2.getInstance().TJCustomEvent(eventId, eventLabel);
    }

    public void TJEventValue(String eventId, String customParams, int eventValue) {
        try {
            if (!TextUtils.isEmpty(customParams)) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject jSONObject = new JSONObject(customParams);
                Iterator iterator = jSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value = jSONObject.getString(key);
                    if (!TextUtils.isEmpty(key))
                        map.put(key, value);
                }
                if (eventValue == -1) {
                    AdManager2.getInstance().TJCustomEvent(eventId, map);
                } else {
                    AdManager2.getInstance().TJEventValue(eventId, map, eventValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void TJPay(String amount, String coinType, int coinAmount) {
        AdManager2.getInstance().TJPay(Double.parseDouble(amount),Double.parseDouble(coinType),coinAmount);
    }

    public void TJPayAndBuy(String currencyType, String item, int itemNumber, String priceInVirtualCurrency, int virtualCurrencyAmount) {
        AdManager2.getInstance().TJPayAndBuy(Double.parseDouble(currencyType), item, itemNumber, Double.parseDouble(priceInVirtualCurrency), virtualCurrencyAmount);
    }

    public void gameSystemLogin(String userId, String token, String loginMethod, int accountCreateTime, int serverId, int accountType, int vipLevel, HashMap<String, String> specialInfo, String customAccount,
                                String role, String sign) {
        AdManager2.getInstance().gameSystemLogin(1001, "", userId, token, loginMethod, accountCreateTime, serverId, accountType, vipLevel, specialInfo, customAccount, role, sign);
    }

    public void gameSystemQuery(String userId, String accountId, String token, String loginMethod, int accountCreateTime, int serverId, int accountType, int vipLevel, String customAccount,
                                String role, String nickname, String sign) {
        AdManager2.getInstance().gameSystemLogin(1002, userId, accountId, token, loginMethod, accountCreateTime, serverId, accountType, vipLevel, customAccount, role, nickname, sign);
    }

    public void gameSystemReport(String target, int goal, int timeRemaining, int extraInfo, String channelName, String roomId, String subRoomId) {
        AdManager2.getInstance().gameSystemReport(2001, target, goal, timeRemaining, extraInfo, channelName, roomId, subRoomId);
    }

    public void netCashGetRequireWithDraw(String invoiceId, String amount, float mode) {
        AdManager2.getInstance().netCashGetRequireWithDraw(invoiceId, amount, mode);

    }

    public void netCashLimitWithdraw(String description, int management, float mode) {
        AdManager2.getInstance().netCashLimitWithdraw(description, management, mode);
    }

    public void netCashWithdraw(String mapID, int levelID, float heroID) {
        AdManager2.getInstance().netCashWithdraw(mapID, levelID, heroID);
    }

    public void openAd(String heroID, int mapID, int levelID, int winCoin, int operateTag) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().openAd(heroID, mapID, levelID, winCoin, operateTag);
            }
        });

    }

    public void openFeedback(String failCoin) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().openFeedback(failCoin);
            }
        });

    }

    public void openYsAd(String heroID, int mapID, int levelID, int winCoin, int operateTag, int adpos) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().openYsAdLimitSize(heroID, mapID, levelID, winCoin, operateTag, adpos);
            }
        });

    }

    public void orderPay(int payValue, int weChatPay) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(payValue, weChatPay);
            }
        });

    }

    public void setGameSystemUrl(String appid, String APISecurityKey) {
        AdManager2.getInstance().setGameSystemUrl(appid, APISecurityKey);
    }

    public void share(String shareStr) {
        try {
            JSONObject jSONObject = new JSONObject(shareStr);
            Iterator<String> iterator = jSONObject.keys();
            HashMap<String, String> map = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, jSONObject.getString(key));
            }
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    AdManager2.getInstance().share(map);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> customParams) {
        AdManager2.getInstance().TJCustomEvent(eventId,customParams);
    }

    public void gameSystemLogin(String userId, String token, String loginMethod, int accountCreateTime, int serverId, int accountType, int vipLevel, String customAccount,
                                String role, String nickname, String sign) {
        AdManager2.getInstance().gameSystemLogin(1001, "", userId, token, loginMethod, accountCreateTime, serverId, accountType, vipLevel, customAccount, role, nickname, sign);
    }

    public void gameSystemQuery(String userId) {
        AdManager2.getInstance().gameSystemLogin(1002, userId, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void openFeedback(String heroID, String mapID) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().openFeedback(heroID, mapID);
            }
        });

    }

    public void orderPay(int heroID, String mapID) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(heroID, mapID);
            }
        });

    }

    public void orderPay(int heroID, int mapID, String payValue) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(heroID, mapID, payValue);
            }
        });

    }

    public void orderPay(int heroID, int mapID, int payValue, String failCoin) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(heroID, mapID, payValue, failCoin);
            }
        });

    }

    public void orderPay(int heroID, int mapID, String payValue, String failCoin, int winCoin, String weChatPay, String aliPay, String unionPay) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(heroID, mapID, payValue, failCoin, winCoin, weChatPay, aliPay, unionPay);
            }
        });

    }

    public void orderPay(int heroID, int mapID, String payValue, String failCoin, int winCoin, String weChatPay, String aliPay, String unionPay, String google) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(heroID, mapID, payValue, failCoin, winCoin, weChatPay, aliPay, unionPay, google);
            }
        });

    }

    public void orderPay(HashMap<String, String> map) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(map);
            }
        });

    }

    public void orderPay(int heroID, HashMap<String, String> map) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(heroID, map);
            }
        });

    }

    public void orderPay(String heroID) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(heroID);
            }
        });



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String str) {
        if (!TextUtils.isEmpty(str) && str.contains(ConstantStrings.decode(new byte[]{}, 133))) {
            str = str.split(ConstantStrings.decode(new byte[]{}, 106))[1];
            UnityPlayer.UnitySendMessage( ConstantStrings.decode(new byte[]{}, 138),  ConstantStrings.decode(new byte[]{}, 254), str);
        } else if (!TextUtils.isEmpty(str) && str.contains(ConstantStrings.decode(new byte[]{}, 33))) {
            str = str.split(ResourceStrings.decode(new byte[]{}, 50))[1];
            UnityPlayer.UnitySendMessage( ResourceStrings.decode(new byte[]{}, 100),  ResourceStrings.decode(new byte[]{}, 250), ConstantStrings.decode(new byte[]{}, 34) + str);
        } else if (!TextUtils.isEmpty(str) && str.contains(ResourceStrings.decode(new byte[]{}, 65))) {
            str = str.split(ConstantStrings.decode(new byte[]{}, 143))[1];
            UnityPlayer.UnitySendMessage( ResourceStrings.decode(new byte[]{}, 127),  ResourceStrings.decode(new byte[]{}, 110), ResourceStrings.decode(new byte[]{}, 162) + str);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
