/*
 * Runs as a task that removes old rows from the database behind a DatabaseHelper. It computes a
 * cutoff at midnight seven days before now and counts the matching rows with a query. It then
 * deletes them with the same selection and argument, but only when that count is nonzero. The
 * whole pass holds the lock of the helper's open helper, and the cursor is closed in every case,
 * including on failure.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.LogUtil;

import java.util.Calendar;

import stringcipher.runtime.runtime.decoding.decoding.StringDecoder2;
import stringcipher.runtime.runtime.decoding.decoding.StringDecoder;

/**
 * Deletes records older than seven days (counted from midnight).
 */
public class ExpiredRecordCleaner implements Runnable {
    public final DatabaseHelper dbHelper;

    public ExpiredRecordCleaner(DatabaseHelper databaseHelper) {
        dbHelper = databaseHelper;
    }

    @Override
    public void run() {
        // The count and the delete run as one step with respect to any other code that
        // synchronizes on this same open helper.
        synchronized (DatabaseHelper.getOpenHelper(dbHelper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = DatabaseHelper.getOpenHelper(dbHelper).getWritableDatabase();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Fields 6, 11, 12 and 13 are Calendar.DAY_OF_YEAR, HOUR_OF_DAY, MINUTE and
                // SECOND; e.g. 10 January 15:30 gives 3 January 00:00, and the lenient calendar
                // rolls a day of 3 minus 7 back into the previous December.
                calendar.set(6, calendar.get(6) - 7);
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                long millis = calendar.getTimeInMillis();
                String selection = StringDecoder2.decode(new byte[]{}, 22);
                // The cutoff is bound into the selection as an epoch-millisecond string, and the
                // same selection and argument pair is reused for the delete.
                String[] selectionArgs = {Long.toString(millis)};
                cursor = db.query(StringDecoder2.decode(new byte[]{}, 26),
                        new String[]{}, selection, selectionArgs,
                        null, null, StringDecoder2.decode(new byte[]{}, 126));
                // Skips the delete when the query finds no rows; the number logged is the row
                // count that delete reports.
                if (cursor.getCount() != 0) {
                    int count = db.delete(StringDecoder.decode(new byte[]{}, 59),
                            selection, selectionArgs);
                    LogUtil.log(StringDecoder.decode(new byte[]{}, 167),
                            StringDecoder.decode(new byte[]{}, 50) + count);
                }
                if (LogUtil.debugEnabled) {
                    LogUtil.log(StringDecoder2.decode(new byte[]{}, 0),
                            StringDecoder.decode(new byte[]{}, 196) + dbHelper.getSummary());
                }

            } catch (Exception e) {
                // Any failure, including opening the database, is only logged; the task ends
                // without rethrowing.
                LogUtil.logError(StringDecoder.decode(new byte[]{}, 84), StringDecoder2.decode(new byte[]{}, 204) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
