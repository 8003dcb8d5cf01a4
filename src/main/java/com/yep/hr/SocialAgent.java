package com.yep.hr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.module.state.LoginListener;
import java.util.HashMap;
import sdk.base.api.SocialResult;

/** A social agent (sign-in, share, invite, customer service) that SocialAgentManager loads by class name from its plugin configs. */
public interface SocialAgent {
    /** The agent type that callers ask for. */
    int getAgentType();

    /** Readies the agent, then runs the task that registers it. */
    void postTask(Context context, Runnable task);

    boolean isReady();

    boolean isLoggedIn();

    boolean isSupportSocialAgent();

    boolean isInviteEnabled();

    /** The last sign-in answer, or null. */
    SocialResult getLoginResult();

    /** The signed-in user's info, or null. */
    SocialResult getUserInfoRequest();

    void login(LoginListener listener);

    void loginWithType(int platform, LoginListener listener);

    void logout();

    void updateUserInfo(LoginListener listener);

    void updateUserInfoType(LoginListener listener, int platform);

    void onConfigLoaded(HashMap<String, String> config);

    void share(HashMap<String, String> params, LoginListener listener);

    void onInvite(HashMap<String, String> params, LoginListener listener);

    void openWxCustomer(String corpId, String url, LoginListener listener);

    void launchMiniProgram(String userName, String path);

    void openApplication();

    void onPermissionRequest(int requestCode, String[] permissions, String permissionName, String permissionDescription, LoginListener listener);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityConfigChanged(Activity activity, Configuration newConfig);

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityPaused(Activity activity);

    void onActivityRestarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onActivityStopped(Activity activity);

    void onActivityStarted(Activity activity);
}
