package com.dorvebex;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import androidx.lifecycle.LifecycleOwner;

import app.sdk.bridge.AdEvent;
import app.sdk.bridge.DeeplinkLifecycleTracker;
import app.sdk.bridge.SdkBridge;
import app.sdk.bridge.ads.AdLoader;
import app.sdk.runtime.core.state.SdkComponents;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    public SdkBridge gameManager;
    public DeeplinkLifecycleTracker gameLifecycle = new DeeplinkLifecycleTracker(this);

    /**
     * 初始化
     */
    public void init() {
        AdLoader.client().config(this);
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
        return gameManager.isExistModule(moduleName);
    }


    /**
     * 用户登录操作，结果通过EventBus发出
     *
     * @param modulePriority 模块优先级
     */
    public void login(int modulePriority) {
        SdkBridge.getInstance().login(modulePriority, new SdkBridge.LoginCallback() {
            @Override
            public void onUserInfoResult(boolean status, String uuid) {
                EventBus.getDefault().post(new AdEvent(0, status));
            }
        });
    }

    /**
     * 登录并获取用户信息接口
     *
     * @param priority 模块优先级
     */
    public void loginAndGetUserInfo(int priority) {

        SdkBridge.getInstance().loginAndGetUserInfo(priority, new SdkBridge.LoginCallback() {
            @Override
            public void onUserInfoResult(boolean status, String uuid) {
                EventBus.getDefault().post(new AdEvent(2, status, uuid));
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
        String msg = isCached + StringDecoder.client(new byte[]{}, 103) + info;
        Log.e(StringDecoder.client(new byte[]{}, 55), StringDecoder.client(new byte[]{}, 0) + msg);
        UnityPlayer.UnitySendMessage(ConstantStrings.client(new byte[]{}, 98), StringDecoder.client(new byte[]{}, 121), msg);
    }

    public void loginResultCallUnity(boolean bSuccess) {
        String retCallback = bSuccess ? ConstantStrings.client(new byte[]{}, 219) : ConstantStrings.client(new byte[]{}, 58);
        UnityPlayer.UnitySendMessage(ConstantStrings.client(new byte[]{}, 247), ConstantStrings.client(new byte[]{}, 22), retCallback);
    }

    /**
     * 判断广告位是否开放接口
     *
     * @param adName 开关广告名称
     * @param level  适配当前等级
     * @return true 广告位开启 false 广告位未开放
     */

    public boolean isAdBeOpenInLevel(String adName, int level) {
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
        gameLifecycle.onActivityReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * 通知事件，转到主线程处理
     */
    public void notifyNotification(final int notifyId, final String action, final long timestamp, final int userId,final HashMap<String, String> customAttributes) {

        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().notifyNotification(notifyId,action, timestamp,userId, customAttributes);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (SdkComponents.timeSyncInstance != null) {
            SdkComponents.timeSyncInstance.statusCode();
        }

        if (SdkComponents.adLoaderInstance != null) {
            SdkComponents.adLoaderInstance.config();
        }
    }
}
