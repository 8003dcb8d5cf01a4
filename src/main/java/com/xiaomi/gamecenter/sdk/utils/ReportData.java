/*
 * Collects analytics reports for the SDK and hands them to DataSDK from one background thread.
 * init fills an HBean with device, locale, ROM and version details and initialises DataSDK with
 * it. startEvent then begins a session with a new trace id, an empty page queue and the DataSDK
 * header, which initHeader later stamps with time, network, fuid and sdkType. The many
 * createViewData, createClickData, createBackData and createAntiData overloads pad missing
 * arguments with null down to one full overload, which posts a task to the shared Handler. Every
 * method first calls PatchProxy.proxy and returns at once when the result reports isSupported.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

import protection.runtime.runtime.strings.strings.StringDecoder;
import protection.runtime.runtime.strings.strings.AdContainerView;

public class ReportData {
    /**
     * Log tag that is also used as the background thread's name.
     */
    static final String TAG = Logger.DEF_TAG + StringDecoder.client(new byte[]{}, 38);
    static ConcurrentLinkedQueue<PageBean> plb;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 2; startEvent(int) replaces it, and init and initHeader copy the current value
     * into a header, so the order of these calls decides which value a header gets.
     */
    private static int sdkType = 2;
    /**
     * Null until setFuid is called; initHeader copies whatever is stored at that moment.
     */
    private static String fuid;
    private static HandlerThread sThread;
    private static Handler mHandler;

    private static String gameVersion;

    private static String appId;

    private static String sdkJarVersion;

    static {
        // The thread is started when the class loads, and every create* call posts to this
        // Handler, so the tasks run one at a time on this thread in posting order. They run after
        // the public method has already returned.
        sThread = new HandlerThread(TAG);
        sThread.start();
        mHandler = new Handler(sThread.getLooper());
    }

    static HBean header;
    static EventBean eb;
    static PageBean pb;
    static PageBean lastPb;

    public static synchronized void createAntiData(final String hView, final String hItemId, final long exposureTime) {
        // When PatchProxy reports isSupported the call ends here and nothing is posted; the same
        // guard opens every method below with its own numeric id.
        if (PatchProxy.proxy(new Object[]{hView, hItemId, new Long(exposureTime)}, null, changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // synchronized covers only the post; the task body runs later on the handler thread,
        // outside this lock.
        mHandler.post(new AntiDataTask(exposureTime, hView, hItemId));
    }

    public static void createBackData(final String flag) {
        if (PatchProxy.proxy(new Object[]{flag}, null, changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Single-flag form: every other field is passed as null to the seven-argument overload.
        createBackData(flag, null, null, null, null, null, null);
    }

    public static void createBackData(final String flag, final String option) {
        if (PatchProxy.proxy(new Object[]{flag, option}, null, changeQuickRedirect, true, 1736, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createBackData(flag, null, option, null, null, null, null);
    }

    public static void createBackData(final String flag, final String option, final String errCode, final String hOption, final String hView, final String hItemId, final String errMsg) {
        if (PatchProxy.proxy(new Object[]{flag, option, errCode, hOption, hView, hItemId, errMsg}, null, changeQuickRedirect, true, 1723, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createBackData(flag, option, errCode, hOption, hView, hItemId, errMsg, null);
    }

    public static void createBackData(final String flag, final String option, final String errCode, final String hOption, final String hView, final String hItemId, final String errMsg, final List<ItemBean> itemList) {
        if (PatchProxy.proxy(new Object[]{flag, option, errCode, hOption, hView, hItemId, errMsg, itemList}, null, changeQuickRedirect, true, 1724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // All back-data overloads end here; the task takes the arguments as given, nulls included,
        // and a null itemList stands for no items.
        mHandler.post(new BackDataTask(flag, option, errCode, hOption, hView, hItemId, errMsg, itemList));
    }

    public static void createClickData(final String flag, final String option) {
        if (PatchProxy.proxy(new Object[]{flag, option}, null, changeQuickRedirect, true, 1726, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(flag, null, option, null, null, null, null);
    }

    public static void createClickData(final String flag, final String option, final String hView) {
        if (PatchProxy.proxy(new Object[]{flag, option, hView}, null, changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(flag, option, hView, null, null, null, null);
    }

    public static void createClickData(final String flag, final String option, final String hView, final String hOption) {
        if (PatchProxy.proxy(new Object[]{flag, option, hView, hOption}, null, changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(flag, option, hView, hOption, null, null, null);
    }

    public static void createClickData(final String flag, final String option, final String hView, final String hOption, final String hItemId, final String errorCode, final String errorMsg) {
        if (PatchProxy.proxy(new Object[]{flag, option, hView, hOption, hItemId, errorCode, errorMsg}, null, changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(flag, option, hView, hOption, hItemId, errorCode, errorMsg, null);
    }

    public static void createClickData(final String flag, final String option, final String hView, final String hOption, final String hItemId, final String errorCode, final String errorMsg, final List<ItemBean> itemList) {
        if (PatchProxy.proxy(new Object[]{flag, option, hView, hOption, hItemId, errorCode, errorMsg, itemList}, null, changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // All click-data overloads end here and post one ClickDataTask holding the eight
        // arguments.
        mHandler.post(new ClickDataTask(flag, option, hView, hOption, hItemId, errorCode, errorMsg, itemList));
    }

    public static void createClickData(final String flag, final String option, final List<ItemBean> itemList) {
        if (PatchProxy.proxy(new Object[]{flag, option, itemList}, null, changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the full eight-argument overload so the item list reaches the task; the other slots
        // are null.
        createClickData(flag, null, option, null, null, null, null, itemList);
    }

    public static void createNoticeBackData(final String flag, final String hView, final String option) {
        if (PatchProxy.proxy(new Object[]{flag, hView, option}, null, changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the seven-argument back-data overload in the argument order written here, so
        // each value lands in that overload's parameter at the same position.
        createBackData(flag, hView, option, null, null, null, null);
    }

    public static void createNoticeClickData(final String flag, final String hView, final String option) {
        if (PatchProxy.proxy(new Object[]{flag, hView, option}, null, changeQuickRedirect, true, 1729, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(flag, hView, option, null, null, null, null);
    }

    public static void createNoticeViewData(final String flag, final String hView, final String option, final String itemId) {
        if (PatchProxy.proxy(new Object[]{flag, hView, option, itemId}, null, changeQuickRedirect, true, 1732, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the seven-argument view-data overload in this argument order, so itemId
        // fills the third slot and option the last.
        createViewData(flag, hView, itemId, null, null, null, option);
    }

    public static void createViewData(final String hOption) {
        if (PatchProxy.proxy(new Object[]{hOption}, null, changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first slot is filled; the remaining six are null.
        createViewData(hOption, null, null, null, null, null, null);
    }

    public static void createViewData(final String hOption, final String hView) {
        if (PatchProxy.proxy(new Object[]{hOption, hView}, null, changeQuickRedirect, true, 1735, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(hOption, null, hView, null, null, null, null);
    }

    public static void createViewData(final String flag, final String hOption, final String hItemId) {
        if (PatchProxy.proxy(new Object[]{flag, hOption, hItemId}, null, changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(flag, hOption, hItemId, null, null, null, null);
    }

    public static void createViewData(final String flag, final String hOption, final String hItemId, final String errorCode) {
        if (PatchProxy.proxy(new Object[]{flag, hOption, hItemId, errorCode}, null, changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(flag, hOption, hItemId, errorCode, null, null, null);
    }

    public static synchronized void createViewData(final String flag, final String hOption, final String hItemId, final String errorCode, final String option, final String hView, final String errorMsg) {
        if (PatchProxy.proxy(new Object[]{flag, hOption, hItemId, errorCode, option, hView, errorMsg}, null, changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(flag, hOption, hItemId, errorCode, option, hView, errorMsg, null);
    }

    public static synchronized void createViewData(final String flag, final String hOption, final String hItemId, final String errorCode, final String option, final String hView, final String errorMsg, final List<ItemBean> itemList) {
        if (PatchProxy.proxy(new Object[]{flag, hOption, hItemId, errorCode, option, hView, errorMsg, itemList}, null, changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // All view-data overloads end here and post one ViewDataTask with the eight arguments.
        mHandler.post(new ViewDataTask(flag, hOption, hItemId, errorCode, option, hView, errorMsg, itemList));
    }

    public static void createViewData(final String flag, final List<ItemBean> itemList) {
        if (PatchProxy.proxy(new Object[]{flag, itemList}, null, changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Item-list form: only flag and itemList are set, and the six string slots are null.
        createViewData(flag, null, null, null, null, null, null, itemList);
    }

    public static void init(Application application, String appId, String sdkJarVersion, String sdkServiceVersion, String gameVersion) {
        if (PatchProxy.proxy(new Object[]{application, appId, sdkJarVersion, sdkServiceVersion, gameVersion}, null, changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bean is created before the try so that the finally block can hand DataSDK whatever
        // fields were set before any failure.
        HBean hBean = new HBean();
        try {
            DataSDK.setLogEnabled(DebugUtils.isDebugEnabled());
            // The header provider is registered before the bean is filled or DataSDK.initDataSDK
            // runs.
            DataSDK.initHeader(new HeaderProvider());
            // Uses sdkType as it stands now (2 unless startEvent(int) ran earlier).
            hBean.setSdkType(sdkType);
            hBean.setAndroid(Build.VERSION.RELEASE);
            OSUtils.ROM rom = OSUtils.getRom();
            // The OS label is the ROM name, then a separator and base version when it is 0 or
            // more, then another separator and the version string when it is non-null. For
            // example, a base version of -1 and a null version leave only the ROM name.
            hBean.setOs(rom.name() + (rom.getBaseVersion() >= 0 ? StringDecoder.client(new byte[]{}, 82) + rom.getBaseVersion() : "") + (rom.getVersion() != null ? AdContainerView.timer(new byte[]{}, 124) + rom.getVersion() : ""));
            Locale locale = application.getResources().getConfiguration().locale;
            hBean.setLang(locale.getLanguage());
            hBean.setRegion(locale.getCountry());
            // TimeZone.SHORT (0) with daylight=false gives the short standard-time name of the
            // default zone.
            hBean.setTimeZone(TimeZone.getDefault().getDisplayName(false, 0));
            hBean.setImeiMd5(com.xiaomi.gamecenter.sdk.DeviceInfo.imeiMd5);
            hBean.setImeiSha1(com.xiaomi.gamecenter.sdk.DeviceInfo.imeiSha1);
            hBean.setImeiSha2(com.xiaomi.gamecenter.sdk.DeviceInfo.imeiSha2);
            hBean.setUa(com.xiaomi.gamecenter.sdk.DeviceInfo.userAgent);
            hBean.setOaid(com.xiaomi.gamecenter.sdk.DeviceInfo.oaid);
            hBean.setDevAppId(appId);
            hBean.setSdkJarVersion(sdkJarVersion);
            hBean.setSdkServiceVersion(sdkServiceVersion);
            hBean.setClientVersion(gameVersion);
            Logger.e(TAG, AdContainerView.timer(new byte[]{}, 130) + application);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs whether or not filling succeeded; an Exception from DataSDK is printed and
                // swallowed, so the caller gets no sign of failure.
                DataSDK.initDataSDK(application, hBean);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    static void initHeader() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires header to have been set by startEvent; before that the field is null. Each call
        // overwrites the local time, network, fuid and sdkType on the shared header object.
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(com.xiaomi.gamecenter.sdk.DeviceInfo.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }

    public static void setFuid(long fuid) {
        if (PatchProxy.proxy(new Object[]{new Long(fuid)}, null, changeQuickRedirect, true, 1714, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as decimal text, e.g. 12345 becomes "12345", and read later by initHeader.
        ReportData.fuid = String.valueOf(fuid);
    }

    public static void startEvent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts a new trace before the queue and header are replaced, so a new session begins
        // with an empty plb; pages queued earlier are left in the discarded queue.
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        // Takes the header object from DataSDK that initHeader later updates in place.
        header = DataSDK.getHeader();
    }

    public static void startEvent(int sdkType) {
        if (PatchProxy.proxy(new Object[]{new Integer(sdkType)}, null, changeQuickRedirect, true, 1717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
        // Unlike startEvent(), this also replaces sdkType, and the new value reaches the header at
        // the next initHeader call.
        ReportData.sdkType = sdkType;
    }
}
