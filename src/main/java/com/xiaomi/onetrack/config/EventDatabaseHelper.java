/*
 * Opens the local database through Android's SQLiteOpenHelper at schema version 1. The framework
 * calls onCreate only when the database does not yet exist, and its single statement builds the
 * whole schema.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import protect.text.text.codec.codec.StringDecoder;
import protect.text.text.codec.codec.AdContainerView;

public class EventDatabaseHelper extends SQLiteOpenHelper {
    private static final String reservedI = null;
    private static final int dbVersion = 1;
    public static final String reservedB = null;
    public static final String reservedA = null;
    public static final String reservedC = null;
    public static final String reservedD = null;
    public static final String reservedE = null;
    public static final String reservedF = null;
    public static final String reservedG = null;
    public static final String reservedH = null;

    public EventDatabaseHelper(Context context) {
        // The null cursor factory selects default cursors, and the version passed here decides
        // when onUpgrade runs.
        super(context, AdContainerView.decode(new byte[]{}, 212), null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once per fresh database, so existing installs never re-run it.
        db.execSQL(AdContainerView.decode(new byte[]{}, 196));
        Log.d(AdContainerView.decode(new byte[]{}, 188),
                StringDecoder.decode(new byte[]{}, 27));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
