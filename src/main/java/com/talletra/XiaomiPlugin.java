/*
 * Connects the Xiaomi game-center SDK to the AdPlugin framework for login, payment, a banner and
 * app exit. canLoad reads two host-configured strings, registers the exit runnable and the SDK
 * init listener, and starts a 200 ms status-check loop and a delayed banner. When the checker
 * fires its timeout, the notification state decides between logging in from the launcher activity
 * and hiding the banner. show() either pays at once or logs in first, and startUniPay hands a
 * MiBuyInfo to the SDK; a successful login stores uid and session id and posts them, signed, from
 * a background thread. The flags pendingResume, loggedIn, permissionGranted and sdkReady are
 * shared by SDK callbacks, main-thread runnables and these methods.
 */
package com.talletra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obravel.ConfigStore;
import com.n.analytics.AnalyticsTracker;
import com.ads.plugin.AdPlugin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.device.info.DeviceInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.pay.order.TimeoutListener;
import core.platform.base.app.info.AppInfo;
import core.platform.base.os.Handlers;
import core.platform.base.os.util.Logger;
import core.platform.base.os.util.MainThread;
import app.pay.order.StatusChecker;
import core.platform.service.CountdownTask;
import app.core.pay.core.AdRequest;
import core.platform.service.SignUtil;
import app.pay.order.config.ConfigProvider;
import core.platform.service.order.HostManager;
import app.shutdown.AppExiter;
import core.platform.service.user.UserManager;
import core.platform.service.user.UserProfile;
import core.platform.view.banner.BannerManager;
import core.res.text.codec.impl.StringDecoder;
import core.res.text.codec.impl.TextDecoder;
import support.ui.common.image.AssetDrawable;
import support.ui.common.system.SystemHelper;

/**
 * The static methods further down only forward to instance methods or read and write fields,
 * taking the plugin as their first argument; the anonymous inner classes reach plugin state
 * through them.
 */
public class XiaomiPlugin extends AdPlugin {

