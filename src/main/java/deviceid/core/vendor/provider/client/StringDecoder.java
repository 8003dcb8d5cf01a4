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

public class StringDecoder {

    public static volatile StringDecoder listener;
    public static Context client;
    public static String pageHelper;
    public static boolean config;
    public static String queryResult;

    public static volatile AdContainerView queryHelper;
    public static HandlerThread handlerThread;
    public static Handler enabled;
    public static Object lock = new Object();
    /**
     * 类型 0 的内容监听
     */
    public static AdApi statusCode;
    /**
     * 类型 1 的内容监听
     */
    public static AdApi TAG;
    /**
     * 类型 2 的内容监听
     */
    public static AdApi instance;

    /**
     * 获取单例，首次调用时初始化查询线程与查询对象
     * @param context 上下文
     * @return 单例
     */
    public static StringDecoder getInstance(Context context) {
        if (listener == null) {
            synchronized (StringDecoder.class) {
                if (listener == null) {
                    client = context.getApplicationContext();
                    listener = new StringDecoder();
                }
            }
        }
        if (queryHelper == null) {
            synchronized (StringDecoder.class) {
                if (queryHelper == null) {
                    client = context.getApplicationContext();
                    initHandler();
                    queryHelper = new AdContainerView(client);
                    checkSupport();
                }
            }
        }
        return listener;
    }

    public static String setQueryResult(String result) {
        queryResult = result;
        return result;
    }

    public static void initHandler() {
        handlerThread = new HandlerThread(StringCipher.decode(new byte[]{}, 185));
        handlerThread.start();
        enabled = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11) {
                    int key = msg.getData().getInt(EncodedStrings.decode(new byte[]{}, 43));
                    String str = msg.getData().getString(EncodedStrings.decode(new byte[]{}, 196));
                    String data = getQueryHelper().client(key, str);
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
        config = StringCipher.decode(new byte[]{}, 151).equals(readValue(EncodedStrings.decode(new byte[]{}, 52), StringCipher.decode(new byte[]{}, 86)));
    }

    public static Object getLock() {
        return lock;
    }

    public static AdContainerView getQueryHelper() {
        return queryHelper;
    }

    public static void registerObserver(Context context, int type, String priority) {
        switch (type) {
            case 2:
                instance = new AdApi(listener, 2, priority);
                context.getContentResolver().registerContentObserver(Uri.parse(EncodedStrings.decode(new byte[]{}, 111) + priority), false, instance);
                break;
            case 1:
                TAG = new AdApi(listener, 1, priority);
                context.getContentResolver().registerContentObserver(Uri.parse(EncodedStrings.decode(new byte[]{}, 143) + priority), false, TAG);
                break;
            case 0:
                statusCode = new AdApi(listener, 0, null);
                context.getContentResolver().registerContentObserver(Uri.parse(StringCipher.decode(new byte[]{}, 93)), true, statusCode);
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
            return (String) snapMethod.invoke(snapClazz, key, StringCipher.decode(new byte[]{}, 66));
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable th) {
        }
        return defValue;
    }

    public final void sendQueryMessage(int type, String priority) {
        Message msg = enabled.obtainMessage();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(EncodedStrings.decode(new byte[]{}, 97), type);
        if (type == 1 || type == 2) {
            bundle.putString(EncodedStrings.decode(new byte[]{}, 226), priority);
        }
        msg.setData(bundle);
        enabled.sendMessage(msg);
    }

    public void queryId(int type, String priority) {
        synchronized (lock) {
            sendQueryMessage(type, priority);
            long curTime = SystemClock.uptimeMillis();
            try {
                lock.wait(2 * 1000);//2s超时
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (SystemClock.uptimeMillis() - curTime < 2 * 1000) {
                switch (type) {
                    case 0:
                        pageHelper = queryResult;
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
        if(pageHelper != null) {
            return pageHelper;
        }
        queryId(0, null);
        if (statusCode == null) {
            registerObserver(client, 0, null); // 开启监听
        }
        return pageHelper;
    }

    public boolean isSupported() {
        return config;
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
