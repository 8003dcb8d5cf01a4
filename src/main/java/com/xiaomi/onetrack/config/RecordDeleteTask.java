/*
 * A Runnable that, when run, deletes rows from a table in the store's database, binding key as the
 * single argument of the where clause.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import shield.runtime.runtime.text.text.AltStringDecoder;

public class RecordDeleteTask implements Runnable {
    public final RemoteConfig store;
    public final String key;

    public RecordDeleteTask(RemoteConfig config, String key) {
        this.store = config;
        this.key = key;
    }

    @Override
    public void run() {
        // Any exception from opening the database or deleting is caught and printed, so the task
        // never throws to the thread that runs it.
        try {
            SQLiteDatabase writableDatabase = RemoteConfig.getDbHelper(store).getWritableDatabase();
            String where = AltStringDecoder.decode(new byte[0], 210);
            writableDatabase.delete(AltStringDecoder.decode(new byte[0], 22), where, new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
