/*
 * Stores event records in a local SQLite table behind a lazily created singleton, and returns them
 * in capped batches for upload. Records arrive through insertAsync, which hands the work to a
 * background poster, or directly through saveRecord. queryEvents reads only rows whose retry
 * backoff has passed; the caller then marks rows with markUploaded or removes them with
 * deleteByIds. Methods that read or change rows lock on the shared DbHelper, except getEventCount
 * and the private deleteAll, which queryEvents calls while already holding that lock. Building the
 * store also posts a background task, and deleteExpired removes rows that match one fixed
 * selection.
 */
package com.xiaomi.onetrack.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.UploadPolicy;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.upload.scheduler.QueryResult;
import com.xiaomi.onetrack.thread.BackgroundPoster;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.receiver.Event;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import guard.strings.runtime.codec.impl.StringDecoder;
import guard.strings.runtime.codec.impl.AdContainerView;

public class EventStore {
    private static final String TAG = null;
    private static final int MAX_DB_SIZE = 204800;
    private static final String TABLE_NAME = null;
    private static final int MAX_BATCH_SIZE = 100;
    private static final int RETRY_LIMIT = 4;
    private static final int CACHE_TIMEOUT = 300;
    private static final int MAX_AGE_DAYS = 7;
    private static EventStore instance = null;
    /**
     * This helper is the lock for every synchronized database method, so inserts, reads and
     * deletes from different threads never overlap.
     */
    private final DbHelper dbHelper;

    public static class DbHelper extends SQLiteOpenHelper {
        public static final String COLUMN_CONTENT = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_EXTRA = null;
        public static final String COLUMN_FLAG = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_SOURCE = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_TYPE = null;
        private static final int DB_VERSION = 1;
        private static final String DB_NAME = null;

