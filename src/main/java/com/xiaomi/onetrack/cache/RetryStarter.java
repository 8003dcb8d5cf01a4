/*
 * Starts the handler of the given RetryReceiver, then checks connectivity. When the device is
 * online, it queues types 0, 1 and 2 on that handler, each after its UploadPolicy interval. Start
 * runs whatever the connection state.
 */
package com.xiaomi.onetrack.cache;

import guard.strings.strings.codec.codec.AuxStringDecoder;
import guard.strings.strings.codec.codec.StringDecoder;
import com.xiaomi.onetrack.config.UploadPolicy;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class RetryStarter implements Runnable {
    public final RetryReceiver receiver;

    public RetryStarter(RetryReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        RetryHandler mHandler = receiver.handler;
        mHandler.start();
        try {
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
            byte[] encoded = new byte[11];
            encoded[0] = (byte) 183;
            encoded[1] = (byte) 199;
            encoded[2] = (byte) 171;
            encoded[3] = (byte) 196;
            encoded[4] = (byte) 165;
            encoded[5] = (byte) 193;
            encoded[6] = (byte) 149;
            encoded[7] = (byte) 252;
            encoded[8] = (byte) 145;
            encoded[9] = (byte) 244;
            encoded[10] = (byte) 134;
            byte[] encoded2 = new byte[]{};
            Logger2.log(AuxStringDecoder.decode(encoded, 226),
                    StringDecoder.decode(encoded2, 218) + isNetworkConnected);
            if (isNetworkConnected) {
                // Schedule each upload type that is not already pending
                int[] types = new int[]{0, 1, 2};
                for (int type : types) {
                    int interval = UploadPolicy.getInterval(type);
                    // Unlike requestRetry with forcing, an already-queued message of this type is
                    // kept and its timing is left unchanged.
                    if (!mHandler.hasMessages(type)) {
                        // The int interval is widened to long for the delay in ms.
                        mHandler.sendEmptyMessageDelayed(type, (long) interval);
                    }
                }
            }
        } catch (Exception e) {
            byte[] encoded3 = new byte[]{};
            byte[] encoded4 = new byte[]{};
            Logger2.log(AuxStringDecoder.decode(encoded3, 21),
                    StringDecoder.decode(encoded4, 244) + e);
        }
    }
}
