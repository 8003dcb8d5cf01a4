package com.dorvebex;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import app.sdk.bridge.AdEvent;
import app.sdk.bridge.DeeplinkLifecycleTracker;
import app.sdk.bridge.SdkBridge;
import app.sdk.config.config.bridge.ConfigStore;

public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    private long clickStartTime;
    private int clickTime;
    public DeeplinkLifecycleTracker gameLifecycle = new DeeplinkLifecycleTracker(this);
    public SdkBridge gameManager;
    private String TAG = ConstantStrings.client(new byte[]{}, 116);

    @Override
    public void onCreate(Bundle bundle) {
        try {
            setRequestedOrientation(ConfigStore.getConfig().getOrientation());
        } catch (Exception e) {

        }
        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        init();

        gameLifecycle.onActivityCreated(bundle, this);
        try {
            if (ConfigStore.getConfig().isHideUpdate()) {
                hideUpdateWin();
            }
            boolean is_force_update = ConfigStore.getConfig().isForceUpdate();
            if (is_force_update) {
                SdkBridge.getInstance().setForceUpdate(is_force_update);
            }
        } catch (Exception e) {
        }

        SdkBridge.getInstance().setExitCallBack(new SdkBridge.ExitCallback() {
            @Override
            public void onExit() {
                Logger2.d(TAG, ResourceStrings.client(new byte[]{}, 120));
                DorveBexActivity.this.mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        gameLifecycle.onActivityDestroy();

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return !gameManager.getKeyEnable() ? false : super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        return !gameManager.getKeyEnable() ? false : super.onKeyUp(i, keyEvent);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    public void onPageEnd(final String pageName) {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().onPageEnd(pageName);
            }
        });
    }


    public void onPageStart(final String pageName) {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().onPageStart(pageName);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        gameManager.setKeyEnable(false, 0);

        gameLifecycle.onActivityPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        if (requestCode == 1 && Build.VERSION.SDK_INT >= 23) {
            int sum = 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    sum = 1;
                }
            }
            if (sum == 0) {
                //申请成功,grantResults均为PackageManager.PERMISSION_GRANTED（0）
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
            } else {
                boolean flag = shouldShowRequestPermissionRationale(permissions[0]);
                if (!flag) {//点击不再询问
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                } else {//用户拒绝了权限申请
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        gameManager.setKeyEnable(gameManager.isKey(), 600);

        gameLifecycle.onActivityResume(this);

        onWindowFocusChanged(true);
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
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);

        gameLifecycle.showAd(z);

        Logger2.d(TAG, ResourceStrings.client(new byte[]{},
                183));

    }


    public void openActivityNotice() {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityWeb(final String url, final String uuid) {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openActivityWeb(url, uuid);
            }
        });

    }

    public void openAd(final String json) {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openAd(json);
            }
        });
    }

    public void openAppraise() {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openAppraise();
            }
        });
    }

    public void openAuth() {
        SdkBridge.getInstance().openAuth();
    }

    public void openAutoPos(String str) {
        SdkBridge.getInstance().openAutoPos(str);
    }

    public void openClientCenter(String adId, String channelId, boolean hasReward) {
        SdkBridge.getInstance().openClientCenter(adId, channelId, hasReward);
    }

    public void openDB() {
        SdkBridge.getInstance().openDB();
    }

    public int openDeepLink(String deepLink) {
        return SdkBridge.getInstance().openDeepLink(deepLink);
    }

    public void openDialogWeb(final String url, final String uuid) {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openDialogWeb(url, uuid);
            }
        });

    }

    public void openExitGame() {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openExitGame();
            }
        });

    }

    public void openFeedback() {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openFeedback();
            }
        });
    }

    public void openInnerUrl(final String innerUrl) {
        MainThreadRunner.client(new Runnable() {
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
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMarket(json);
            }
        });

    }

    public void openMarketPlus(final String pkg, final String udid) {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMarketPlus(pkg, udid);
            }
        });
    }

    public void openMiniProgram(final String url, final String uuid) {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openMiniProgram(url, uuid);
            }
        });

    }

    public void openMoreGame() {
        MainThreadRunner.client(new Runnable() {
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

    public boolean openNotificationSettings() {
        return SdkBridge.getInstance().openNotificationSettings();
    }

    public void openPrivacyPolicy() {
        MainThreadRunner.client(new Runnable() {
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
        MainThreadRunner.client(new Runnable() {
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
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUrl(url);
            }
        });
    }

    public void openUserAgreement() {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb() {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        MainThreadRunner.client(new Runnable() {
            @Override
            public void run() {
                SdkBridge.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    public void openWxCustomer(String appid, String str) {
        SdkBridge.getInstance().openWxCustomer(appid, str, new SdkBridge.UserInfoCallback() {
            @Override
            public void onUserInfoResult(boolean z, String str) {
                String firstValue = "";
                String secondValue = "";
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    firstValue = jSONObject.getString(ResourceStrings.client(new byte[]{}, 171));
                    secondValue = jSONObject.getString(ResourceStrings.client(new byte[]{}, 178));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new AdEvent(22, firstValue, secondValue));
            }
        });
    }


}
