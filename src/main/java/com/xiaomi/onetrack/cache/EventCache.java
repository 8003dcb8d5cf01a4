/*
 * Keeps events in a local SQLite table, storing each event's extra JSON AES-encrypted, and reads
 * them back in size-limited pages for upload. One shared instance is built lazily through init or
 * getInstance; building it posts a background cleanup task, and every init call registers a
 * broadcast receiver. insertEvent and deleteByIds hold the dbHelper lock while writing. Each
 * successful insert turns UploadPolicy off, and deleteByIds turns it back on only once the table
 * is empty.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.UploadPolicy;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.KeyConverter;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.receiver.Event;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import stringcodec.runtime.core.decoder.impl.StringDecoder;
import stringcodec.runtime.core.decoder.impl.StringUtil;

public class EventCache {
    private static final String DATA_KEY;
    /**
     * Volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private static volatile EventCache sInstance;
    private DbHelper dbHelper;
    private static final int MAX_ENTRY_BYTES;
    private static final String LOG_TAG;
    private static final int MAX_BATCH_BYTES;
    private static final boolean DEBUG_MODE;
    private static final int MAX_CACHE_COUNT;
    private static final int MAX_AGE_DAYS;
    /**
     * Created once in the static block and registered again on every init call.
     */
    private static BroadcastReceiver mReceiver;

    /**
     * Runs only inside init under the class lock, so the cleanup task is posted once per instance.
     */
    private EventCache() {
        Context context = AppContext.getContext();
        this.dbHelper = new DbHelper(context);
        this.startTasks();
    }

    public static DbHelper getHelper(EventCache cache) {
        return cache.dbHelper;
    }

    /**
     * Registers mReceiver for two actions on the given context; repeated calls repeat the
     * registration.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringUtil.decode(new byte[]{}, 139));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, 100));
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * A null where clause makes delete remove every row of the named table; any exception is
     * printed and swallowed.
     */
    private void deleteExpired() {
        try {
            this.dbHelper.getWritableDatabase().delete(StringUtil.decode(new byte[]{}, 216), null, null);
            Logger2.debug(StringUtil.decode(new byte[]{}, 179), StringUtil.decode(new byte[]{}, 101));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the row count without taking the dbHelper lock.
     */
    public long getCount() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, StringUtil.decode(new byte[]{}, 160));
    }

    public static void storeEvent(EventCache cache, Event event) {
        cache.insertEvent(event);
    }

    /**
     * Falls back to the application context, and init registers the receiver as well as creating
     * the instance.
     */
    public static EventCache getInstance() {
        if (sInstance == null) {
            init(AppContext.getApplicationContext());
        }

        return sInstance;
    }

    /**
     * The dbHelper lock keeps this insert from interleaving with deleteByIds. Invalid events are
     * logged and dropped before any database work.
     */
    private void insertEvent(Event event) {
        synchronized (this.dbHelper) {
            if (!event.isValid()) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, 60), StringUtil.decode(new byte[]{}, 222) + event.getAppId());
                return;
            }

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StringUtil.decode(new byte[]{}, 29), event.getEventName());
            values.put(StringUtil.decode(new byte[]{}, 234), event.getKey());
            values.put(StringUtil.decode(new byte[]{}, 224), event.getAppId());
            values.put(StringDecoder.decode(new byte[]{}, 41), Integer.valueOf(event.getEventType()));
            // The wall-clock insertion time is stored alongside the event fields.
            values.put(StringUtil.decode(new byte[]{}, 101), Long.valueOf(System.currentTimeMillis()));
            String json = event.getExtraJson().toString();
            byte[] encrypted = encrypt(json);
            // The limit applies to the encrypted bytes. A JSON string whose ciphertext comes to
            // 210000 bytes exceeds 204800, so it is logged and nothing is written.
            if (encrypted.length > MAX_ENTRY_BYTES) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 73), StringUtil.decode(new byte[]{}, 85));
                return;
            }

            values.put(StringUtil.decode(new byte[]{}, 37), encrypted);
            long rowId = db.insert(StringDecoder.decode(new byte[]{}, 221), null, values);
            Logger2.debug(StringUtil.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 233) + rowId);
            // insert returns -1 on failure, so the follow-up steps run only after a real write.
            if (rowId != -1L) {
                if (Logger2.DEBUG) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 94), StringUtil.decode(new byte[]{}, 168) + this.getCount());
                }

                long now = System.currentTimeMillis();
                // Only events whose app id equals one fixed decoded value update the last write
                // time.
                if (StringDecoder.decode(new byte[]{}, 49).equals(event.getAppId())) {
                    PrefsStore.setLastWriteTime(now);
                }

                // Uploads stay disabled until deleteByIds finds the table empty.
                UploadPolicy.setEnabled(false);
            }

        }
    }

    public static void init(Context context) {
        // Double-checked locking creates the instance once, but registerReceiver sits outside the
        // check and runs on every call.
        if (sInstance == null) {
            synchronized (EventCache.class) {
                if (sInstance == null) {
                    sInstance = new EventCache();
                }
            }
        }

        registerReceiver(context);
    }

    /**
     * Hands the event to a background runner wrapped in a ReportTask, so the caller does not wait
     * for the database.
     */
    public synchronized void enqueue(Event event) {
        BackgroundTaskRunner.post(new ReportTask(this, event));
    }

    /**
     * Walks rows in the query's sort order, decrypting and parsing each one. It returns null when
     * the first row's priority is above the requested one, when no row parses, or on error.
     * Otherwise it returns the parsed events, their count and ids, and an end flag.
     */
    public CacheResult queryPage(int priority) {
        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            cursor = db.query(StringDecoder.decode(new byte[]{}, 41), (String[]) null, (String) null, (String[]) null, (String) null, (String) null, StringUtil.decode(new byte[]{}, 171));
            int idIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 89));
            int keyIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 146));
            cursor.getColumnIndex(StringUtil.decode(new byte[]{}, 58));
            cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 33));
            int priorityIndex = cursor.getColumnIndex(StringUtil.decode(new byte[]{}, 102));
            int dataIndex = cursor.getColumnIndex(StringUtil.decode(new byte[]{}, 38));
            int timeIndex = cursor.getColumnIndex(StringUtil.decode(new byte[]{}, 70));
            JSONArray events = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            int firstRow = 1;
            int count = 0;
            int totalLength = 0;

            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                cursor.getLong(timeIndex);
                cursor.getString(keyIndex);
                byte[] blob = cursor.getBlob(dataIndex);
                String json = blob != null ? decrypt(blob) : null;
                // the first row decides whether this page may be served at all
                if (firstRow != 0) {
                    int rowPriority = cursor.getInt(priorityIndex);
                    // For example, a request with priority 1 whose first row has priority 2
                    // returns null, and no rows are served.
                    if (rowPriority > priority) {
                        Logger2.debug(StringUtil.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 215) + priority + StringDecoder.decode(new byte[]{}, 239) + rowPriority);
                        return null;
                    }

                    firstRow = 0;
                }

                // A row whose JSON fails to parse is logged and skipped, so its id is not
                // collected for deletion.
                try {
                    JSONObject object = new JSONObject(json);
                    events.put(object);
                    ids.add(id);
                    ++count;
                } catch (Exception e) {
                    Logger2.error(StringUtil.decode(new byte[]{}, 188), StringUtil.decode(new byte[]{}, 20), e);
                }

                // Length is counted in characters and includes rows that failed to parse. With
                // rows of 120000 characters each, the totals are 120000, 240000 and then 360000,
                // which reaches 307200, so the page holds three rows.
                totalLength += json.length();
                if (totalLength >= MAX_BATCH_BYTES) {
                    Logger2.debug(StringUtil.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 200) + totalLength);
                    break;
                }
            }

            if (ids.size() > 0) {
                boolean endOfRequest;
                // When moveToNext ran out, the cursor is past the end. After a size break it still
                // sits on the last row read, and that row's priority sets the flag.
                if (cursor.isAfterLast()) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 225), StringUtil.decode(new byte[]{}, 35));
                    endOfRequest = true;
                } else {
                    endOfRequest = cursor.getInt(priorityIndex) > priority;
                }

                return new CacheResult(events, count, ids, endOfRequest);
            }

            return null;
        } catch (SQLiteBlobTooBigException e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 134), e);
            this.deleteExpired();
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 233), "", e);
        } finally {
            // Closing here covers the early returns inside the try as well.
            if (cursor != null) {
                cursor.close();
            }

        }

        return null;
    }

    public void startTasks() {
        BackgroundTaskRunner.post(new ExpiredDataCleaner(this));
    }

    /**
     * Builds one delete statement from the ids joined by a decoded separator and returns the
     * number of rows removed. A null or empty list, or any exception, returns 0. The builder
     * capacity is only an estimate: for ids 105, 7 and 2048 it is (3+1)*3+16 = 28.
     */
    public int deleteByIds(ArrayList<Long> ids) {
        synchronized (this.dbHelper) {
            if (ids == null || ids.size() == 0) {
                return 0;
            }

            try {
                SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                StringBuilder builder = new StringBuilder((Long.toString(ids.get(0).longValue()).length() + 1) * ids.size() + 16);
                builder.append(StringDecoder.decode(new byte[]{}, 238));
                builder.append(StringDecoder.decode(new byte[]{}, 18));
                builder.append(ids.get(0));
                int size = ids.size();

                for (int index = 1; index < size; ++index) {
                    builder.append(StringDecoder.decode(new byte[]{}, 36));
                    builder.append(ids.get(index));
                }

                builder.append(StringDecoder.decode(new byte[]{}, 153));
                int deleted = db.delete(StringUtil.decode(new byte[]{}, 195), builder.toString(), (String[]) null);

                byte[] encoded = new byte[]{-21, -99, -8, -106, -30, -81, -50, -96, -63, -90, -61, -79};
                Logger2.debug(StringDecoder.decode(encoded, 174), StringUtil.decode(new byte[]{}, 27) + deleted);
                // The remaining row count decides UploadPolicy, which is enabled only when it
                // reaches zero.
                long count = getInstance().getCount();
                UploadPolicy.setEnabled(count == 0L);
                Logger2.debug(StringUtil.decode(new byte[]{}, 14), StringUtil.decode(new byte[]{}, 135) + count);
                return deleted;
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 196) + e);
            }

            return 0;
        }
    }

    /**
     * The key bytes are the hex string of KeyConverter's key, not the raw key. text.getBytes uses
     * the platform default charset, and decrypt must derive the key the same way to read stored
     * rows.
     */
    public static byte[] encrypt(String text) {
        String key = DigestUtils.toHex(KeyConverter.getKey(), true);
        return AesCipher.encrypt(text.getBytes(), key.getBytes());
    }

    /**
     * Mirrors encrypt, so the plaintext is rebuilt with the default charset.
     */
    public static String decrypt(byte[] data) {
        byte[] plain = AesCipher.decrypt(data, DigestUtils.toHex(KeyConverter.getKey(), true).getBytes());
        return new String(plain);
    }

    /**
     * The schema is created by one decoded statement in onCreate. onUpgrade does nothing, so
     * raising the version leaves existing tables unchanged.
     */
    public static class DbHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_NAME = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_FLAG = null;
        public static final String COLUMN_EVENT_ID = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_CATEGORY = null;
        private static final int DB_VERSION = 1;

        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL(StringUtil.decode(new byte[]{}, 46));
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }

        public DbHelper(Context context) {
            super(context, StringDecoder.decode(new byte[]{}, 61), (SQLiteDatabase.CursorFactory) null, 1);
        }
    }

    static {
        DATA_KEY = StringDecoder.decode(new byte[]{}, 20);
        DEBUG_MODE = false;
        LOG_TAG = StringUtil.decode(new byte[]{}, 226);
        // 200 * 1024 = 204800 bytes per encrypted entry. MAX_BATCH_BYTES below is 300 * 1024 =
        // 307200 characters per page.
        MAX_ENTRY_BYTES = 200 * 1024;
        MAX_BATCH_BYTES = 300 * 1024;
        MAX_CACHE_COUNT = 300;
        MAX_AGE_DAYS = 7;
        mReceiver = new EventReceiver();
    }

}
