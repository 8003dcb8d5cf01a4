/*
 * Runs as a task that computes a cutoff of midnight seven days before now and removes event-store
 * rows matching a selection bound to that cutoff. It first queries with the selection and deletes
 * only when the query returns rows. The work holds the store's database helper as a lock, and any
 * failure is logged instead of thrown.
 */
package com.xiaomi.onetrack.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

import obfuscation.runtime.strings.decode.tables.StringDecoder;
import obfuscation.runtime.strings.decode.tables.AdContainerView;

public class ExpiredDataCleaner implements Runnable {

    public final EventStore eventStore;

    public ExpiredDataCleaner(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    @Override
    public void run() {
        // Locks on the helper object, so other code synchronized on the same object can't use the
        // database while this runs.
        synchronized (EventStore.getDbHelper(eventStore)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventStore.getDbHelper(eventStore).getWritableDatabase();
                // Midnight seven days ago
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar.getInstance() is lenient by default, so day 3 minus 7 gives day -4,
                // which rolls back into late December of the previous year.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                // Epoch milliseconds as a decimal string, bound as the only selection argument for
                // both the query and the delete.
                String eventTime = String.valueOf(calendar.getTimeInMillis());

                String where = StringDecoder.decode(new byte[]{}, 22);
                String[] selectionArgs = new String[] {eventTime};
                int count = 0;
                cursor = db.query(StringDecoder.decode(new byte[]{}, 26),
                    new String[] {}, where, selectionArgs, null, null,
                    StringDecoder.decode(new byte[]{}, 126));
                // Zero matches skips the delete and its log, and count stays 0.
                if (cursor.getCount() != 0) {
                    count = db.delete(AdContainerView.decode(new byte[]{}, 59), where, selectionArgs);
                    Logger2.debug(AdContainerView.decode(new byte[]{}, 167), AdContainerView.decode(new byte[]{}, 50) + count);
                }
                // Fetches the total event count only when debug logging is on.
                if (Logger2.debugEnabled) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 0),
                        AdContainerView.decode(new byte[]{}, 196) + eventStore.getEventCount());
                }
            } catch (Exception err) {
                // The exception is swallowed, so run() never throws to the thread that runs it.
                Logger2.warn(AdContainerView.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 204)+ err);
            } finally {
                // The cursor is still null if the query failed before it was assigned.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

}
