/*
 * Stores one event and then asks for its upload: it inserts the event through EventCache, adds it
 * to EventStore, logs its name and body, and passes the event's type to
 * UploadManager.dispatchUpload.
 */
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.db.EventStore;
import com.xiaomi.onetrack.receiver.Event;
import com.xiaomi.onetrack.util.Logger2;

import encoded.strings.strings.decoder.decoder.TextDecoder;
import encoded.strings.strings.decoder.decoder.StringDecoder;

public class ReportTask implements Runnable {
    public final EventCache storage;

    public final Event event;

    public ReportTask(EventCache storage, Event event) {
        this.storage = storage;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // The cache insert comes before the store add and the upload request.
            EventCache.insert(storage, event);
            EventStore.getInstance().add(event);
            byte tmpBytes[] = {-67, -53, -82, -64, -76, -7, -104, -10, -105, -16, -107, -25};
            Logger2.info(TextDecoder.decode(tmpBytes, 248), TextDecoder.decode(new byte[]{}, 131) + event.getName() + StringDecoder.decode(new byte[]{}, 202) + event.getBody().toString());
            int eventType = event.getEventType();
            // The event's own type is passed through to the upload request.
            UploadManager.getInstance().dispatchUpload(eventType, false);
        } catch (Exception ex) {
            Logger2.error(TextDecoder.decode(new byte[]{}, 190), TextDecoder.decode(new byte[]{}, 127), ex);
        }
    }
}
