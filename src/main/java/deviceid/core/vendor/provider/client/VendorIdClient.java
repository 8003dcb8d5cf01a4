/*
 * Reads identifiers from a content provider through VendorIdQuery on a dedicated HandlerThread,
 * while the asking thread blocks on a shared lock for up to two seconds. On first use, getInstance
 * creates the handler thread and the query object and sets the support flag. getId returns the
 * cached type 0 identifier, or queries it and registers a content observer whose change callbacks
 * call queryId again. The static queryResult carries each answer from the handler thread to the
 * waiting caller.
 */
package deviceid.core.vendor.provider.client;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;

import strings.runtime.data.codec.decoder.EncodedStrings;
import strings.runtime.data.codec.decoder.StringCipher;

public class VendorIdClient {

    public static volatile VendorIdClient instance;
    public static Context appContext;
    public static String deviceId;
    public static boolean supported;
    /**
     * Written by the handler thread just before it notifies lock, and read or cleared by the
     * thread waiting in queryId.
     */
    public static String queryResult;

    public static volatile VendorIdQuery queryHelper;
    public static HandlerThread handlerThread;
    public static Handler handler;
    /**
     * queryId holds this monitor from sending until it starts waiting, and the handler must take
     * it to notify, so a reply can't be signalled before the caller is waiting.
     */
    public static Object lock = new Object();
    /**
     * 类型 0 的内容监听
     */
    public static VendorIdObserver type0Observer;
    /**
     * 类型 1 的内容监听
     */
    public static VendorIdObserver type1Observer;
    /**
     * 类型 2 的内容监听
     */
    public static VendorIdObserver type2Observer;

