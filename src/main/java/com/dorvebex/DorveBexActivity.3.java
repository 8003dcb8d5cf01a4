package com.dorvebex;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import app.sdk.bridge.AdEvent;
import app.sdk.bridge.DeeplinkLifecycleTracker;
import app.sdk.bridge.SdkBridge;

public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    /**
     * 游戏管理
     */
    public void gameSystemLogin(String openid, String appid, String channelId, String accountId,
                                int type, int level, int vip, int gender, final HashMap<String, String> extraData,
                                String extraString, String extraStringExt, String extraStringExt1) {
        SdkBridge.getInstance().gameSystemLogin(1001, openid, appid, channelId, accountId, type, level, vip, gender, extraData,
                extraString, extraStringExt, extraStringExt1);
    }

    /**
     * 游戏管理，注册时 openid 为空
     */
    public void gameSystemRegister(String appid, String channelId, String accountId,
                                   int type, int level, int vip, int gender, final HashMap<String, String> extraData,
                                   String extraString, String extraStringExt, String extraStringExt1) {
        SdkBridge.getInstance().gameSystemLogin(1001, "", appid, channelId, accountId, type, level, vip, gender, extraData,
                extraString, extraStringExt, extraStringExt1);
    }

    /**
     * 游戏管理
     */
    public void gameSystemQuery(String openid, String appid, String channelId, String accountId,
                                int type, int level, int vip, int gender, final HashMap<String, String> extraData,
                                String extraString, String extraStringExt, String extraStringExt1) {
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
        SdkBridge.getInstance().gameSystemReport(2001, openid, vip, gender, age, extraData,
                extraString, extraStringExt);
    }


    public int getNetState() {
        return SdkBridge.getInstance().getNetState();
    }

    public int getBannerHeight(String appId) {
        return SdkBridge.getInstance().getBannerHeight(appId);
    }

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
        SdkBridge.getInstance().getUserInfo(clickType, new SdkBridge.UserInfoCallback() {
            @Override
            public void onUserInfoResult(boolean isLogin, String userInfo) {
                EventBus.getDefault().post(new AdEvent(1, isLogin, userInfo));
            }
        });
    }

    // 把用户信息结果加上后缀后发回 Unity
    public void getUserInfoResultCallUnity(boolean isLogin, String userInfo) {
        String msg = isLogin ? userInfo+ResourceStrings.decode(new byte[]{},69) : userInfo+ConstantStrings.decode(new byte[]{},171);
        Logger2.log(ConstantStrings.decode(new byte[]{},55), ResourceStrings.decode(new byte[]{},240)+msg);
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{},218),ResourceStrings.decode(new byte[]{},19), msg);
    }

    public void getReportUserData() {
        SdkBridge.getInstance().getReportUserData();
    }

    public DeeplinkLifecycleTracker gameLifecycle = new DeeplinkLifecycleTracker(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    public void finishLevel(String s, String level) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().finishLevel(s, level);

            }
        });
    }

    public void failLevel(String s, String level) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().failLevel(s, level);

            }
        });

    }

    public void gameHolidays() {
        SdkBridge.getInstance().gameHolidays();
    }

}
