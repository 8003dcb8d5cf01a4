/*
 * For each named event in the message's event array, queues a delayed send when three things hold:
 * its priority is higher than the value RemoteConfig holds, ConfigFetcher lists it as high
 * priority, and ConfigFetcher's shared flag map shows no send pending. The message carries the
 * event name and goes to ConfigFetcher's handler, and the flag is then set so later runs skip that
 * event.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import protect.text.text.codec.codec.StringDecoder;
import protect.text.text.codec.codec.AdContainerView;

public final class DelayedSendTask implements Runnable {

    public final JSONObject message;

    public DelayedSendTask(JSONObject message) {
        this.message = message;
    }

    @Override
    public void run() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 190), AdContainerView.decode(new byte[]{}, 148));
        // Without an event array there is nothing to schedule, so the task ends.
        JSONArray events = message.optJSONArray(AdContainerView.decode(new byte[]{}, 248));
        if (events == null) {
            return;
        }
        for (int index = 0; index < events.length(); index++) {
            JSONObject event = events.optJSONObject(index);
            String eventName = event == null ? "" : event.optString(StringDecoder.decode(new byte[]{}, 158));
            Logger2.debug(StringDecoder.decode(new byte[]{}, 235), AdContainerView.decode(new byte[]{}, 34) + eventName);
            // Entries that are not JSON objects get an empty name here and are skipped.
            if (TextUtils.isEmpty(eventName)) {
                continue;
            }
            int priority = event == null ? 0 : event.optInt(AdContainerView.decode(new byte[]{}, 15));
            int cachedPriority = RemoteConfig.getInstance().getIntValue(eventName);
            boolean inHighPrioEvent = ConfigFetcher.isHighPriorityEvent(eventName);
            boolean isScheduled = ConfigFetcher.getFlagMap().containsKey(eventName) && ConfigFetcher.getFlagMap().get(eventName);
            Logger2.debug(
                    AdContainerView.decode(new byte[]{}, 172),
                    StringDecoder.decode(new byte[]{}, 146)
                            + cachedPriority
                            + StringDecoder.decode(new byte[]{}, 16)
                            + priority
                            + StringDecoder.decode(new byte[]{}, 88)
                            + inHighPrioEvent
                            + AdContainerView.decode(new byte[]{}, 30)
                            + isScheduled
            );
            // All four tests must pass: priority 3 against a held 2 for a listed, unflagged event
            // queues a send, while 2 against 2 does not.
            if (priority > 0 && priority > cachedPriority && inHighPrioEvent && !isScheduled) {
                Message delayMsg = Message.obtain();
                delayMsg.what = 0;
                delayMsg.obj = eventName;
                // Math.random() lies in [0,1), so the delay runs from 0 to just under 1,800,000 ms
                // (thirty minutes).
                long delay = (long) (Math.random() * 30 * 60 * 1000);
                Logger2.debug(AdContainerView.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 48) + delay + StringDecoder.decode(new byte[]{}, 74));
                ConfigFetcher.getHandler().sendMessageDelayed(delayMsg, delay);
                // Set after queuing so later runs see the pending send and do not queue it again.
                ConfigFetcher.getFlagMap().put(eventName, true);
            }
        }
    }
}
