package com.dorvebex;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import app.sdk.bridge.AdManager2;

/**
 * 主 Activity。持有SDK入口与Unity桥，并实现 IStart/LifecycleOwner。
 */
public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    // 统一的TAG
    private String TAG = ConstantStrings.decode(new byte[]{}, 116);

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
                AdManager2.getInstance().openYsAd(appId, xRate, direction, imgRate);
            }
        });
    }

    // 支付宝跳转
    public int openZfbDp() {
        String link = getAssetsFileData(ConstantStrings.decode(new byte[]{}, 27));
        return AdManager2.getInstance().openDeepLink(link);
    }

    /**
     * Unity: 调用支付
     */
    public void orderPay(final int price) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                AdManager2.getInstance().orderPay(price);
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
                AdManager2.getInstance().orderPayWithType(payType, isDialog, modulCount, orderId);
            }
        });
    }

    public void pullLaunchAppList(String msg) {
        AdManager2.getInstance().pullLaunchAppList(msg);
    }

    /**
     * Unity: 广告曝光上报
     */
    public void pvpAdReport(int index) {
        AdManager2.getInstance().pvpAdReport(index);
    }

    /**
     * Unity: 绑定微信
     */
    public void pvpBindWX(String openId, String icon, String nickName) {
        AdManager2.getInstance().pvpBindWX(openId, icon, nickName);
    }

    /**
     * Unity: 游戏开始统计
     */
    public void pvpGameStart(String roomId) {
        AdManager2.getInstance().pvpGameStart(roomId);
    }

    /**
     * Unity: 登陆
     */
    public void pvpLogin(String openId, String icon, String nickName) {
        AdManager2.getInstance().pvpLogin(openId, icon, nickName);
    }

    /**
     * Unity: 领取奖励
     */
    public void pvpReceiveAward(String awardNum) {
        AdManager2.getInstance().pvpReceiveAward(awardNum);
    }

    /**
     * Unity: 券上报
     */
    public void pvpTicketReport(int ticketType, int num) {
        AdManager2.getInstance().pvpTicketReport(ticketType, num);
    }

    /**
     * Unity: 提交提现信息
     */
    public void pvpWithDraw(String dataId) {
        AdManager2.getInstance().pvpWithDraw(dataId);
    }

    /**
     * Unity: 获取提现列表
     */
    public void pvpWithDrawList(int page, int pageSize) {
        AdManager2.getInstance().pvpWithDrawList(page, pageSize);
    }

    /**
     * 问卷结果回调 Unity
     */
    public void questionnaireUnity(boolean isAnswed) {
        Logger2.d(TAG, StringDecoder.decode(new byte[]{}, 24) + isAnswed);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 34), isAnswed + "");
    }

    public boolean redeemEnable(){
        return AdManager2.getInstance().redeemEnable();
    }

    /**
     * Unity: 补单
     */
    public void replenishmentPayOrder() {
        AdManager2.getInstance().replenishmentPayOrder();
    }

    /**
     * ABTest 上报
     */
    public void reportAbTestAction(String abCode) {
        AdManager2.getInstance().reportAbTestAction(abCode);
    }

    public void reportBalance(int cash, int score) {
        AdManager2.getInstance().reportBalance(cash, score);
    }

    public void reportIntegral(String integral) {
        AdManager2.getInstance().reportIntegral(integral);
    }

    public void reportUserData(String cdKey) {
        AdManager2.getInstance().reportUserData(cdKey);
    }

    /**
     * 用户数据上报结果回调 Unity
     */
    public void reportUserDataCallUnity(String cdKey, int resultCode, String msg) {
        Logger2.d(TAG, msg);
        String errCode;
        if (resultCode == 0) {
            errCode = ConstantStrings.decode(new byte[]{}, 25);
        } else {
            errCode = ConstantStrings.decode(new byte[]{}, 153);
        }
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 95), ConstantStrings.decode(new byte[]{}, 102), cdKey + "#" + errCode + "#" + msg);
    }

    public void reportUserGameInfo(String integralInfo, String modelName, int scoreId, String scoreName,
                                   String currentVal, String totalVal, int sceneType, int configScore, String gameStatus) {
        AdManager2.getInstance().reportUserGameInfo(integralInfo, modelName, scoreId, scoreName, currentVal, totalVal, sceneType, configScore, gameStatus);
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
        UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 35), ConstantStrings.decode(new byte[]{}, 139), value + "");
    }

    public void requestGetNodeInfoCallUnity() {
        Logger2.w(StringDecoder.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 241));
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
        AdManager2.getInstance().requestPermissions(message);
    }
}
