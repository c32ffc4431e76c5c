/*
 * Builds one process-wide Room database of download tasks and keeps its schema current.
 * getInstance creates it once under a lock and wires in a create callback plus the chain of
 * migrations from version 1 to 9. When Room first creates the new file, the callback looks for a
 * legacy database file beside it. It copies each row of the legacy agent_download_tasks table into
 * the new table of the same name, giving fixed values to the columns it does not read. An existing
 * file at a lower version is instead upgraded one step at a time, and a downgrade discards the
 * data.
 */
package com.mivarex.bsamagent.butler.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.database.dao.AgentTaskDao
import java.io.File

/**
 * 使用 Room 管理下载任务数据库
 */
@Database(entities = [Task::class], version = 9, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

  abstract fun agentTaskDao(): AgentTaskDao

  companion object {
    const val TAG = "ButlerAppDatabase"
    private const val DATABASE_NAME = "bsam-butler-db"
    /**
     * File name of the legacy database, resolved against the new database's directory by
     * checkOldDatabase and onCreate.
     */
    const val OLD_TABLE_NAME = "bsam-agent-db"

    /**
     * Guards INSTANCE, which is only read and written inside synchronized(lock) in getInstance.
     */
    private val lock = Any()
    private var INSTANCE: AppDatabase? = null

    /**
     * Room runs onCreate only when it creates the database file, after its tables exist, so a
     * later open of the same file does not copy again.
     */
    private val CALLBACK = object : RoomDatabase.Callback(){
      override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // Without the legacy file, the new database starts empty.
        val hasOldDb = checkOldDatabase(db)
        Log.d(TAG, "onCreate, has old db: $hasOldDb")
        if (hasOldDb) {
          var oldDb: SQLiteDatabase? = null
          try {
            // The legacy file sits next to the new one; for example, <dir>/bsam-butler-db leads to
            // <dir>/bsam-agent-db.
            val parentPath = File(db.path).parent
            val oldDbPath = File(parentPath,  OLD_TABLE_NAME).path
            // If the file cannot be opened, openDatabase throws SQLiteException. The outer catch
            // logs it, and the new database stays empty.
            oldDb = SQLiteDatabase.openDatabase(oldDbPath, null, SQLiteDatabase.OPEN_READWRITE)
            // Target column names. Old rows are read by cs[0] to cs[9] and cs[11] to cs[19], each
            // from the old column of the same name; cs[10] and cs[20] on get constants.
            val cs = arrayOf("app_pkg_name", "app_name", "app_icon", "down_url", "task_id", "require_wifi",
                "task_from", "task_subfrom", "apk_hash", "version_name", "subscribed_auto_handled", "task_finished",
                "wait_wifi", "force_update", "exclude_from_task_list", "manual_stop", "app_status_code", "callback_code",
                "create_time", "startup_type", "install_type", "retry_time", "apk_size", "app_desc", "inspect_performed",
                "application_type")
            val values = arrayOf("value1", "value2")
            oldDb ?: return
            // Selects every column of every row. Columns are looked up by name below, so their
            // order in the legacy table does not matter.
            oldDb.query("agent_download_tasks", null, null, null, null, null, null).apply {
              try {
                // An empty legacy table inserts nothing.
                if (moveToFirst()) {
                  Log.i(TAG, "to migrate old task data")
                  do {
                    val contentValues = ContentValues()
                    contentValues.put(cs[0], getString(getColumnIndex(cs[0])))
                    contentValues.put(cs[1], getString(getColumnIndex(cs[1])))
                    contentValues.put(cs[2], getString(getColumnIndex(cs[2])))
                    contentValues.put(cs[3], getString(getColumnIndex(cs[3])))
                    // Numeric columns are read with getInt, or getLong for task_finished and
                    // create_time; text columns are read with getString.
                    contentValues.put(cs[4], getInt(getColumnIndex(cs[4])))
                    contentValues.put(cs[5], getInt(getColumnIndex(cs[5])))
                    contentValues.put(cs[6], getString(getColumnIndex(cs[6])))
                    contentValues.put(cs[7], getString(getColumnIndex(cs[7])))
                    contentValues.put(cs[8], getString(getColumnIndex(cs[8])))
                    contentValues.put(cs[9], getString(getColumnIndex(cs[9])))
                    // subscribed_auto_handled is not read from the legacy row, so every copied
                    // task starts with "0".
                    contentValues.put(cs[10], "0")
                    contentValues.put(cs[11], getLong(getColumnIndex(cs[11])))
                    contentValues.put(cs[12], getInt(getColumnIndex(cs[12])))
                    contentValues.put(cs[13], getInt(getColumnIndex(cs[13])))
                    contentValues.put(cs[14], getInt(getColumnIndex(cs[14])))
                    contentValues.put(cs[15], getInt(getColumnIndex(cs[15])))
                    contentValues.put(cs[16], getInt(getColumnIndex(cs[16])))
                    contentValues.put(cs[17], getInt(getColumnIndex(cs[17])))
                    contentValues.put(cs[18], getLong(getColumnIndex(cs[18])))
                    contentValues.put(cs[19], getInt(getColumnIndex(cs[19])))
                    // From here on each value is a constant, so all copied tasks share the same
                    // install_type, retry_time, apk_size, app_desc, inspect_performed and
                    // application_type.
                    contentValues.put(cs[20], -1)
                    contentValues.put(cs[21], -1)
                    contentValues.put(cs[22], 0)
                    contentValues.put(cs[23], "0")
                    contentValues.put(cs[24], "")
                    contentValues.put(cs[25], 0)
                    // The diff-patch columns are not in cs and are named directly. Their values
                    // equal the defaults that MIGRATION_8_9 gives them.
                    contentValues.put("diff_patch_url", "")
                    contentValues.put("is_diff_patch", -1)
                    contentValues.put("diff_patch_size", "0")
                    contentValues.put("diff_check_hash", "")
                    contentValues.put("local_version_code", -1)
                    // Writes into the new database's table of the same name. With CONFLICT_ABORT,
                    // a row that breaks a constraint throws.
                    db.insert("agent_download_tasks", SQLiteDatabase.CONFLICT_ABORT, contentValues)
                  } while (moveToNext())
                }
              } catch (e: Exception) {
                // Any failure stops the loop at that row. Rows already inserted stay, and the
                // finally still closes the cursor.
                e.printStackTrace()
              } finally {
                close() // close cursor
              }
            }
          } catch (e: SQLiteException) {
            // Covers failures in opening the legacy file or starting the query.
            e.printStackTrace()
          } finally {
            // The legacy file is closed but left on disk; this callback never deletes it.
            oldDb?.close()
          }

        }
      }
    }

    /**
     * Each migration adds columns as NOT NULL with a default, so existing rows satisfy the new
     * schema. Room chains them; for example, a version-3 file runs 3→4 and then each step up to
     * 8→9.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        Log.i(TAG, "migrate: 1-->2")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN startup_type INTEGER NOT NULL DEFAULT -1")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN create_time INTEGER NOT NULL DEFAULT -1")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN install_type INTEGER NOT NULL DEFAULT -1")
      }
    }
    private val MIGRATION_2_3 = object : Migration(2, 3) {
      override fun migrate(database: SupportSQLiteDatabase) {
        Log.i(TAG, "migrate: 2-->3")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN retry_time INTEGER NOT NULL DEFAULT 0")
      }
    }
    private val MIGRATION_3_4 = object : Migration(3, 4) {
      override fun migrate(database: SupportSQLiteDatabase) {
        Log.i(TAG, "migrate: 3-->4")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN apk_size VARCHAR NOT NULL DEFAULT '0'")
      }
    }
    private val MIGRATION_4_5 = object : Migration(4, 5) {
      override fun migrate(database: SupportSQLiteDatabase) {
        Log.i(TAG, "migrate: 4-->5")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN app_desc VARCHAR NOT NULL DEFAULT ''")
      }
    }
    private val MIGRATION_5_6 = object : Migration(5, 6) {
      override fun migrate(database: SupportSQLiteDatabase) {
        Log.i(TAG, "migrate: 5-->6")
        // Assumes agent_upgrade_app exists at version 5; without IF EXISTS, SQLite raises an error
        // if the table is missing.
        database.execSQL("DROP TABLE agent_upgrade_app")
      }
    }
    private val MIGRATION_6_7 = object : Migration(6, 7) {
      override fun migrate(database: SupportSQLiteDatabase) {
        Log.i(TAG, "migrate: 6-->7")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN inspect_performed INTEGER NOT NULL DEFAULT 0")
      }
    }
    private val MIGRATION_7_8 = object : Migration(7, 8) {
      override fun migrate(database: SupportSQLiteDatabase) {
        Log.i(TAG, "migrate: 7-->8")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN application_type INTEGER NOT NULL DEFAULT 0")
      }
    }
    /**
     * After this step the columns must agree with the Task entity at version 9, or Room's schema
     * check fails when the database opens.
     */
    private val MIGRATION_8_9 = object : Migration(8, 9) {
      override fun migrate(database: SupportSQLiteDatabase) {
        Log.i(TAG, "migrate: 8-->9")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN diff_patch_url VARCHAR NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN diff_patch_size VARCHAR NOT NULL DEFAULT '0'")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN diff_check_hash VARCHAR NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN local_version_code INTEGER NOT NULL DEFAULT -1")
        database.execSQL("ALTER TABLE agent_download_tasks ADD COLUMN is_diff_patch INTEGER NOT NULL DEFAULT -1")

      }
    }

    /**
     * Returns the single instance and builds it on the first call; later calls ignore their
     * context.
     */
    fun getInstance(context: Context): AppDatabase {
      synchronized(lock) {
        if (INSTANCE == null) {
          // The application context keeps the singleton from holding the caller's context. A file
          // newer than version 9 is dropped and recreated. An upgrade with no migration path has
          // no fallback, so Room throws.
          INSTANCE = Room.databaseBuilder(context.applicationContext,
              AppDatabase::class.java, DATABASE_NAME)
              .addCallback(CALLBACK)
              .addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3)
              .addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5).addMigrations(MIGRATION_5_6)
              .addMigrations(MIGRATION_6_7).addMigrations(MIGRATION_7_8).addMigrations(MIGRATION_8_9)
              .fallbackToDestructiveMigrationOnDowngrade()
              .build()
        }
        // Non-null here, because the block above assigned it while holding the lock.
        return INSTANCE as AppDatabase
      }
    }

    fun checkOldDatabase(db: SupportSQLiteDatabase): Boolean {
      Log.i(TAG, "checkOldDatabase")
      // A path with no parent directory counts as having no legacy database.
      val path = File(db.path).parent ?: return false
      return File(path, OLD_TABLE_NAME).exists()
    }
  }
}
