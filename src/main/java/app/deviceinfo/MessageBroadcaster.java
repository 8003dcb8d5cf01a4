/*
 * A Handler on the main looper, kept as a single instance, that passes each handled Message to its
 * registered MessageCallback objects, newest first. Holder builds the instance when Holder is
 * first loaded, which happens on the first getInstance call. dispatchMessage loops over an array
 * copy of the Vector, so a callback that changes the list does not disturb the pass in progress.
 */
package app.deviceinfo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.strings.StringTable;

import java.util.Vector;

public class MessageBroadcaster extends Handler {
    public static final String TAG = MessageBroadcaster.class.getSimpleName();
    public Vector<MessageCallback> callbacks;

    public MessageBroadcaster() {
        // Binding to the main looper means handleMessage runs on the main thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());

        Log.e(TAG, StringTable.decode(new byte[]{}, 70));
    }

    public static MessageBroadcaster getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (size() > 0) {
            // 传递给回调对象
            dispatchMessage(msg);
        } else {
            // 未注册任何广播回调对象
            Log.e(TAG, StringTable.decode(new byte[]{}, 146));
        }
    }

    /**
     * 广播回调接口
     */
    public interface MessageCallback {
        void onMessage(Message msg);
    }

    // 当前注册的广播个数
    public synchronized int size() {
        return callbacks.size();
    }

    // 按注册的逆序把消息分发给每个回调对象
    public final void dispatchMessage(Message msg) {
        Object[] callbacks = this.callbacks.toArray();
        for (int i = callbacks.length - 1; i >= 0; i--) {
            ((MessageCallback) callbacks[i]).onMessage(msg);
        }
    }

    public static class Holder {
        public static final MessageBroadcaster INSTANCE = new MessageBroadcaster();

        public static MessageBroadcaster getInstance() {
            return INSTANCE;
        }
    }
}
