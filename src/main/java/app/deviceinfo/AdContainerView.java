package app.deviceinfo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.strings.StringTable;

import java.util.Vector;

public class AdContainerView extends Handler {
    public static final String config = AdContainerView.class.getSimpleName();
    public Vector<ConfigCallback> client;

    public AdContainerView() {
        super(Looper.getMainLooper());

        Log.e(config, StringTable.decode(new byte[]{}, 70));
    }

    public static AdContainerView getInstance() {
        return AdApi.getElements();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (size() > 0) {
            // 传递给回调对象
            dispatchMessage(msg);
        } else {
            // 未注册任何广播回调对象
            Log.e(config, StringTable.decode(new byte[]{}, 146));
        }
    }

    /**
     * 广播回调接口
     */
    public interface ConfigCallback {
        void onMessage(Message msg);
    }

    // 当前注册的广播个数
    public synchronized int size() {
        return client.size();
    }

    // 按注册的逆序把消息分发给每个回调对象
    public final void dispatchMessage(Message msg) {
        Object[] callbacks = client.toArray();
        for (int i = callbacks.length - 1; i >= 0; i--) {
            ((ConfigCallback) callbacks[i]).onMessage(msg);
        }
    }

    public static class AdApi {
        public static final AdContainerView elements = new AdContainerView();

        public static AdContainerView getElements() {
            return elements;
        }
    }
}
