/*
 * Looks up one stored event row for a key and turns it into an EventRecord, exposed through call()
 * so it can be submitted as a Callable. query() reads only the first matching row, parses its
 * extras text as JSON and derives uploadTime from that JSON. An exception while querying or
 * parsing is logged and gives null, as does a key with no matching row. On every path the cursor
 * is closed if it was opened, and a throwable the inner catch does not take is rethrown after
 * closing.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import sdk.core.common.util.log.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import shield.runtime.runtime.text.text.AltStringDecoder;
import shield.runtime.runtime.text.text.StringDecoder;

public class RecordQueryTask implements Callable {
    public final RemoteConfig store;
    public final String key;

    public RecordQueryTask(RemoteConfig config, String key) {
        this.store = config;
        this.key = key;
    }

    public EventRecord query() throws Exception {
        Cursor cursor = null;
        EventRecord eventRecord = null;
        // Set only when the inner catch swallows an exception, so the code after the try can tell
        // a failure apart from a key with no row.
        boolean failed = false;
        try {
            try {
                String where = StringDecoder.decode(new byte[0], 227);
                // The key is bound as the only selection argument, and the null projection fetches
                // every column.
                cursor = RemoteConfig.getDbHelper(store).getWritableDatabase().query(StringDecoder.decode(new byte[0], 115), null, where, new String[]{key}, null, null, null);
                int tagColumn = cursor.getColumnIndex(AltStringDecoder.decode(new byte[0], 73));
                int extrasColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[0], 13));
                int categoryColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[0], 39));
                int timeColumn = cursor.getColumnIndex(AltStringDecoder.decode(new byte[0], 179));
                // Only the first match is read; any further rows for the same key are ignored.
                if (cursor.moveToNext()) {
                    eventRecord = new EventRecord();
                    eventRecord.tag = cursor.getString(tagColumn);
                    String extras = cursor.getString(extrasColumn);
                    // A null or empty extras column leaves extras null, and that null is still
                    // passed to parseLimit below.
                    if (!TextUtils.isEmpty(extras)) {
                        eventRecord.extras = new JSONObject(extras);
                    }
                    eventRecord.uploadTime = RemoteConfig.parseLimit(eventRecord.extras);
                    eventRecord.category = cursor.getString(categoryColumn);
                    eventRecord.eventTime = cursor.getLong(timeColumn);
                }
            } catch (Exception e) {
                failed = true;
                Logger2.log(StringDecoder.decode(new byte[0], 179), e.getMessage());
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(StringDecoder.decode(new byte[0], 80), StringDecoder.decode(new byte[0], 186));
                }
            }
            throw th;
        }
        // Each outcome reports a failed close with its own message
        if (failed) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(AltStringDecoder.decode(new byte[0], 197), AltStringDecoder.decode(new byte[0], 244));
                }
            }
            return null;
        }
        // A found record is returned here; past this point the key had no row, so the cursor is
        // closed and null returned.
        if (eventRecord != null) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.log(AltStringDecoder.decode(new byte[0], 223), StringDecoder.decode(new byte[0], 239));
                }
            }
            return eventRecord;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Logger2.log(StringDecoder.decode(new byte[0], 210), StringDecoder.decode(new byte[0], 180));
            }
        }
        return null;
    }

    /**
     * Delegates to query, so a Future for this task yields an EventRecord or null.
     */
    @Override
    public Object call() throws Exception {
        return query();
    }
}
