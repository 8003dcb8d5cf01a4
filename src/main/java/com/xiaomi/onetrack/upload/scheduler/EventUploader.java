/*
 * Drains stored events in batches once the device is not blocked, the network is connected and the
 * store holds events. Each round purges expired rows, queries a batch and sorts every record id by
 * the result of HttpUtils.isReachable on its name. Ids with a true result are deleted from the
 * store, and the rest are passed to markUploaded. Rounds stop on an empty batch, on a batch
 * flagged last, or after 21 rounds. Any Throwable is logged instead of propagating to the caller.
 */
package com.xiaomi.onetrack.upload.scheduler;

import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.db.EventStore;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SystemUtil;

import java.util.ArrayList;
import java.util.Iterator;

import protector.strings.runtime.codec.impl.StringDecoder;
import protector.strings.runtime.codec.impl.AdContainerView;

public class EventUploader {
    private static final String logTag = null;

    public static void uploadEvents() {
        try {
            if (canUpload()) {
                Logger2.log(AdContainerView.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 82));
                // i runs from 0 to 20 inclusive, so one call handles at most 21 batches and leaves
                // any remainder for the next call.
                for (int i = 0; i <= 20; i++) {
                    // Expired rows are purged before every query so they never enter a batch.
                    EventStore.getInstance().deleteExpired();
                    QueryResult queryEvents = EventStore.getInstance().queryEvents();
                    // A null result, a null list or an empty list all end the call.
                    if (queryEvents == null || queryEvents.events == null || queryEvents.events.size() <= 0) {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 240), AdContainerView.decode(new byte[]{}, 50));
                        return;
                    }
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    ArrayList<Integer> arrayList2 = new ArrayList<>();
                    Iterator<EventRecord> it = queryEvents.events.iterator();
                    while (it.hasNext()) {
                        EventRecord next = it.next();
                        boolean isReachable = HttpUtils.isReachable(next.getName());
                        int id = next.getId();
                        if (isReachable) {
                            arrayList.add(Integer.valueOf(id));
                        } else {
                            arrayList2.add(Integer.valueOf(id));
                        }
                    }
                    // The size checks avoid calling the store with empty id lists.
                    if (arrayList.size() > 0) {
                        EventStore.getInstance().deleteByIds(arrayList);
                    }
                    if (arrayList2.size() > 0) {
                        EventStore.getInstance().markUploaded(arrayList2);
                    }
                    // last flags the final batch; without this return the loop would keep querying
                    // until the 21-round cap.
                    if (queryEvents.last) {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 157));
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 22) + th.getMessage());
        }
    }

    /**
     * Checks run in order: block flag, connectivity, stored count. Only a nonzero count returns
     * true, so an empty store skips the batch loop.
     */
    private static boolean canUpload() {
        if (SystemUtil.isBlocked(AdContainerView.decode(new byte[]{}, 73))) {
            Logger2.log(AdContainerView.decode(new byte[]{}, 20), AdContainerView.decode(new byte[]{}, 234));
            return false;
        } else if (!NetworkUtils.isNetworkConnected()) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 26));
            return false;
        } else if (EventStore.getInstance().getEventCount() != 0) {
            return true;
        } else {
            Logger2.log(AdContainerView.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 10));
            return false;
        }
    }
}
