/*
 * Runs event uploads on a dedicated HandlerThread behind a lazily created singleton. triggerUpload
 * posts message type 0, delayed by UploadPolicy.getInterval, unless a type-0 message is already
 * pending, so repeated triggers within the interval collapse into one upload. Message 10 only
 * checks connectivity and, when connected, schedules type 0 one second later. Every other message
 * type calls EventUploader.uploadEvents on the handler thread. A receiver built from
 * SchedulerReceiver with this scheduler is registered during construction.
 */
package com.xiaomi.onetrack.upload.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.config.UploadPolicy;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

import protector.strings.runtime.codec.impl.StringDecoder;
import protector.strings.runtime.codec.impl.AdContainerView;

public class UploadScheduler {
    private static final String logTag = null;
    private static final int NETWORK_CHECK_MESSAGE = 10;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile UploadScheduler instance;
    private UploadHandler handler;

    public static final class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        public void cancelAll() {
            removeCallbacksAndMessages(null);
        }

        public void postUpload(int type) {
            // A pending message of this type keeps its original timing, so a new trigger never
            // pushes it later.
            if (!hasMessages(type)) {
                // The delay depends on the message type, so each type can wait a different
                // interval.
                long interval = UploadPolicy.getInterval(type);
                Logger2.log(AdContainerView.decode(new byte[]{}, 163), AdContainerView.decode(new byte[]{}, 143) + type + StringDecoder.decode(new byte[]{}, 177) + interval);
                sendDelayed(type, interval);
                return;
            }
            Logger2.log(AdContainerView.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 97) + type);
        }

        private void sendDelayed(int type, long delay) {
            // Removing first keeps at most one pending message per type, so the network path
            // replaces a scheduled upload rather than adding a second one.
            removeMessages(type);
            Logger2.log(StringDecoder.decode(new byte[]{}, 114), AdContainerView.decode(new byte[]{}, 150) + type + StringDecoder.decode(new byte[]{}, 245) + delay);
            sendEmptyMessageDelayed(type, delay);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger2.log(AdContainerView.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 61) + message.what);
            // Message 10 only schedules an upload once the network is available
            if (message.what == NETWORK_CHECK_MESSAGE) {
                boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
                Logger2.log(AdContainerView.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 186) + isNetworkConnected);
                if (isNetworkConnected) {
                    // Any pending type-0 upload is replaced by one due in 1000 ms; when
                    // disconnected nothing is scheduled.
                    sendDelayed(0, 1000);
                    return;
                }
                return;
            }
            EventUploader.uploadEvents();
        }
    }

    public static UploadHandler getHandler(UploadScheduler uploadScheduler) {
        return uploadScheduler.handler;
    }

    private UploadScheduler() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 41));
        // The thread must be started before getLooper, which returns null for an unstarted thread.
        handlerThread.start();
        this.handler = new UploadHandler(handlerThread.getLooper());
        // Registration runs inside the private constructor, so it happens once per singleton; a
        // null context skips it.
        registerReceiver(AppContext.getContext());
    }

    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    public void triggerUpload() {
        this.handler.postUpload(0);
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AdContainerView.decode(new byte[]{}, 197));
            context.registerReceiver(this.networkReceiver, intentFilter);
        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 223) + e);
        }
    }

    /**
     * Field initializers run before the constructor body, so registerReceiver already sees this
     * receiver as non-null.
     */
    private BroadcastReceiver networkReceiver = new SchedulerReceiver(this);
}