    /**
     * 获取单例，首次调用时初始化查询线程与查询对象
     * @param context 上下文
     * @return 单例
     */
    public static VendorIdClient getInstance(Context context) {
        if (instance == null) {
            synchronized (VendorIdClient.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new VendorIdClient();
                }
            }
        }
        // This check is separate from the one on instance, so the query setup still runs when
        // instance is already set. queryHelper is volatile, so a thread that sees it non-null also
        // sees the handler set before it.
        if (queryHelper == null) {
            synchronized (VendorIdClient.class) {
                if (queryHelper == null) {
                    appContext = context.getApplicationContext();
                    // The handler must exist before any query, since sendQueryMessage posts to it.
                    initHandler();
                    queryHelper = new VendorIdQuery(appContext);
                    checkSupport();
                }
            }
        }
        return instance;
    }

    public static String setQueryResult(String result) {
        queryResult = result;
        return result;
    }

    public static void initHandler() {
        handlerThread = new HandlerThread(StringCipher.decode(new byte[]{}, 185));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 11 is the code sendQueryMessage uses; any other message is only logged.
                if (msg.what == 11) {
                    int key = msg.getData().getInt(EncodedStrings.decode(new byte[]{}, 43));
                    String pkg = msg.getData().getString(EncodedStrings.decode(new byte[]{}, 196));
                    String data = getQueryHelper().query(key, pkg);
                    setQueryResult(data);
                    // 唤醒等待查询结果的线程
                    synchronized (getLock()) {
                        getLock().notify();
                    }
                } else {
                    Log.e(EncodedStrings.decode(new byte[]{}, 190), StringCipher.decode(new byte[]{}, 139));
                }
            }
        };
    }

    public static void checkSupport() {
        // True only when the reflected read returns a string equal to the decoded constant; when
        // that read fails, readValue's second argument is compared instead.
        supported = StringCipher.decode(new byte[]{}, 151).equals(readValue(EncodedStrings.decode(new byte[]{}, 52), StringCipher.decode(new byte[]{}, 86)));
    }

    public static Object getLock() {
        return lock;
    }

    public static VendorIdQuery getQueryHelper() {
        return queryHelper;
    }

    public static void registerObserver(Context context, int type, String pkg) {
        // Types 1 and 2 watch a URI made of a prefix plus the package, without descendants; type 0
        // watches a fixed URI and everything under it; other types register nothing.
        switch (type) {
            case 2:
                type2Observer = new VendorIdObserver(instance, 2, pkg);
                context.getContentResolver().registerContentObserver(Uri.parse(EncodedStrings.decode(new byte[]{}, 111) + pkg), false, type2Observer);
                break;
            case 1:
                type1Observer = new VendorIdObserver(instance, 1, pkg);
                context.getContentResolver().registerContentObserver(Uri.parse(EncodedStrings.decode(new byte[]{}, 143) + pkg), false, type1Observer);
                break;
            case 0:
                type0Observer = new VendorIdObserver(instance, 0, null);
                context.getContentResolver().registerContentObserver(Uri.parse(StringCipher.decode(new byte[]{}, 93)), true, type0Observer);
                break;
            default:
                break;

        }
    }

    /**
     * 通过反射调用静态方法取值，失败时返回默认值
     * @param key key
     * @param defValue value
     * @return value
     */
    public static String readValue(String key, String defValue) {
        try {
            Class<?> snapClazz = Class.forName(StringCipher.decode(new byte[]{}, 5));
            Method snapMethod = snapClazz.getMethod(StringCipher.decode(new byte[]{}, 187), String.class, String.class);
            // The static method gets the key and a decoded default of its own, not defValue; the
            // class object passed as receiver is ignored for a static call.
            return (String) snapMethod.invoke(snapClazz, key, StringCipher.decode(new byte[]{}, 66));
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable th) {
        }
        return defValue;
    }

    public final void sendQueryMessage(int type, String pkg) {
        Message msg = handler.obtainMessage();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(EncodedStrings.decode(new byte[]{}, 97), type);
        // Only types 1 and 2 carry a package; any other type sends none.
        if (type == 1 || type == 2) {
            bundle.putString(EncodedStrings.decode(new byte[]{}, 226), pkg);
        }
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void queryId(int type, String pkg) {
        synchronized (lock) {
            sendQueryMessage(type, pkg);
            long curTime = SystemClock.uptimeMillis();
            try {
                // Waits at most 2000 ms; an interrupt is printed and then handled like any other
                // wake-up by the elapsed-time check.
                lock.wait(2 * 1000);//2s超时
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The result counts only if under 2000 ms of uptime passed: a caller woken at 350 ms
            // uses it, and after a full 2000 ms timeout only a debug line is logged.
            if (SystemClock.uptimeMillis() - curTime < 2 * 1000) {
                // Type 0 keeps the answer, even null, in deviceId; types 1, 2 and 4 discard it;
                // other types leave queryResult as it is.
                switch (type) {
                    case 0:
                        deviceId = queryResult;
                        queryResult = null;
                        break;
                    case 1:
                        if (queryResult != null) {
                            queryResult = null;
                        } else {
                            Log.e(EncodedStrings.decode(new byte[]{}, 50), StringCipher.decode(new byte[]{}, 83));
                        }
                        break;
                    case 2:
                        if (queryResult != null) {
                            queryResult = null;
                        } else {
                            Log.e(StringCipher.decode(new byte[]{}, 97), StringCipher.decode(new byte[]{}, 94));
                        }
                        queryResult = null;
                        break;
                    case 4:
                        queryResult = null;
                        break;
                }
            } else {
                Log.d(EncodedStrings.decode(new byte[]{}, 160), EncodedStrings.decode(new byte[]{}, 239));
            }
        }
    }

    /**
     * 获取类型 0 的标识，优先返回缓存
     * @return 标识，不支持时为 null
     */
    public String getId() {
        if (!isSupported()) {
            return null;
        }
        if(deviceId != null) {
            return deviceId;
        }
        queryId(0, null);
        // The observer is registered only after the first query, and later changes at the type 0
        // URI run queryId(0, null) again, which refreshes deviceId.
        if (type0Observer == null) {
            registerObserver(appContext, 0, null); // 开启监听
        }
        return deviceId;
    }

    public boolean isSupported() {
        return supported;
    }

    static {
        EncodedStrings.decode(new byte[]{}, 129);
        StringCipher.decode(new byte[]{}, 53);
        StringCipher.decode(new byte[]{}, 176);
        EncodedStrings.decode(new byte[]{}, 153);
        StringCipher.decode(new byte[]{}, 149);
        StringCipher.decode(new byte[]{}, 80);
        EncodedStrings.decode(new byte[]{}, 78);
        EncodedStrings.decode(new byte[]{}, 146);
    }
}
