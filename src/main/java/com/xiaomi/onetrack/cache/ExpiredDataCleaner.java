/*
 * Deletes stored rows that fall before a cutoff of midnight seven days ago, then counts the cache
 * again and sets UploadPolicy from that count. All database work runs while holding the EventCache
 * helper's monitor.
 */
package com.xiaomi.onetrack.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.config.UploadPolicy;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

import encoded.strings.strings.decoder.decoder.TextDecoder;
import encoded.strings.strings.decoder.decoder.StringDecoder;

public class ExpiredDataCleaner implements Runnable {
    public final EventCache storage;

    public ExpiredDataCleaner(EventCache storage) {
        this.storage = storage;
    }

    @Override
    public void run() {
        // Code that also synchronizes on this helper cannot run in between the query, the delete
        // and the count.
        synchronized (EventCache.getHelper(storage)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase database = EventCache.getHelper(storage).getWritableDatabase();
                // Cutoff: midnight seven days ago
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so a negative day moves into the previous year;
                // for example, day 3 minus 7 becomes late December.
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - 7);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                long ts = cal.getTimeInMillis();
                String whereClause = TextDecoder.decode(new byte[]{}, 1);
                String[] selectionArgs = new String[]{Long.toString(ts)};
                cursor = database.query(StringDecoder.decode(new byte[]{}, 255), new String[]{}, whereClause, selectionArgs, null, null, StringDecoder.decode(new byte[]{}, 96));
                // The query only checks for matching rows, so delete runs only when the count is
                // non-zero.
                if (cursor.getCount() != 0) {
                    int ret = database.delete(StringDecoder.decode(new byte[]{}, 15), whereClause, selectionArgs);
                    Logger2.info(TextDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 33) + ret);
                }
                long count = EventCache.getInstance().getCount();
                // The policy is enabled only when no rows remain after the cleanup.
                UploadPolicy.setEnabled(count == 0);
                Logger2.info(TextDecoder.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 204) + count);
            } catch (Exception e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 108) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
