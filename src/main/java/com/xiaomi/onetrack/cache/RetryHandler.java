/*
 * Runs analytics uploads on a given looper, one message per upload type, and retries failed
 * uploads with a growing delay. The constructor registers a broadcast receiver that delivers its
 * callbacks on this handler. In handleMessage, any `what` other than RETRY_MESSAGE is passed as an
 * upload type to UploadManager.upload. A failure posts a single RETRY_MESSAGE after currentDelay.
 * That retry uploads type 2, doubles the delay on failure and resets it on success. requestRetry
 * and scheduleDelayed queue type messages, and start hands StartRetryTask to AsyncExecutor.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

import guard.strings.strings.codec.codec.AuxStringDecoder;
import guard.strings.strings.codec.codec.StringDecoder;
import com.xiaomi.onetrack.config.UploadPolicy;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.Logger2;

public class RetryHandler extends Handler {
    private final static String logTag = null;
    private final int RETRY_MESSAGE = 1000;
    private final static int SHORT_DELAY = 5000;
    private final static int LONG_DELAY = 15000;
    private final int BASE_DELAY = 10000;
    private final static int MAX_BACKOFF = 1200000;
    private final int MAX_DELAY = 1200000;
    /**
     * Delay in ms for the next retry, shared by all upload types. It starts at 10000, doubles on
     * each failed retry and returns to 10000 after a successful one.
     */
    private int currentDelay = BASE_DELAY;
    /**
     * Reachable only through the static getSending; this class never reads or sets it.
     */
    private AtomicBoolean sending = new AtomicBoolean(false);
    private BroadcastReceiver receiver = new RetryReceiver(this);

    public RetryHandler(Looper looper) {
        super(looper);
        registerReceiver(AppContext.getContext());
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(AuxStringDecoder.decode(new byte[]{}, 162));
            // Passing this handler as the scheduler makes receiver callbacks run on this looper,
            // the same thread as handleMessage. If registration throws, it is only logged and the
            // handler still works without the receiver.
            context.registerReceiver(receiver, filter, null, this);
        } catch (Exception e) {
            Logger2.log(AuxStringDecoder.decode(new byte[]{}, 152),
                    AuxStringDecoder.decode(new byte[]{}, 93) + e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message is dropped without rescheduling when shouldUpload or checkNetwork is false
        // or isEnabled is true, including RETRY_MESSAGE. A dropped retry ends the backoff chain
        // until some caller queues a new message.
        if (!UploadPolicy.shouldUpload() || !UploadPolicy.checkNetwork() || UploadPolicy.isEnabled()) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 178),
                    AuxStringDecoder.decode(new byte[]{}, 210) + UploadPolicy.shouldUpload() +
                            StringDecoder.decode(new byte[]{}, 209) + UploadPolicy.checkNetwork() +
                            StringDecoder.decode(new byte[]{}, 149) + UploadPolicy.isEnabled());
            return;
        }
        int messageType = msg.what;
        // Upload types share the `what` space with RETRY_MESSAGE, so no upload type may be 1000.
        if (messageType == RETRY_MESSAGE) {
            scheduleRetry();
        } else {
            boolean uploadSuccess = UploadManager.getInstance().upload(messageType);
            Logger2.log(StringDecoder.decode(new byte[]{}, 18),
                    AuxStringDecoder.decode(new byte[]{}, 245) +
                            uploadSuccess + AuxStringDecoder.decode(new byte[]{}, 13) + messageType);
            if (!uploadSuccess) {
                Logger2.log(AuxStringDecoder.decode(new byte[]{}, 45),
                        StringDecoder.decode(new byte[]{}, 152));
                // Only one pending retry at a time
                if (!hasMessages(RETRY_MESSAGE)) {
                    // Uses the current backoff as it is; only scheduleRetry doubles it.
                    int delayTime = currentDelay;
                    sendEmptyMessageDelayed(RETRY_MESSAGE, delayTime);
                    Logger2.log(StringDecoder.decode(new byte[]{}, 158),
                            StringDecoder.decode(new byte[]{}, 54) + delayTime);
                }
            }
        }
    }

    private void scheduleRetry() {
        UploadManager uploadManager = UploadManager.getInstance();
        // The retry always uploads type 2, whichever type originally failed.
        boolean uploadResult = uploadManager.upload(2);
        if (!uploadResult) {
            // Clears any queued retry so only the one posted below stays pending.
            removeMessages(RETRY_MESSAGE);
            // Exponential backoff, capped
            currentDelay *= 2;
            if (currentDelay > MAX_BACKOFF) {
                currentDelay = MAX_BACKOFF;
            }
            Logger2.log(StringDecoder.decode(new byte[]{}, 32),
                    AuxStringDecoder.decode(new byte[]{}, 84) + currentDelay);
            sendEmptyMessageDelayed(RETRY_MESSAGE, currentDelay);
            return;
        }
        currentDelay = BASE_DELAY;
        Logger2.log(StringDecoder.decode(new byte[]{}, 156),
                StringDecoder.decode(new byte[]{}, 88));
    }

    public void requestRetry(int type, boolean forceImmediate) {
        // While a retry is pending, requests of every type are ignored and left to the retry path.
        if (hasMessages(RETRY_MESSAGE)) {
            Logger2.log(AuxStringDecoder.decode(new byte[]{}, 34),
                    StringDecoder.decode(new byte[]{}, 86) + type);
            return;
        }
        if (forceImmediate) {
            // Forcing drops the queued message of this type so it is re-sent with zero delay.
            // Without forcing, an already-pending message keeps its original timing.
            removeMessages(type);
        }
        if (!hasMessages(type)) {
            long delayTime = forceImmediate ? 0 : UploadPolicy.getInterval(type);
            Logger2.log(AuxStringDecoder.decode(new byte[]{}, 186),
                    AuxStringDecoder.decode(new byte[]{}, 227) +
                            type + StringDecoder.decode(new byte[]{}, 238) + delayTime);
            scheduleDelayed(type, delayTime);
        }
    }

    private void scheduleDelayed(int type, long delayTime) {
        // Removing first keeps at most one pending message per type.
        removeMessages(type);
        Logger2.log(AuxStringDecoder.decode(new byte[]{}, 166),
                AuxStringDecoder.decode(new byte[]{}, 77) +
                        type + AuxStringDecoder.decode(new byte[]{}, 146) + delayTime);
        sendEmptyMessageDelayed(type, delayTime);
    }

    public void start() {
        // Runs StartRetryTask on AsyncExecutor, off the calling thread.
        AsyncExecutor.execute(new StartRetryTask(this));
    }

    public static AtomicBoolean getSending(RetryHandler handler) {
        return handler.sending;
    }
}
