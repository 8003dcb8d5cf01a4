/*
 * Keeps tagged event records in a SQLite database and serves reads from a per-tag in-memory cache
 * backed by it. Writes run inside one transaction and flag each written tag, so the next read of
 * that tag blocks on a background query task (up to five seconds) and replaces the cached copy.
 * The typed getters look up an item by id inside the record's JSON array and read one child key,
 * falling back to the caller's default on any absence or error. A single shared instance comes
 * from a holder class.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.cache.BackgroundTaskRunner;
import com.device.info.DeviceInfo;
import sdk.core.common.util.log.Logger2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import guard.strings.strings.decoder.decoder.StringDecoder;
import guard.strings.strings.decoder.decoder.AdContainerView;

public class RemoteConfig {
    private static final String NO_TAG = null ;
    /**
     * Holds the record last returned by reload for each tag. Readers use it without locking, and a
     * reload replaces an entry whole.
     */
    private ConcurrentHashMap<String, EventRecord> cache = new ConcurrentHashMap<>();
    // true once a tag has been written, so the cached copy must be reloaded
    private ConcurrentHashMap<String, Boolean> loadedFlags=new ConcurrentHashMap<>();
    private EventDatabaseHelper dbHelper;
    /**
     * Returned by getVersion when nothing usable is found, and used as the upper bound and
     * fallback in readClampedLimit.
     */
    private static final int MAX_LIMIT = 100;

    /**
     * The JVM initialises this holder class once, when getInstance first touches it, so every
     * caller shares one instance without explicit locking.
     */
    public static class InstanceHolder {
        private static final RemoteConfig INSTANCE = new RemoteConfig();

        private InstanceHolder() {}

        public static RemoteConfig getInstance() {
            return INSTANCE;
        }
    }

    public static RemoteConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The database helper is built once here from the device context, so that context must be
     * available before the first getInstance call.
     */
    private RemoteConfig() {
        Context context = DeviceInfo.getInstance().getContext();
        dbHelper = new EventDatabaseHelper(context);

    }

    /**
     * Static accessor that lets code holding a RemoteConfig reach its private helper.
     */
    public static EventDatabaseHelper getDbHelper(RemoteConfig config) {
        return config.dbHelper;
    }

    /**
     * Returns at once and writes later on the background runner. The list is not copied here, so
     * the caller should not change it until the task has run.
     */
    public void saveAsync(final ArrayList<EventRecord> eventList) {
        BackgroundTaskRunner.post(new Runnable() {
            @Override
            public void run() {
                upsertAll(eventList);
            }
        });
    }

    /**
     * Upserts by tag. Rows matching the tag are counted with the selection in where (bound to the
     * tag as its single argument): a positive count updates, zero inserts. Extras and category go
     * into the values only when non-null, so an update keeps the stored ones in that case.
     */
    private void upsertAll(ArrayList<EventRecord> eventList) {
        SQLiteDatabase db = null;
        String where =
                AdContainerView.decode(new byte[]{}, 229);
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (EventRecord evt : eventList) {
                ContentValues values = new ContentValues();
                values.put(AdContainerView.decode(new byte[]{}, 118), evt.tag);
                values.put(AdContainerView.decode(new byte[]{}, 64), evt.eventTime);
                if (evt.extras != null) {
                    values.put(AdContainerView.decode(new byte[]{}, 50), evt.extras.toString());
                }
                if (evt.category != null) {
                    values.put(StringDecoder.decode(new byte[]{}, 196), evt.category);
                }
                // Checks existence before writing, so repeated saves of one tag update a row
                // instead of adding another.
                boolean exist = DatabaseUtils.queryNumEntries(db, StringDecoder.decode(new byte[]{}, 192), where, new String[]{evt.tag}) > 0;
                if (exist) {
                    int count = db.update(StringDecoder.decode(new byte[]{}, 19), values,
                            where,
                            new String[]{evt.tag});
                    Logger2.a(AdContainerView.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 61) + count);

                } else {
                    long count = db.insert(AdContainerView.decode(new byte[]{}, 122), null, values);
                    Logger2.a(AdContainerView.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 190) + count);
                }
                // Marks the tag stale before commit. If a later record throws, the whole batch
                // rolls back, but the flag still forces a reload that simply reads the unchanged
                // rows.
                loadedFlags.put(evt.tag,true);
            }
            // Only reached when the loop finishes without an exception. Otherwise endTransaction
            // in the finally block discards every record in the batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.b(StringDecoder.decode(new byte[]{}, 118), AdContainerView.decode(new byte[]{}, 23), e);
        } finally {
            try {
                if (db != null) db.endTransaction();
            } catch (Exception e) {
                Logger2.b(AdContainerView.decode(new byte[]{}, 243), AdContainerView.decode(new byte[]{}, 22) + e);
            }
        }
    }

    /**
     * Blocks the caller until the delete task finishes on the background runner, with no timeout.
     */
    public void refreshSync(String tag) {
        RecordDeleteTask task = new RecordDeleteTask(this,tag);
        FutureTask futureTask = new FutureTask(task, null);
        BackgroundTaskRunner.post(futureTask);
        try {
            futureTask.get();
            // Drops the cached copy only after the task succeeds, so the next read goes to the
            // database. If get throws, the stale entry stays.
            cache.remove(tag);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reloads when the tag has no cached record or its flag says it was written since the last
     * load. It then scans the JSON array in extras and returns the first element whose id field
     * equals id. For example, with elements a and b both carrying id x, a is returned. A
     * non-object element makes getJSONObject throw, which is logged and gives null.
     */
    private JSONObject findItem(String tag, String id) {
        try {
            if (TextUtils.isEmpty(tag)||TextUtils.isEmpty(id)) {
                return null;
            }
            if (cache.get(tag)==null|| (loadedFlags.containsKey(tag)&&loadedFlags.get(tag))) {
               reload(tag);
            }
            EventRecord entry = cache.get(tag);
            if (entry == null || entry.extras == null) {
                return null;
            }
            JSONObject root = entry.extras;
            JSONArray list = root.optJSONArray(AdContainerView.decode(new byte[]{}, 25));
            if (list == null) {
                return null;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (TextUtils.equals(id, item.optString(StringDecoder.decode(new byte[]{}, 153)))) {
                    if (Logger2.debugEnabled) {
                        Logger2.a(StringDecoder.decode(new byte[]{}, 46), AdContainerView.decode(new byte[]{}, 135) + (item != null ? item.toString() : ""));
                    }

                    return item;
                }
            }
        }catch(Exception e){
            Log.e(StringDecoder.decode(new byte[]{}, 122),AdContainerView.decode(new byte[]{}, 254)+e.toString());
        }
        return null;
    }
    /**
     * A missing record gives an empty string, but a record without a category gives null.
     */
    public String getDescription(String tag) {
        EventRecord root = getEntry(tag);
        if (root==null) {
            return "";
        }
        return root.category;
    }


    /**
     * Two paths give the default: no matching item, or a child key that is missing or not
     * convertible, where the JSONObject getter throws and the catch handles it. The other typed
     * getters below follow the same pattern.
     */
    public boolean getBoolean(String tag, String id, String childKey, boolean defaultValue) {
        try {
            JSONObject item = findItem(tag, id);
            if (item == null) {
                Logger2.a(AdContainerView.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 56));
                return defaultValue;
            }
            return item.getBoolean(childKey);
        }catch (Exception e){
            Logger2.b(AdContainerView.decode(new byte[]{}, 161),AdContainerView.decode(new byte[]{}, 195)+e.toString());
        }
        return defaultValue;
    }
    /**
     * getInt coerces numeric values, so a stored 7.9 or "7" yields 7.
     */
    public int getInt(String tag, String id, String childKey, int defaultValue) {
        try {
            JSONObject item = findItem(tag, id);
            if (item == null) {
                Logger2.a(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 82));
                return defaultValue;
            }
            return item.getInt(childKey);
        }catch (Exception e){
            Logger2.b(StringDecoder.decode(new byte[]{}, 83),AdContainerView.decode(new byte[]{}, 170)+e.toString());
        }
        return defaultValue;
    }
    public String getString(String tag, String id, String childKey, String defaultValue) {
        try {
            JSONObject item = findItem(tag, id);
            if (item == null) {
                Logger2.a(AdContainerView.decode(new byte[]{}, 211), AdContainerView.decode(new byte[]{}, 248));
                return defaultValue;
            }
            return item.getString(childKey);
        }catch (Exception e){
            Logger2.b(StringDecoder.decode(new byte[]{}, 72),StringDecoder.decode(new byte[]{}, 64)+e.toString());
        }
        return defaultValue;
    }
    public long getLong(String tag, String id, String childKey, long defaultValue) {
        try {
            JSONObject item = findItem(tag, id);
            if (item == null) {
                Logger2.a(AdContainerView.decode(new byte[]{}, 41), AdContainerView.decode(new byte[]{}, 114));
                return defaultValue;
            }
            return item.getLong(childKey);
        }catch (Exception e){
            Logger2.b(AdContainerView.decode(new byte[]{}, 15),AdContainerView.decode(new byte[]{}, 173)+e.toString());
        }
        return defaultValue;
    }
    public double getDouble(String tag, String id, String childKey, double defaultValue) {
        try {
            JSONObject item = findItem(tag, id);
            if (item == null) {
                Logger2.a(AdContainerView.decode(new byte[]{}, 76), AdContainerView.decode(new byte[]{}, 146));
                return defaultValue;
            }
            return item.getDouble(childKey);
        }catch (Exception e){
            Logger2.b(StringDecoder.decode(new byte[]{}, 191),StringDecoder.decode(new byte[]{}, 90)+e.toString());
        }
        return defaultValue;
    }
    /**
     * Runs the upsert on the calling thread, unlike saveAsync.
     */
    public static void saveAll(RemoteConfig config,ArrayList<EventRecord> listEvent){
       config.upsertAll(listEvent);
    }
    /**
     * Waits at most five seconds for the query task, and the task is not cancelled on timeout. On
     * a timeout, an error or a null result, the cache and flag stay as they were, so the next read
     * tries again.
     */
    public void reload(String tag){
        RecordQueryTask task= new RecordQueryTask(this,tag);
        FutureTask futureTask=new FutureTask(task);
        BackgroundTaskRunner.post(futureTask);
        try{
            EventRecord value= (EventRecord) futureTask.get(5, TimeUnit.SECONDS);
            if(value!=null){
                cache.put(tag,value);
                // Clearing the flag lets later reads use the cache until the next write of this
                // tag.
                loadedFlags.put(tag,false);
                if (Logger2.debugEnabled) {
                    Logger2.a(StringDecoder.decode(new byte[]{}, 73),StringDecoder.decode(new byte[]{}, 215)+tag+AdContainerView.decode(new byte[]{}, 32)+value.toString());
                }
            }
        }catch(Exception e){
            Logger2.b(StringDecoder.decode(new byte[]{}, 103),AdContainerView.decode(new byte[]{}, 141)+e.toString());
        }
    }
    /**
     * Reads a top-level key of extras, not an item in the array. A missing key gives an empty
     * string from optString.
     */
    public String getStringValue(String tag){
        EventRecord record=getEntry(tag);
        if(record!=null&&record.extras!=null){
            return record.extras.optString(AdContainerView.decode(new byte[]{}, 37));
        }
        return "";
    }
    /**
     * optInt gives 0 when the key is missing or not numeric, the same as when there is no record.
     */
    public int getIntValue(String tag){
        EventRecord record=getEntry(tag);
        if(record!=null&&record.extras!=null){
            return record.extras.optInt(
                    StringDecoder.decode(new byte[]{}, 251));
        }
        return 0;
    }



    /**
     * The has check returns false for absent ids. optBoolean also yields false for values that are
     * neither a boolean nor the string "true".
     */
    public boolean getFlag(String tag, String id) {
        try{
            EventRecord entry=getEntry(tag);
            if(entry!=null&&entry.extras!=null){
                if(entry.extras.has(id)){
                    return entry.extras.optBoolean(id);
                }
            }
        }catch(Exception e){
            Logger2.b(AdContainerView.decode(new byte[]{}, 7),AdContainerView.decode(new byte[]{}, 100)+e.toString());
        }
        return false;
    }
    /**
     * Uses the same reload rule as findItem, then returns whatever the cache holds. After a failed
     * reload that can be the older record, or null.
     */
    public EventRecord getEntry(String tag){
        Logger2.a(AdContainerView.decode(new byte[]{}, 52),StringDecoder.decode(new byte[]{}, 215)+tag);
        if(TextUtils.isEmpty(tag)){
            return null;
        }
        Logger2.a(AdContainerView.decode(new byte[]{}, 109), AdContainerView.decode(new byte[]{}, 164) + loadedFlags + StringDecoder.decode(new byte[]{}, 33) + String.valueOf(cache.get(tag)));
        try{
            if (cache.get(tag)==null|| (loadedFlags.containsKey(tag)&&loadedFlags.get(tag))) {
                reload(tag);
            }
        }catch(Exception e){
            Logger2.b(StringDecoder.decode(new byte[]{}, 228),StringDecoder.decode(new byte[]{}, 221)+e.getMessage());
        }
        return cache.get(tag);
    }
    /**
     * Resolves a number for tag and id. An empty tag or a missing record gives MAX_LIMIT (100). A
     * child value of 30 gives 30. If the item or key is missing, getInt returns -1 and the
     * record's uploadTime is returned instead, and a stored -1 takes that path too.
     */
    public long getVersion(String tag, String id){

        if(TextUtils.isEmpty(tag)){
            return MAX_LIMIT;
        }
        try{
            // Reloads only for an absent record here, but getInt below goes through findItem,
            // which also reloads a flagged tag.
            if(cache.get(tag)==null){
                reload(tag);
            }
            if(cache.get(tag)==null){
                Logger2.a(AdContainerView.decode(new byte[]{}, 80), AdContainerView.decode(new byte[]{}, 244));
                return MAX_LIMIT;
            }
            int ttl=getInt(tag,id,StringDecoder.decode(new byte[]{}, 177),-1);
            if(ttl==-1){
                EventRecord record=cache.get(tag);
                if(record!=null){
                    Logger2.a(StringDecoder.decode(new byte[]{}, 82),AdContainerView.decode(new byte[]{}, 183)+record.uploadTime);
                    return record.uploadTime;
                }
            }
            Logger2.a(StringDecoder.decode(new byte[]{}, 4),AdContainerView.decode(new byte[]{}, 80) +ttl);
            return ttl;
        }catch (Exception e){
            Logger2.b(StringDecoder.decode(new byte[]{}, 162),StringDecoder.decode(new byte[]{}, 118)+e.toString());
        }
        Logger2.a(AdContainerView.decode(new byte[]{}, 80), AdContainerView.decode(new byte[]{}, 244));
        return MAX_LIMIT;
    }
    /**
     * Public entry that delegates to readClampedLimit.
     */
    public static int parseLimit(JSONObject remoteConfig){
        return readClampedLimit(remoteConfig);
    }

    // Falls back to MAX_LIMIT when the value is missing or outside 0..MAX_LIMIT
    private static int readClampedLimit(JSONObject remoteConfig) {
        int limit = MAX_LIMIT;
        try {
            limit = remoteConfig.optInt(StringDecoder.decode(new byte[]{}, 156), MAX_LIMIT);
            // Examples: 250 or -1 become 100, 40 stays 40, and a missing key already defaulted to
            // 100.
            if (limit < 0 || limit > MAX_LIMIT) {
                limit = MAX_LIMIT;
            }
        } catch (Exception e) {
            Logger2.a(StringDecoder.decode(new byte[]{}, 118), AdContainerView.decode(new byte[]{}, 158) + e.getMessage());
        }
        return limit;
    }
}
