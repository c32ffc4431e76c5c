/*
 * Opens one SQLite database lazily through a process-wide singleton. The helper creates no tables
 * itself. ensureTable creates a priority table and table_out_going on demand, both with the same
 * event columns. count() checks sqlite_master first, so callers can count tables that were never
 * created.
 */
package com.mivarex.analyticssdk.b;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local event store: one table a priority (table_priority_0/10/20/30) plus
 * table_out_going, each holding the event rows as BsEventAgent writes them.
 */
public class AnalyticsDatabaseManager {
    /**
     * Set from the application context of the first getInstance call.
     */
    public static Context appContext;
    private static AnalyticsDatabaseManager instance;
    private final SQLiteOpenHelper helper;

    private AnalyticsDatabaseManager(Context context) {
        appContext = context.getApplicationContext();
        // Version 1 with empty onCreate and onUpgrade: the schema comes only from ensureTable.
        helper = new SQLiteOpenHelper(appContext, "bs_analytics.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized AnalyticsDatabaseManager getInstance(Context context) {
        if (instance == null) instance = new AnalyticsDatabaseManager(context);
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        // getWritableDatabase opens or creates the file on its first call and can block while it
        // does.
        return helper.getWritableDatabase();
    }

    public static String tableName(int priority) {
        // Example: priority 20 gives table_priority_20.
        return "table_priority_" + priority;
    }

    /** Creates the priority's table and table_out_going when missing. */
    public void ensureTable(int priority, SQLiteDatabase db) {
        for (String t : new String[]{tableName(priority), "table_out_going"}) {
            // IF NOT EXISTS makes repeated calls harmless; an existing table with different
            // columns is left as it is.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + t + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
                    + " events_alias TEXT, package TEXT, start_ts INTEGER, end_ts INTEGER, app_version_name TEXT,"
                    + " app_version_code INTEGER, app_channel TEXT, network_type TEXT, network_carrier TEXT,"
                    + " device_resolution TEXT, device_language TEXT, device_region TEXT, is_firstday INTEGER,"
                    + " session_id TEXT, content TEXT)");
        }
    }

    /** Rows stored in the table, 0 when it doesn't exist yet. */
    public int count(String table) {
        SQLiteDatabase db = getDatabase();
        // The existence check comes first because COUNT(*) on a missing table would throw.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            if (!c.moveToFirst()) return 0;
        }
        // The table name is concatenated into the SQL, so callers pass names from tableName or the
        // fixed table names.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
