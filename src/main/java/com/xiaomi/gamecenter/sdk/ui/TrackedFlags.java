/*
 * Keeps a process-wide map from an action key to a boolean flag: setFlag stores true, clearFlag
 * stores false, and trackAndGetFlag sends one counting event through DataCollectFactory and then
 * reads the flag. All three are static synchronized, so they share the class lock and never touch
 * the map at the same time. Each first lets PatchProxy take over the call. When a patch reports
 * itself supported, the map is left alone, and the getter returns the patch's result instead.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u6b1au6b1au7e92u8975u6b1au8070_2;
import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

/**
 * 一些按 key 记录的标志
 */
public class TrackedFlags
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A key with no entry reads as false, the same as a cleared key. Being a HashMap, it also
     * accepts a null key.
     */
    private static Map<String, Boolean> flags = new HashMap();
    private static boolean initialized;
    private static final String tag = u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 111);

    private TrackedFlags() {
    }

    public static synchronized void clearFlag(String action) {
        if (PatchProxy.proxy(new Object[]{action}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        flags.put(action, false);
    }

    /**
     * Example: after setFlag("a"), trackAndGetFlag(false, "a") sends event 2092 and returns true.
     * After clearFlag("a"), the same call returns false, and a key never set also gives false. The
     * event is sent on every call that is not patched, whether or not the key exists.
     */
    public static synchronized boolean trackAndGetFlag(boolean isComeFromPaySuccess, String action)
    {
        OneTrackNumBean trackNumBean;
        DataCollectFactory dataCollectFactory;


        ChangeQuickRedirect changeQuickRedirect = TrackedFlags.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Boolean.TYPE;
        clsArr[1] = String.class;
        // The boolean argument is passed to the patch hook boxed as a Byte of 1 or 0, while its
        // declared type stays Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isComeFromPaySuccess ? (byte) 1 : (byte) 0), action}, null, changeQuickRedirect, true, 1089, clsArr, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Callers coming from a successful payment send event 2094 with an event type. All other
        // callers send event 2092 without one.
        if (isComeFromPaySuccess)
        {
            trackNumBean = (new OneTrackNumBean.Builder()).num(2094).eventType(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 116)).build();
            dataCollectFactory = DataCollectFactory.getInstance();
        }else{
            trackNumBean = new OneTrackNumBean.Builder().num(2092).build();
            dataCollectFactory = DataCollectFactory.getInstance();
        }
        dataCollectFactory.trackNum(trackNumBean);
        Boolean flag = flags.get(action);
        if (flag == null) {//没有记录时返回false

            return false;
        } else {
            return flag.booleanValue();
        }
    }

    public static synchronized void setFlag(String action) {
        if (PatchProxy.proxy(new Object[]{action}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        flags.put(action, true);
    }
}