        /**
         * The schema is fixed at version 1, so onCreate runs only on a fresh install, and
         * onUpgrade is never reached while the version stays 1.
         */
        public DbHelper(Context context) {
            super(context, AdContainerView.timer(new byte[]{}, 153), null, DB_VERSION);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase db) {
            // Creates the whole schema with one SQL statement; SQLiteOpenHelper calls this only
            // when the database file does not exist yet.
            db.execSQL(AdContainerView.timer(new byte[]{}, 66));
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Private so that the only way to get an instance is init or getInstance; construction also
     * queues the background task from scheduleInit.
     */
    private EventStore() {
        Context context = AppContext.getContext();
        DbHelper dbHelper = new DbHelper(context);
        this.dbHelper = dbHelper;
        scheduleInit();
    }

    /**
     * A static bridge to the private insertRecord that returns the new row id, or -1 when the
     * record is invalid or the insert fails.
     */
    public static long saveRecord(EventStore store, EventRecord record) {
        return store.insertRecord(record);
    }

    public static DbHelper getDbHelper(EventStore store) {
        return store.dbHelper;
    }

    /**
     * Creates the singleton on first use from the application context held by AppContext.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two stores.
     */
    public static void init(final Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
    }

    /**
     * Does not write to the database on the calling thread; it wraps the event in a ListenerTask
     * and posts it. A failure to post is logged and never reaches the caller.
     */
    public void insertAsync(Event event) {
        try {
            BackgroundPoster.post(new ListenerTask(this, event));
        } catch (Throwable e) {
            Logger2.info(StringDecoder.client(new byte[]{}, 171), StringDecoder.client(new byte[]{}, 2) + e.getMessage());
        }
    }

    private long insertRecord(EventRecord eventRecord) {
        synchronized (this.dbHelper) {
            try {
                // An invalid record returns -1 before any database handle is opened.
                if (!eventRecord.isValid()) {
                    Logger2.debug(AdContainerView.timer(new byte[]{}, 61), StringDecoder.client(new byte[]{}, 21) + eventRecord.getPayload());
                    return -1L;
                }
                SQLiteDatabase db2 = this.dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put(AdContainerView.timer(new byte[]{}, 37), eventRecord.getSessionId());
                contentValues.put(AdContainerView.timer(new byte[]{}, 37), eventRecord.getEventId());
                contentValues.put(StringDecoder.client(new byte[]{}, 87), eventRecord.getPayload());
                contentValues.put(AdContainerView.timer(new byte[]{}, 69), Long.valueOf(eventRecord.getTimestamp()));
                contentValues.put(StringDecoder.client(new byte[]{}, 57), eventRecord.getName());
                // SQLiteDatabase.insert returns the new row id, or -1 on a constraint failure, so
                // the caller sees -1 for every kind of failure.
                long id = db2.insert(StringDecoder.client(new byte[]{}, 182), null, contentValues);
                Logger2.info(StringDecoder.client(new byte[]{}, 220), AdContainerView.timer(new byte[]{}, 123) + id);
                // The row count is only gathered in debug builds; it calls getEventCount while
                // this thread already holds the lock.
                if (Logger2.DEBUG) {
                    Logger2.info(AdContainerView.timer(new byte[]{}, 170), AdContainerView.timer(new byte[]{}, 158) + getEventCount());
                }
                return id;
            } catch (Throwable e) {
                Logger2.info(StringDecoder.client(new byte[]{}, 86), StringDecoder.client(new byte[]{}, 156) + e.getMessage());
                return -1L;
            }
        }
    }

    public QueryResult queryEvents() {
        synchronized (this.dbHelper) {
            Cursor cursor = null;
            try {
                // Reads every row in the order given by the last argument. Filtering is done in
                // Java below, not in SQL, because the retry check depends on the current time and
                // on each row's retry count.
                cursor = this.dbHelper.getReadableDatabase().query(StringDecoder.client(new byte[]{}, 235), null, null, null, null, null, AdContainerView.timer(new byte[]{}, 17));
                int idIndex = cursor.getColumnIndex(StringDecoder.client(new byte[]{}, 56));
                cursor.getColumnIndex(StringDecoder.client(new byte[]{}, 131));
                cursor.getColumnIndex(StringDecoder.client(new byte[]{}, 58));
                cursor.getColumnIndex(StringDecoder.client(new byte[]{}, 6));
                int timestampIndex = cursor.getColumnIndex(AdContainerView.timer(new byte[]{}, 234));
                int dataIndex = cursor.getColumnIndex(AdContainerView.timer(new byte[]{}, 167));
                int retryIndex = cursor.getColumnIndex(StringDecoder.client(new byte[]{}, 141));
                ArrayList<EventRecord> records = new ArrayList<>();
                long now = System.currentTimeMillis();
                int count = 0;
                // Rows whose backoff has not passed are skipped and do not count toward the cap.
                // The loop stops after 100 accepted rows, so one call returns at most 100 records.
                while (cursor.moveToNext()) {
                    int retryCount = cursor.getInt(retryIndex);
                    long timestamp = cursor.getLong(timestampIndex);
                    // The row's stored timestamp is compared against one "now" taken before the
                    // loop, so every row in the batch is judged against the same moment.
                    if (isRetryDue(now, timestamp, retryCount)) {
                        int id = cursor.getInt(idIndex);
                        String data = cursor.getString(dataIndex);
                        EventRecord record = new EventRecord();
                        record.setData(data);
                        record.setId(id);
                        record.setTimestamp(timestamp);
                        record.setRetryCount(retryCount);
                        records.add(record);
                        count++;
                        if (count >= 100) {
                            break;
                        }
                    }
                }
                // true when every stored row has been read
                boolean reachedEnd = true;
                if (records.size() > 0) {
                    Logger2.info(AdContainerView.timer(new byte[]{}, 147), AdContainerView.timer(new byte[]{}, 206) + records.size());
                    // After a natural end of the loop, moveToNext has gone past the last row and
                    // isAfterLast is true. After the 100-row break, the cursor still sits on the
                    // last row read, so reachedEnd becomes false. An empty batch always reports
                    // true.
                    if (cursor.isAfterLast()) {
                        Logger2.info(AdContainerView.timer(new byte[]{}, 129), AdContainerView.timer(new byte[]{}, 187));
                    } else {
                        reachedEnd = false;
                    }
                }
                return new QueryResult(count, records, reachedEnd);
            } catch (SQLiteBlobTooBigException e) {
                Logger2.warn(StringDecoder.client(new byte[]{}, 215), StringDecoder.client(new byte[]{}, 183), e);
                deleteAll();
                return null;
            } catch (Exception e) {
                Logger2.info(AdContainerView.timer(new byte[]{}, 246), "", e);
                return null;
            } finally {
                // The cursor is closed on every path, including the early returns in the catch
                // blocks.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Deletes every row by passing a null where clause. Errors are only printed, so the query path
     * that calls this still returns null normally.
     */
    private void deleteAll() {
        try {
            this.dbHelper.getWritableDatabase().delete(AdContainerView.timer(new byte[0], 84), null, null);
            Logger2.info(StringDecoder.client(new byte[0], 100), AdContainerView.timer(new byte[0], 249));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Retry count 0 or below is always due, and 4 or more is never due. Counts 1 to 3 use the
     * backoff interval at index retryCount-1. For example, count 2 uses getInterval(1), and the
     * row is due only once the absolute gap between the two times reaches that interval.
     */
    public boolean isRetryDue(long lastTime, long createTime, int retryCount) {
        if (retryCount <= 0) {
            return true;
        }
        if (retryCount >= 4) {
            return false;
        }
        long interval = UploadPolicy.getInterval(retryCount - 1);
        if (Math.abs(lastTime - createTime) < interval) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the background poster, not on the thread that builds the store.
     */
    public void scheduleInit() {
        BackgroundPoster.post(new com.xiaomi.onetrack.db.ExpiredDataCleaner(this));
    }

    public void deleteExpired() {
        synchronized (this.dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                String selection = StringDecoder.client(new byte[]{}, 124);
                // The single bound argument is the string "4". The same selection and argument are
                // used for the query and the delete, so the delete runs only when the query found
                // at least one matching row.
                String[] whereArg = {Long.toString(4L)};
                cursor = db.query(StringDecoder.client(new byte[]{}, 192), new String[0], selection, whereArg, null, null, StringDecoder.client(new byte[]{}, 160));
                if (cursor.getCount() != 0) {
                    int bn = db.delete(AdContainerView.timer(new byte[]{}, 12), selection, whereArg);
                    Logger2.info(StringDecoder.client(new byte[]{}, 142), StringDecoder.client(new byte[]{}, 29) + bn);
                }
                if (Logger2.DEBUG) {
                    Logger2.info(AdContainerView.timer(new byte[]{}, 99), StringDecoder.client(new byte[]{}, 38) + getEventCount());
                }
            } catch (Exception e) {
                Logger2.error(AdContainerView.timer(new byte[]{}, 246), StringDecoder.client(new byte[]{}, 129) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Not synchronized, so called alone it can run alongside a locked write. The insert and delete
     * paths call it only while holding the lock.
     */
    public long getEventCount() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, StringDecoder.client(new byte[]{}, 200));
    }

    public void markUploaded(final ArrayList<Integer> eventRecordIds) {
        synchronized (this.dbHelper) {
            try {
                // A null or empty list returns at once, without opening the database.
                if (eventRecordIds == null || eventRecordIds.size() <= 0) {
                    return;
                }
                StringDecoder.client(new byte[]{}, 248);
                SQLiteDatabase db = null;
                try {
                    db = this.dbHelper.getWritableDatabase();
                    // All per-id updates share one transaction, so if any statement throws, none
                    // of them is committed.
                    db.beginTransaction();
                    for (Integer recordId : eventRecordIds) {
                        int id = recordId;
                        // Each id is formatted straight into its own SQL statement, so one
                        // statement runs per id in the list.
                        db.execSQL(String.format(AdContainerView.timer(new byte[]{}, 219), AdContainerView.timer(new byte[]{}, 97), AdContainerView.timer(new byte[]{}, 70), AdContainerView.timer(new byte[]{}, 158), StringDecoder.client(new byte[]{}, 101), Integer.valueOf(id)));
                    }
                    // Marking success only after the loop means endTransaction commits only when
                    // every id was processed.
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Logger2.warn(AdContainerView.timer(new byte[]{}, 164), StringDecoder.client(new byte[]{}, 161) + e.getMessage());
                    if (db != null) {
                        try {
                            // Ending the transaction without setTransactionSuccessful rolls back
                            // the updates that ran before the failure; the database is then
                            // closed.
                            db.endTransaction();
                            db.close();
                        } catch (Exception e2) {
                            Logger2.warn(AdContainerView.timer(new byte[]{}, 11), AdContainerView.timer(new byte[]{}, 55) + e2.getMessage());
                        }
                    }
                    return;
                } catch (Throwable th) {
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception e2) {
                            Logger2.warn(StringDecoder.client(new byte[]{}, 227), AdContainerView.timer(new byte[]{}, 16) + e2.getMessage());
                        }
                    }
                    // Non-Exception throwables are rethrown after cleanup, and the outer catch
                    // then logs them, so nothing escapes markUploaded.
                    throw th;
                }
                if (db != null) {
                    try {
                        db.endTransaction();
                        db.close();
                    } catch (Exception e) {
                        Logger2.warn(AdContainerView.timer(new byte[]{}, 170), AdContainerView.timer(new byte[]{}, 33) + e.getMessage());
                    }
                }
            } catch (Throwable e4) {
                Logger2.info(StringDecoder.client(new byte[]{}, 114), AdContainerView.timer(new byte[]{}, 1) + e4.getMessage());
            }
        }
    }

    public int deleteByIds(ArrayList<Integer> eventRecordIds) {
        int bn;
        synchronized (this.dbHelper) {
            if (eventRecordIds != null && eventRecordIds.size() != 0) {
                try {
                    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                    // Pre-sizes the builder using the first id's digit count plus one separator
                    // character, times the list size, plus 16. For ids [7, 12, 305] that is
                    // (1+1)*3+16 = 22; longer ids just make the builder grow.
                    StringBuilder sb2 = new StringBuilder((Long.toString(eventRecordIds.get(0).intValue()).length() + 1) * eventRecordIds.size() + 16);
                    sb2.append(AdContainerView.timer(new byte[]{}, 211));
                    sb2.append(StringDecoder.client(new byte[]{}, 12));
                    // The first id goes in without a separator, and each later id is preceded by
                    // one, so the list has exactly n-1 separators.
                    sb2.append(eventRecordIds.get(0));
                    int n = eventRecordIds.size();
                    for (int i = 1; i < n; i++) {
                        sb2.append(StringDecoder.client(new byte[]{}, 248));
                        sb2.append(eventRecordIds.get(i));
                    }
                    sb2.append(StringDecoder.client(new byte[]{}, 194));
                    // Returns the number of rows deleted. A null or empty list, or any exception,
                    // returns 0, so callers cannot tell a failure from a delete that matched
                    // nothing.
                    bn = db.delete(StringDecoder.client(new byte[]{}, 24), sb2.toString(), null);
                    Logger2.info(AdContainerView.timer(new byte[]{}, 78), AdContainerView.timer(new byte[]{}, 128) + bn);
                    if (Logger2.DEBUG) {
                        Logger2.info(AdContainerView.timer(new byte[]{}, 5), AdContainerView.timer(new byte[]{}, 68) + getEventCount());
                    }
                    return bn;
                } catch (Exception e) {
                    Logger2.warn(StringDecoder.client(new byte[]{}, 111), StringDecoder.client(new byte[]{}, 173) + e);
                    return 0;
                }
            }
            return 0;
        }
    }
}
