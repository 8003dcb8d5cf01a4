// Stand-in for the sign-in and share service behind SocialAgent (agent type 1): no service runs; it answers
// from what it is given: sign-in with the user info handed to it, share and invite with their own params.
package com.yep.hr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import app.module.state.LoginListener;
import java.util.HashMap;
import sdk.base.api.SocialResult;

public class SocialServiceAgent implements SocialAgent {
    /** The keys under which the game reads a customer-service answer (placeholders of its hidden keys). */
    public static final String KEY_MESSAGE = "ResourceStrings_171";
    public static final String KEY_CODE = "ResourceStrings_178";

    private final HashMap<String, String> userInfo = new HashMap<>();
    private SocialResult loginResult;

    @Override
    public int getAgentType() {
        return 1;
    }

    @Override
    public void postTask(Context context, Runnable task) {
        task.run();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return loginResult != null;
    }

    @Override
    public boolean isSupportSocialAgent() {
        return true;
    }

    @Override
    public boolean isInviteEnabled() {
        return true;
    }

    @Override
    public SocialResult getLoginResult() {
        return loginResult;
    }

    @Override
    public SocialResult getUserInfoRequest() {
        return loginResult == null ? null : new SocialResult(true, userInfo);
    }

    @Override
    public void login(LoginListener listener) {
        loginResult = new SocialResult(true, userInfo);
        listener.onResult(loginResult);
    }

    @Override
    public void loginWithType(int platform, LoginListener listener) {
        login(listener);
    }

    @Override
    public void logout() {
        loginResult = null;
    }

    @Override
    public void updateUserInfo(LoginListener listener) {
        listener.onResult(loginResult == null ? new SocialResult(false, null) : getUserInfoRequest());
    }

    @Override
    public void updateUserInfoType(LoginListener listener, int platform) {
        updateUserInfo(listener);
    }

    @Override
    public void onConfigLoaded(HashMap<String, String> config) {
        if (config != null) {
            userInfo.putAll(config);
        }
    }

    @Override
    public void share(HashMap<String, String> params, LoginListener listener) {
        listener.onResult(new SocialResult(true, params));
    }

    @Override
    public void onInvite(HashMap<String, String> params, LoginListener listener) {
        listener.onResult(new SocialResult(true, params));
    }

    @Override
    public void openWxCustomer(String corpId, String url, LoginListener listener) {
        boolean given = !TextUtils.isEmpty(corpId) && !TextUtils.isEmpty(url);
        HashMap<String, String> answer = new HashMap<>();
        answer.put(KEY_MESSAGE, given ? url : "");
        answer.put(KEY_CODE, given ? "0" : "-1");
        listener.onResult(new SocialResult(given, answer));
    }

    @Override
    public void launchMiniProgram(String userName, String path) {
    }

    @Override
    public void openApplication() {
    }

    @Override
    public void onPermissionRequest(int requestCode, String[] permissions, String permissionName, String permissionDescription, LoginListener listener) {
        listener.onResult(new SocialResult(true, null));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityConfigChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityRestarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }
}