    /**
     * Static, and used by sendUserInfoAsync as the URL the signed user info is posted to, so it
     * must hold a full URL string.
     */
    public static String packageTag = TextDecoder.decode(new byte[]{}, 62);
    // True while the SDK exit dialog is showing
    public boolean pendingResume;
    /**
     * Stays null until showBanner gets a layout from BannerManager, and is kept after that;
     * hideBanner empties it and sets it to GONE but never sets it back to null.
     */
    public FrameLayout bannerLayout;
    /**
     * Created on the first startSessionTimer call and reused by later calls; stopScheduler cancels
     * it.
     */
    public CountdownTask countdownTask;
    /**
     * Read from HostManager in canLoad with one fixed substring removed; sendUserInfoAsync sends
     * it as a request parameter.
     */
    public String serverUrl = null;
    /**
     * Read and trimmed in canLoad the same way as serverUrl; sendUserInfoAsync passes it to
     * SignUtil.sign as the signing value.
     */
    public String secondaryUrl = null;
    // True while a failed login is waiting to be reported
    public boolean sdkReady = false;
    /**
     * Taken from the account info on login result 0; both this and sessionId stay null if the SDK
     * gave no account info.
     */
    public String uid = null;
    public String sessionId = null;
    /**
     * Only login result 0 sets this, and only to true; no code here sets it back to false, so
     * show() skips the login step once it has been set.
     */
    public boolean loggedIn = false;
    /**
     * Starts true. It is cleared when notifications are off or when the login check runs from an
     * activity other than the entry one, and while it is false showBanner does nothing.
     */
    public boolean permissionGranted = true;
    /**
     * Each scheduler has a single thread: this one runs statusChecker every 200 ms, and
     * backgroundScheduler runs countdownTask. stopScheduler shuts down only backgroundScheduler.
     */
    public ScheduledExecutorService mainScheduler = Executors.newScheduledThreadPool(1);
    public ScheduledExecutorService backgroundScheduler = Executors.newScheduledThreadPool(1);
    public StatusChecker statusChecker = new StatusChecker();
    /**
     * Marks the status checker ready once DeviceInfo reports init, whatever the code is; the
     * checker's timeout listener is set earlier, in scheduleLoginCheck.
     */
    public DeviceInfo.InitListener sdkListener = new DeviceInfo.InitListener() {
        @Override
        public void onInit(int code) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 50),
                          StringDecoder.decode(new byte[]{}, 144));
            getStatusChecker(XiaomiPlugin.this).setReady(true);
        }
    };
    /**
     * Registered in canLoad as the exit-game callback. A logged-in user gets the SDK exit dialog,
     * and a user who is not logged in has the process killed straight away.
     */
    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TextDecoder.decode(new byte[]{}, 20),
                          StringDecoder.decode(new byte[]{}, 23) + isPendingResume(XiaomiPlugin.this));
            // A second exit request while the dialog is up is ignored, so two dialogs never stack.
            if (isPendingResume(XiaomiPlugin.this)) {
                return;
            }
            if (isLoggedIn(XiaomiPlugin.this)) {
                setPendingResume(XiaomiPlugin.this, true);
                MiCommplatform.getInstance().miAppExit(DeviceInfo.getInstance().getActivity(), new OnExitListner() {
                    @Override
                    public void onExit(int result) {
                        Logger.debug(TextDecoder.decode(new byte[]{}, 78),
                                      StringDecoder.decode(new byte[]{}, 171) + result + TextDecoder.decode(new byte[]{}, 81) + isLoggedIn(XiaomiPlugin.this));
                        // Cleared before the result is acted on, so any result other than the two
                        // handled codes leaves the app running and lets the next exit request show
                        // the dialog again.
                        setPendingResume(XiaomiPlugin.this, false);
                        // For 10001 the background scheduler is stopped before AppExiter runs;
                        // -18006 takes the same kill path as the not-logged-in case.
                        if (result == 10001) {
                            Logger.debug(TextDecoder.decode(new byte[]{}, 225),
                                          StringDecoder.decode(new byte[]{}, 187));
                            stopBackground(XiaomiPlugin.this);
                            AppExiter.exitApp(DeviceInfo.getInstance().getActivity());
                        } else if (result == -18006) {
                            XiaomiPlugin.this.exitProcess();
                        }
                    }
                });
            } else {
                XiaomiPlugin.this.exitProcess();
            }
        }
    };

    static {
        TextDecoder.decode(new byte[]{}, 129);
        StringDecoder.decode(new byte[]{}, 100);
    }

    /**
     * Each setter below returns the value it has just stored.
     */
    public static void startPay(XiaomiPlugin plugin, Activity pActivity, ConfigProvider pConfig, MiBuyInfo pBuyInfo, boolean pNeedReport) {
        plugin.startUniPay(pActivity, pConfig, pBuyInfo, pNeedReport);
    }

    public static FrameLayout getBannerLayout(XiaomiPlugin plugin) {
        return plugin.bannerLayout;
    }

    public static boolean setLoggedIn(XiaomiPlugin plugin, boolean value) {
        plugin.loggedIn = value;
        return plugin.loggedIn;
    }

    public static void startPaymentFlow(XiaomiPlugin plugin, Activity pActivity, ConfigProvider pConfig, boolean pNeedReport) {
        plugin.startPayment(pActivity, pConfig, pNeedReport);
    }

    /**
     * Despite the name, this calls hideBanner, which clears and hides the banner layout.
     */
    public static void refreshBanner(XiaomiPlugin plugin) {
        plugin.hideBanner();
    }

    public static void uploadUserInfo(XiaomiPlugin plugin) {
        plugin.sendUserInfoAsync();
    }

    public static String getUid(XiaomiPlugin plugin) {
        return plugin.uid;
    }

    public static void verifyActivity(XiaomiPlugin plugin, Activity pActivity) {
        plugin.verifyProcessAndLogin(pActivity);
    }

    public static boolean setPermissionGranted(XiaomiPlugin plugin, boolean value) {
        plugin.permissionGranted = value;
        return plugin.permissionGranted;
    }

    public static String setSessionId(XiaomiPlugin plugin, String value) {
        plugin.sessionId = value;
        return plugin.sessionId;
    }

    public static String setUid(XiaomiPlugin plugin, String value) {
        plugin.uid = value;
        return plugin.uid;
    }

    public static boolean isPendingResume(XiaomiPlugin plugin) {
        return plugin.pendingResume;
    }

    public static boolean isLoggedIn(XiaomiPlugin plugin) {
        return plugin.loggedIn;
    }

    public static String getSecondaryUrl(XiaomiPlugin plugin) {
        return plugin.secondaryUrl;
    }

    public static String getPackageTag() {
        return packageTag;
    }

    public static boolean setPendingResume(XiaomiPlugin plugin, boolean value) {
        plugin.pendingResume = value;
        return plugin.pendingResume;
    }

    public static void startLoginFlow(XiaomiPlugin plugin, Activity pActivity, ResultListener pListener) {
        plugin.performLogin(pActivity, pListener);
    }

    public static String getServerUrl(XiaomiPlugin plugin) {
        return plugin.serverUrl;
    }

    public static StatusChecker getStatusChecker(XiaomiPlugin plugin) {
        return plugin.statusChecker;
    }

    public static String getSessionId(XiaomiPlugin plugin) {
        return plugin.sessionId;
    }

    /**
     * Calls showBanner at once; the two-second delay comes only from scheduleBannerShow.
     */
    public static void showBannerDelayed(XiaomiPlugin plugin) {
        plugin.showBanner();
    }

    public static void reportPayment(XiaomiPlugin plugin, String pCpOrderId, String pErrMsg, boolean pDelivery) {
        plugin.reportOrder(pCpOrderId, pErrMsg, pDelivery);
    }

    public static boolean isSdkReady(XiaomiPlugin plugin) {
        return plugin.sdkReady;
    }

    public static boolean isConfigMissing(XiaomiPlugin plugin) {
        return plugin.isConfigEmpty();
    }

    public static void stopBackground(XiaomiPlugin plugin) {
        plugin.stopScheduler();
    }

    /**
     * Returns the response text, or an empty string when the status is not 200 or the request
     * fails before anything is read.
     */
    public static String postForm(XiaomiPlugin plugin, String pUrl, String pBody) {
        return plugin.postRequest(pUrl, pBody);
    }

    public static boolean setSdkReady(XiaomiPlugin plugin, boolean value) {
        plugin.sdkReady = value;
        return plugin.sdkReady;
    }

    /**
     * Only installs the timeout listener; canLoad starts the 200 ms loop that can fire it.
     * Example: with notifications on, it runs the entry-activity check and login; with them off,
     * it clears permissionGranted and hides the banner.
     */
    public final void scheduleLoginCheck() {
        statusChecker.setListener(new TimeoutListener() {
            @Override
            public void onTimeout() {
                boolean notificationEnabled = SystemHelper.isNotificationOn();
                Logger.debug(TextDecoder.decode(new byte[]{}, 170),
                              TextDecoder.decode(new byte[]{}, 144) + notificationEnabled);
                if (notificationEnabled) {
                    setPermissionGranted(XiaomiPlugin.this, true);
                    Activity activity = DeviceInfo.getInstance().getActivity();
                    verifyActivity(XiaomiPlugin.this, activity);
                } else {
                    setPermissionGranted(XiaomiPlugin.this, false);
                    refreshBanner(XiaomiPlugin.this);
                }
            }
        });
    }

    @Override
    public String getUnitId() {
        return TextDecoder.decode(new byte[]{}, 120);
    }

    /**
     * Posted to the main handler so that showBanner runs on the UI thread two seconds after
     * canLoad.
     */
    public final void scheduleBannerShow() {
        Handlers.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showBannerDelayed(XiaomiPlugin.this);
            }
        }, 2000L);
    }

    /**
     * Clears a pendingResume flag left over from an exit dialog, so the new activity can show the
     * dialog again.
     */
    @Override
    public void onCreate(Activity pActivity) {
        super.onCreate(pActivity);
        if (pendingResume) {
            pendingResume = false;
        }
    }

    /**
     * The view work is posted to the main handler because this can be called from SDK callbacks
     * and the checker thread; if no layout exists yet, the posted work returns without doing
     * anything.
     */
    public final void hideBanner() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 228),
                      TextDecoder.decode(new byte[]{}, 207) + permissionGranted + TextDecoder.decode(new byte[]{}, 165) + bannerLayout);
        Handlers.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getBannerLayout(XiaomiPlugin.this) == null) {
                    return;
                }
                Logger.debug(TextDecoder.decode(new byte[]{}, 23),
                              StringDecoder.decode(new byte[]{}, 123));
                getBannerLayout(XiaomiPlugin.this).removeAllViews();
                getBannerLayout(XiaomiPlugin.this).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies the three values into a MiReportOrder and passes it to the SDK; startUniPay's
     * callback receives the plugin and can use this through reportPayment.
     */
    public final void reportOrder(String cpOrderId, String errMsg, boolean delivery) {
        MiReportOrder miReportOrder = new MiReportOrder();
        miReportOrder.setCpOrderId(cpOrderId);
        miReportOrder.setDelivery(delivery);
        miReportOrder.setErrMsg(errMsg);
        MiCommplatform.getInstance().miReportOrder(miReportOrder);
    }

    /**
     * Asks BannerManager for the layout only once; if that returns null, the call logs and stops,
     * and the next call asks again.
     */
    public final void showBanner() {
        Logger.debug(TextDecoder.decode(new byte[]{}, 68),
                      StringDecoder.decode(new byte[]{}, 20) + permissionGranted);
        if (!permissionGranted) {
            return;
        }
        if (bannerLayout == null) {
            bannerLayout = BannerManager.getInstance().showBannerLayout(StringDecoder.decode(new byte[]{}, 105));
        }
        if (bannerLayout == null) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 217),
                          TextDecoder.decode(new byte[]{}, 255));
            return;
        }
        // Removing the old views first keeps repeated calls from stacking images. The -1 width and
        // height are MATCH_PARENT, so the asset image fills the layout, and a click on it only
        // logs.
        bannerLayout.removeAllViews();
        ImageView imageView = new ImageView(DeviceInfo.getInstance().getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug(TextDecoder.decode(new byte[]{}, 92),
                              StringDecoder.decode(new byte[]{}, 48));
            }
        });
        imageView.setImageDrawable(new AssetDrawable(DeviceInfo.getInstance().getActivity(), StringDecoder.decode(new byte[]{}, 36)));
        Logger.debug(StringDecoder.decode(new byte[]{}, 210),
                      StringDecoder.decode(new byte[]{}, 191));
        bannerLayout.addView(imageView);
    }

    /**
     * An uninitialized plugin reports result code -2 at once. If the user is logged in, payment
     * starts directly; otherwise a login runs first, and a failed login reports result code 1 with
     * a remark instead of paying.
     */
    @Override
    public void show(Activity pActivity, ConfigProvider pConfig) {
        if (!isInitialized()) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 72),
                          StringDecoder.decode(new byte[]{}, 244));
            pConfig.setResultCode(-2);
            onPayResult(pConfig);
            return;
        }
        if (loggedIn) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 67),
                          TextDecoder.decode(new byte[]{}, 188));
            startPayment(pActivity, pConfig, true);
        } else if (!loggedIn) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 77),
                          StringDecoder.decode(new byte[]{}, 52));
            performLogin(pActivity, new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    startPaymentFlow(XiaomiPlugin.this, pActivity, pConfig, true);
                }

                @Override
                public void onError(int code, String message) {
                    pConfig.setRemark(StringDecoder.decode(new byte[]{}, 2));
                    pConfig.setResultCode(1);
                    XiaomiPlugin.this.onPayResult(pConfig);
                }
            });
        }
    }

    /**
     * Clears pendingResume on every resume, so after the user comes back to the activity the exit
     * runnable can show the dialog again.
     */
    @Override
    public void onResume(Activity pActivity) {
        super.onResume(pActivity);
        pendingResume = false;
    }

    /**
     * The process kill is queued on the main thread through HostManager before exitNow is called.
     */
    public void exitProcess() {
        HostManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        HostManager.getInstance().exitNow();
    }

    /**
     * A null product name ends the call with result code -3. Otherwise it builds a one-item
     * MiBuyInfo whose order id comes from the config and whose user info joins the device unique
     * id, the cached device info and the config description with fixed separators.
     */
    public final void startPayment(Activity pActivity, ConfigProvider pConfig, boolean pNeedReport) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 23),
                      StringDecoder.decode(new byte[]{}, 216) + pConfig);
        String productCode = pConfig.getName();
        if (productCode == null) {
            pConfig.setResultCode(-3);
            onPayResult(pConfig);
            return;
        }
        String cpUserInfo = DeviceInfo.getUniqueId() + TextDecoder.decode(new byte[]{}, 40)
                + DeviceInfo.getCachedDeviceInfo() + TextDecoder.decode(new byte[]{}, 66) + pConfig.getDescription();
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(pConfig.getOrderNo());
        miBuyInfo.setProductCode(productCode);
        miBuyInfo.setCount(1);
        miBuyInfo.setCpUserInfo(cpUserInfo);
        Logger.debug(TextDecoder.decode(new byte[]{}, 126),
                      TextDecoder.decode(new byte[]{}, 178) + pConfig.getOrderNo());
        Logger.debug(TextDecoder.decode(new byte[]{}, 154),
                      StringDecoder.decode(new byte[]{}, 124) + cpUserInfo);
        // Passes true as the report flag to startUniPay, whatever value pNeedReport had.
        startUniPay(pActivity, pConfig, miBuyInfo, true);
    }

    /**
     * Sends payload as a POST with 10-second connect and read timeouts. Every response line is
     * followed by a fixed separator string, so two lines come back as line1 + sep + line2 + sep.
     * The connection is always disconnected in finally.
     */
    public final String postRequest(String urlString, String payload) {
        HttpURLConnection connection = null;
        StringBuilder response = new StringBuilder();
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(TextDecoder.decode(new byte[]{}, 17));
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 41));
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 20), TextDecoder.decode(new byte[]{}, 14));
            connection.setRequestProperty(TextDecoder.decode(new byte[]{}, 109),
                                          TextDecoder.decode(new byte[]{}, 56));
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            // DataOutputStream.writeBytes writes only the low byte of each char, so the payload
            // must already be single-byte text such as a URL-encoded query.
            outputStream.writeBytes(payload);
            outputStream.flush();
            outputStream.close();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream(),
                                                                            StringDecoder.decode(new byte[]{}, 94));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    response.append(line);
                    response.append(TextDecoder.decode(new byte[]{}, 235));
                }
            } else {
                response = new StringBuilder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response.toString();
    }

    /**
     * PayProcessCallback gets the config, the report flag, the activity and the buy info, so it
     * can deliver the result and report the order once the SDK finishes.
     */
    public final void startUniPay(Activity pActivity, final ConfigProvider pConfig, MiBuyInfo pBuyInfo, final boolean pNeedReport) {
        MiCommplatform.getInstance().miUniPay(pActivity, pBuyInfo, new PayProcessCallback(this,
                pConfig, pNeedReport, pActivity, pBuyInfo));
    }

    /**
     * Does nothing if the activity is null or finishing. It logs in only when the activity passes
     * the name check below; a failed check clears permissionGranted and hides the banner instead.
     */
    public final void verifyProcessAndLogin(final Activity pActivity) {
        if (pActivity == null || pActivity.isFinishing()) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 21),
                          TextDecoder.decode(new byte[]{}, 232));
            return;
        }
        String packageName = AppInfo.getInstance().getPackageName();
        String activityName = pActivity.getClass().getName();
        String mainActivityName = findMainActivity(pActivity, pActivity.getPackageName());
        Logger.debug(StringDecoder.decode(new byte[]{}, 35),
                      StringDecoder.decode(new byte[]{}, 56) + packageName
                              + StringDecoder.decode(new byte[]{}, 207) + activityName + TextDecoder.decode(new byte[]{}, 22) + mainActivityName);
        // Log in only from the expected entry activity
        if (!packageName.equals(activityName) && !activityName.equals(mainActivityName)) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 119),
                          TextDecoder.decode(new byte[]{}, 159));
            permissionGranted = false;
            hideBanner();
            return;
        }
        performLogin(pActivity, new ResultListener() {
            @Override
            public void onSuccess(String token) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 80),
                              StringDecoder.decode(new byte[]{}, 205) + token);
            }

            // While isConfigEmpty is true, a failed login starts the same check and login again;
            // once the config value is present, the error is only logged.
            @Override
            public void onError(int errorCode, String msg) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 155),
                              TextDecoder.decode(new byte[]{}, 198));
                if (isConfigMissing(XiaomiPlugin.this)) {
                    verifyActivity(XiaomiPlugin.this, pActivity);
                }
            }
        });
    }

    /**
     * Starts the session timer and logs an analytics event before calling miLogin. The SDK result
     * decides what happens: -18006 is ignored, 0 is success, and any other code goes to the
     * listener as an error.
     */
    public final void performLogin(final Activity pActivity, final ResultListener pListener) {
        Logger.debug(TextDecoder.decode(new byte[]{}, 231),
                      TextDecoder.decode(new byte[]{}, 76));
        // Each call schedules another fixed-delay run of the shared countdownTask on
        // backgroundScheduler.
        startSessionTimer();
        Logger.debug(StringDecoder.decode(new byte[]{}, 197),
                      TextDecoder.decode(new byte[]{}, 200));
        AnalyticsTracker.getInstance().event(DeviceInfo.getInstance().getContext(),
                StringDecoder.decode(new byte[]{}, 112));
        MiCommplatform.getInstance().miLogin(pActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int result, MiAccountInfo accountInfo) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 170),
                              TextDecoder.decode(new byte[]{}, 153) + result);
                if (result == -18006) {
                    return;
                } else if (result == 0) {
                    Logger.debug(TextDecoder.decode(new byte[]{}, 188),
                                  StringDecoder.decode(new byte[]{}, 29));
                    // The profile is saved only when the SDK gave a non-empty uid, but uid,
                    // sessionId and loggedIn below are set for every result 0, even when the
                    // account info is null.
                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUid())) {
                        UserProfile profileBuilder = new UserProfile();
                        profileBuilder.setUid(accountInfo.getUid());
                        profileBuilder.setNickname(accountInfo.getNikename());
                        Logger.debug(StringDecoder.decode(new byte[]{}, 97),
                                      TextDecoder.decode(new byte[]{}, 48) + profileBuilder.toString());
                        UserManager.getInstance().saveUser(profileBuilder);
                    }
                    refreshBanner(XiaomiPlugin.this);
                    Logger.debug(TextDecoder.decode(new byte[]{}, 186),
                                  TextDecoder.decode(new byte[]{}, 133));
                    AnalyticsTracker.getInstance().event(DeviceInfo.getInstance().getContext(),
                            TextDecoder.decode(new byte[]{}, 64));
                    setUid(XiaomiPlugin.this, accountInfo != null ? accountInfo.getUid() : null);
                    setSessionId(XiaomiPlugin.this, accountInfo != null ? accountInfo.getSessionId() : null);
                    setLoggedIn(XiaomiPlugin.this, true);
                    // The listener gets an empty string on the UI thread; uploadUserInfo then
                    // starts its own thread, so the upload does not wait for the listener.
                    pActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pListener != null) {
                                pListener.onSuccess("");
                            }
                        }
                    });
                    uploadUserInfo(XiaomiPlugin.this);
                } else if (pListener != null && !isSdkReady(XiaomiPlugin.this)) {
                    // Report the failure once, after a short delay
                    setSdkReady(XiaomiPlugin.this, true);
                    MainThread.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSdkReady(XiaomiPlugin.this, false);
                            pListener.onError(result, StringDecoder.decode(new byte[]{}, 50) + result);
                        }
                    }, 1000L);
                }
            }
        });
    }

    /**
     * The first run of countdownTask comes 8 seconds after scheduling and then 1 second after each
     * run ends; setFuture replaces any future stored by an earlier call.
     */
    public final void startSessionTimer() {
        if (countdownTask == null) {
            countdownTask = new CountdownTask();
        }
        ScheduledFuture<?> future = backgroundScheduler.scheduleWithFixedDelay(countdownTask,
                8L, 1L, TimeUnit.SECONDS);
        countdownTask.setFuture(future);
    }

    /**
     * Returns true at once when the plugin is already initialized. Otherwise it loads and trims
     * the two URLs, tells the SDK the user agreed, registers the callbacks and starts the checker
     * loop and the delayed banner, then reports whether isReady is true.
     */
    @Override
    public boolean canLoad(Context pContext) {
        if (isInitialized()) {
            return true;
        }
        serverUrl = HostManager.getInstance().getString(StringDecoder.decode(new byte[]{}, 81));
        secondaryUrl = HostManager.getInstance().getString(StringDecoder.decode(new byte[]{}, 149));
        if (serverUrl != null && serverUrl.length() > 0) {
            serverUrl = serverUrl.replace(TextDecoder.decode(new byte[]{}, 102), "");
        }
        if (secondaryUrl != null && secondaryUrl.length() > 0) {
            secondaryUrl = secondaryUrl.replace(StringDecoder.decode(new byte[]{}, 42), "");
        }
        MiCommplatform.getInstance().onUserAgreed(DeviceInfo.getInstance().getActivity());
        AdRequest.getInstance().setOpenExitGameCallback(exitRunnable);
        DeviceInfo.getInstance().setListener(sdkListener);
        scheduleLoginCheck();
        // Starting with no delay and 200 ms between runs, statusChecker runs on mainScheduler; its
        // future is stored so the checker can refer to its own schedule.
        ScheduledFuture<?> checkFuture = mainScheduler.scheduleWithFixedDelay(statusChecker,
                0L, 200L, TimeUnit.MILLISECONDS);
        statusChecker.setFuture(checkFuture);
        scheduleBannerShow();
        if (isReady(pContext)) {
            setSdkReadyTrue();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the class name of the first activity in the package that matches the fixed intent
     * action and category. It returns null when the package is not found or nothing matches, and
     * each match is logged.
     */
    public final String findMainActivity(Context pContext, String packageName) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = pContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return null;
        }

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 162), null);
        intent.addCategory(TextDecoder.decode(new byte[]{}, 100));
        intent.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolveList = pContext.getPackageManager().queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : resolveList) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 222),
                          StringDecoder.decode(new byte[]{}, 247) + resolveInfo);
        }

        String mainActivityName = null;
        ResolveInfo resolveInfo = resolveList.isEmpty() ? null : resolveList.iterator().next();
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String activityPackageName = activityInfo.packageName;
            String activityClassName = activityInfo.name;
            mainActivityName = activityClassName;
        }

        return mainActivityName;
    }

    @Override
    public void onStop(Activity pActivity) {
        super.onStop(pActivity);
    }

    /**
     * True when the stored JSON value is null, empty or equal to one fixed marker string;
     * verifyProcessAndLogin uses this to decide whether to retry a failed login.
     */
    public final boolean isConfigEmpty() {
        String configValue = ConfigStore.getJsonValue(
                TextDecoder.decode(new byte[]{}, 147));
        Logger.info(StringDecoder.decode(new byte[]{}, 80),
                        StringDecoder.decode(new byte[]{}, 249) + configValue);
        boolean empty = TextUtils.isEmpty(configValue)
                || configValue.equals(TextDecoder.decode(new byte[]{}, 124));
        return empty;
    }

    /**
     * Each call starts a new thread. It posts serverUrl, uid and sessionId, signed with
     * secondaryUrl, to packageTag, and an empty response ends the work without an analytics event.
     */
    public final void sendUserInfoAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(new byte[]{}, 248),
                          getServerUrl(XiaomiPlugin.this));
                params.put(TextDecoder.decode(new byte[]{}, 116),
                          getUid(XiaomiPlugin.this));
                params.put(TextDecoder.decode(new byte[]{}, 235),
                          getSessionId(XiaomiPlugin.this));
                String queryString = SignUtil.toQuery(params);
                try {
                    String signature = SignUtil.sign(params, getSecondaryUrl(XiaomiPlugin.this));
                    // The request body is the query string, a fixed separator and the signature,
                    // in that order, because postRequest sends exactly this text.
                    String requestBody = queryString + TextDecoder.decode(new byte[]{}, 143) + signature;
                    String responseBody = postForm(XiaomiPlugin.this, getPackageTag(), requestBody);
                    Logger.debug(TextDecoder.decode(new byte[]{}, 73),
                                  StringDecoder.decode(new byte[]{}, 184) + responseBody);
                    if (TextUtils.isEmpty(responseBody)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String noticeId = StringDecoder.decode(new byte[]{}, 111);
                    String noticeText = StringDecoder.decode(new byte[]{}, 98);
                    // A missing code reads as -1 and a missing balance as 0. Only code 200 lets
                    // the notice code swap the default id and text: 407, 408 and 409 each choose
                    // their own pair, and any other notice code keeps the defaults.
                    int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 168), -1);
                    int balance = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 183));
                    Logger.debug(StringDecoder.decode(new byte[]{}, 163),
                                  TextDecoder.decode(new byte[]{}, 130) + balance);
                    if (HttpURLConnection.HTTP_OK == code) {
                        int noticeCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 213), -1);
                        switch (noticeCode) {
                            case 407:
                                noticeId = TextDecoder.decode(new byte[]{}, 190);
                                noticeText = StringDecoder.decode(new byte[]{}, 10);
                                break;
                            case 408:
                                noticeId = TextDecoder.decode(new byte[]{}, 246);
                                noticeText = TextDecoder.decode(new byte[]{}, 92);
                                break;
                            case 409:
                                noticeId = TextDecoder.decode(new byte[]{}, 176);
                                noticeText = TextDecoder.decode(new byte[]{}, 37);
                                break;
                        }
                    }
                    HashMap<String, String> analyticsParams = new HashMap<>();
                    analyticsParams.put(StringDecoder.decode(new byte[]{}, 105), noticeId);
                    analyticsParams.put(StringDecoder.decode(new byte[]{}, 234), noticeText);
                    analyticsParams.put(StringDecoder.decode(new byte[]{}, 96),
                                       TextDecoder.decode(new byte[]{}, 230));
                    // Balance is added only when it is positive, so a balance of 0 or a negative
                    // balance leaves the key out of the event.
                    if (balance > 0) {
                        analyticsParams.put(TextDecoder.decode(new byte[]{}, 135),
                                           String.valueOf(balance));
                    }
                    Logger.debug(TextDecoder.decode(new byte[]{}, 0),
                                  StringDecoder.decode(new byte[]{}, 173));
                    AnalyticsTracker.getInstance().event(DeviceInfo.getInstance().getContext(),
                            TextDecoder.decode(new byte[]{}, 223), analyticsParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Stops only backgroundScheduler and its countdown task; mainScheduler and the status checker
     * keep running. After shutdownNow, scheduleWithFixedDelay in startSessionTimer throws
     * RejectedExecutionException.
     */
    public final void stopScheduler() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 51),
                      StringDecoder.decode(new byte[]{}, 108));
        if (backgroundScheduler != null && !backgroundScheduler.isShutdown()) {
            Logger.debug(TextDecoder.decode(new byte[]{}, 180),
                          StringDecoder.decode(new byte[]{}, 189));
            if (countdownTask != null) {
                countdownTask.cancel(true);
            }
            backgroundScheduler.shutdownNow();
        }
    }

    @Override
    public int getType() {
        // Fixed values that the plugin reports to the AdPlugin framework through getType and
        // getFormat.
        return 3;
    }

    @Override
    public int getFormat() {
        return 106;
    }


    /**
     * performLogin calls onSuccess with an empty string on the UI thread, and calls onError with
     * the SDK result code after a one-second delay on the main thread.
     */
    public interface ResultListener {
        void onError(int code, String message);

        void onSuccess(String result);
    }
}
