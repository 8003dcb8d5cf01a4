/*
 * Runs on a broadcast Intent and, for two specific action strings, logs the event and starts an
 * upload, first through UploadManager.dispatchUpload and then through
 * UploadScheduler.triggerUpload; any other action is ignored.
 */
package com.xiaomi.onetrack.cache;

import android.content.Intent;

import com.xiaomi.onetrack.upload.scheduler.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

import encoded.strings.strings.decoder.decoder.TextDecoder;
import encoded.strings.strings.decoder.decoder.StringDecoder;

public class ActionTask implements Runnable {
    public final EventReceiver receiver;

    public final Intent intent;

    public ActionTask(EventReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        // Only these two actions lead to an upload.
        if (action.equals(TextDecoder.decode(new byte[]{}, 188)) || action.equals(TextDecoder.decode(new byte[]{}, 8))) {
            Logger2.info(StringDecoder.decode(new byte[]{}, 121), TextDecoder.decode(new byte[]{}, 77));
            // Type 0 is chosen when the action equals this string, otherwise 2.
            int eventType = action.equals(StringDecoder.decode(new byte[]{}, 125)) ? 0 : 2;
            UploadManager.getInstance().dispatchUpload(eventType, false);
            UploadScheduler.getInstance().triggerUpload();
        }
    }
}
