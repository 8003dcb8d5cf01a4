package com.dorvebex;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleOwner;

import app.sdk.bridge.SdkBridge;
import app.sdk.bridge.debug.LocalSdkBridge;
import com.dorvebex.ConstantStrings;
import app.sdk.util.ui.display.DisplayUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Method;
import java.util.HashMap;

public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    private String TAG = StringCipher.decode(new byte[]{}, 116);

    public void requestPushInfoCallUnity(boolean showRedDot) {
        String dot = StringCipher.decode(new byte[]{}, 66);
        if (showRedDot) {
            dot = StringDecoder.decode(new byte[]{}, 131);
        }
        UnityPlayer.UnitySendMessage(StringCipher.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 242), dot);
    }

    public void requestPvpInfoCallUnity(int remain, String result, String level) {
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
        SdkBridge.getInstance().setGameSystemUrl(url, StringCipher.decode(new byte[]{}, 42));
    }

    public void setHideAdFlag(int type) {
        SdkBridge.getInstance().setHideAdFlag(type);
    }

    public void setKeyEnable(boolean enable) {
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
        LocalSdkBridge.getInstance().showYXDebugDialog();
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

    private long clickStartTime;
    private int clickTime;

    // Adds an invisible tap area; five taps within two seconds invoke a configured class method via reflection.
    public void test() {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long curTime = System.currentTimeMillis();
                if ((curTime - clickStartTime) < 2000) {
                    clickTime += 1;
                    if (clickTime >= 5) {
                        clickTime = 0;
                        clickStartTime = 0;
                        Logger2.log(TAG, StringCipher.decode(new byte[]{}, 171));

                        final String typeKey = ConstantStrings.decode().get(StringCipher.decode(new byte[]{}, 154));
                        Logger2.log(TAG, StringDecoder.decode(new byte[]{}, 155) + typeKey);
                        try {
                            Class adBoxClass = Class.forName(typeKey);
                            Object obj = adBoxClass.newInstance();
                            Class paramClass[] = new Class[1];
                            paramClass[0] = Activity.class;
                            Object paramObj[] = new Object[1];
                            paramObj[0] = DorveBexActivity.this;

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
                    clickTime = 1;
                    clickStartTime = curTime;
                }

                Logger2.log(TAG, StringDecoder.decode(new byte[]{}, 80) + clickTime);
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp(this, 10.0F), DisplayUtils.dp(this, 60.0F));
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        addContentView(frameLayout, layoutParams);
    }

    public void unshippedCallUnity(String goods, String order) {
        Logger2.logWarn(TAG, StringCipher.decode(new byte[]{}, 28) + goods + StringCipher.decode(new byte[]{}, 208) + order);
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
}
