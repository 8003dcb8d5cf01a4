package com.dorvebex;

import android.text.TextUtils;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.dorvebex.GameEvent;
import app.sdk.bridge.ResourceInfo;
import app.sdk.bridge.SdkBridge;
import app.sdk.core.util.codec.PayloadDecoder;

public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {


    private String TAG = ConstantStrings.decode(new byte[]{}, 116);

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
            if (resourceInfo.getPageCount() == 0){
                AdClickedCall(packageName);
            }else if (resourceInfo.getPageCount() == 3){
                if(!location.equals(StringDecoder.decode(new byte[]{}, 63))){
                    Logger2.logInfo(ConstantStrings.decode(new byte[]{}, 105), ConstantStrings.decode(new byte[]{}, 77) + status);
                   if (status == 0){
                       AdResultCall(true,resourceInfo);
                   }else {
                      AdResultCall(false,resourceInfo);
                   }
                }
            }
        }
    }

    public void authCertifyCallUnity(String data) {
        try {
            Logger2.logDebug(TAG, data);
            if (!TextUtils.isEmpty(data)) {
                int status = 0;
                int code = 1;
                boolean parseFailed = false;
                try {
                    try {
                        JSONObject object = new JSONObject(data);
                        if (object.has(ConstantStrings.decode(new byte[]{}, 235))) {
                            code = object.getInt(ConstantStrings.decode(new byte[]{}, 118));
                            if (code == 0 && object.has(ConstantStrings.decode(new byte[]{}, 4))) {
                                String decoded = PayloadDecoder.decode(object.getString(StringDecoder.decode(new byte[]{}, 180)));
                                JSONObject result = new JSONObject(decoded);
                                if (result.has(StringDecoder.decode(new byte[]{}, 244))) {
                                    status = result.getInt(ConstantStrings.decode(new byte[]{}, 13));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        parseFailed = true;
                        Logger2.logDebug(TAG, ConstantStrings.decode(new byte[]{}, 54));
                    }
                } catch (Throwable e) {
                    // Unity is told of the result even when an unexpected error is rethrown
                    UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 235), code + StringDecoder.decode(new byte[]{}, 67) + data + StringDecoder.decode(new byte[]{}, 63) + "0");
                    throw e;
                }
                if (parseFailed) {
                    UnityPlayer.UnitySendMessage(ConstantStrings.decode(new byte[]{}, 36), ConstantStrings.decode(new byte[]{}, 191), code + StringDecoder.decode(new byte[]{}, 230) + data + ConstantStrings.decode(new byte[]{}, 98) + "0");
                } else {
                    UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 137), code + ConstantStrings.decode(new byte[]{}, 143) + data + ConstantStrings.decode(new byte[]{}, 35) + status);
                }
                return;
            }
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 120), ConstantStrings.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 247) + data + ConstantStrings.decode(new byte[]{}, 54));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public void coolSplashCallUnity(String location, String params) {
        Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, 162) + location + ConstantStrings.decode(new byte[]{}, 183) + params);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 205), location + ConstantStrings.decode(new byte[]{}, 41) + params);
    }







    //////////////////////////////////////////////////////基础接口////////////////////////////////////////////////////

    public String consumePayOrder(String data) {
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
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().closeAccount();
            }
        });
    }

    public void applicationExit() {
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
        if (event != null) {
            Object[] objs = event.getParams();
            switch (event.getType()) {
                case 0:
                    loginResultCallUnity((Boolean) objs[0]);
                    break;
                case 1:
                case 2:
                    getUserInfoResultCallUnity((Boolean) objs[0], (String) objs[1]);
                    break;
                case 3:
                    requestPushInfoCallUnity((Boolean) objs[0]);
                    break;
                case 4:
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

                case 9:
                    requestGetSceneNameCallUnity();
                    break;
                case 8:
                    requestInviteInfoCallUnity((Integer) objs[0], (String) objs[1], (String) objs[2]);
                    break;

                case 11:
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

                case 20:
                    onAdStart((Boolean) objs[0], (String) objs[1]);
                    break;

                case 21:

                    msgAdResultCall((String) objs[0]);
                    break;

                case 22:

                    openWxCustomerResultCallUnity((String) objs[0], (String) objs[1]);
                    break;

                case 23:
                    reportUserDataCallUnity((String) objs[0], (Integer) objs[1], (String) objs[2]);
                    break;

                case 24:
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
                default:
                    break;

            }
        }
    }
}
