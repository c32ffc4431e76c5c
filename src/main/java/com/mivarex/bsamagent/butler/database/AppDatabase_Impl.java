/*
 * Room database implementation holding one table, agent_download_tasks, at schema version 9.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, and hands it to the configured SupportSQLiteOpenHelper factory.
 * createInvalidationTracker registers the table for change notifications, and agentTaskDao lazily
 * builds the single DAO bound to this database. The create, open and destructive-drop hooks also
 * forward to any registered callbacks.
 */
package com.mivarex.bsamagent.butler.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mivarex.bsamagent.butler.database.dao.AgentTaskDao;
import com.mivarex.bsamagent.butler.database.dao.AgentTaskDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unsynchronized fast-path read in agentTaskDao sees a fully published
  // instance.
  private volatile AgentTaskDao _agentTaskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 9 is the schema version. The two strings after the delegate are the identity hash and the
    // legacy hash, which RoomOpenHelper checks against the hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // app_pkg_name is the primary key, so there is at most one task row per package. Only
        // task_from, task_subfrom, apk_hash and version_name may be null. This column list must
        // match the one in onValidateSchema exactly, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agent_download_tasks` (`app_pkg_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `app_icon` TEXT NOT NULL, `down_url` TEXT NOT NULL, `task_id` INTEGER NOT NULL, `require_wifi` INTEGER NOT NULL, `task_from` TEXT, `task_subfrom` TEXT, `apk_hash` TEXT, `version_name` TEXT, `apk_size` TEXT NOT NULL, `subscribed_auto_handled` INTEGER NOT NULL, `task_finished` INTEGER NOT NULL, `wait_wifi` INTEGER NOT NULL, `force_update` INTEGER NOT NULL, `exclude_from_task_list` INTEGER NOT NULL, `manual_stop` INTEGER NOT NULL, `app_status_code` INTEGER NOT NULL, `callback_code` INTEGER NOT NULL, `startup_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `install_type` INTEGER NOT NULL, `retry_time` INTEGER NOT NULL, `app_desc` TEXT NOT NULL, `inspect_performed` INTEGER NOT NULL, `application_type` INTEGER NOT NULL, `diff_patch_url` TEXT NOT NULL, `is_diff_patch` INTEGER NOT NULL, `diff_patch_size` TEXT NOT NULL, `diff_check_hash` TEXT NOT NULL, `local_version_code` INTEGER NOT NULL, PRIMARY KEY(`app_pkg_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row at the fixed id, so recreating the tables
        // overwrites that row rather than duplicating it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89fa1b26efb130e1e3b4b89bec0cb9fd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a destructive migration discards the data; callbacks are told after the table
        // is gone.
        _db.execSQL("DROP TABLE IF EXISTS `agent_download_tasks`");
        // mCallbacks is null when no callbacks were added to the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created database, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback's
        // onOpen can already query and observe the table.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes triggers used for FTS table syncing before migrations run; this schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected table: 31 columns, each with a name, SQL type, not-null flag and
        // primary-key position. Only app_pkg_name has position 1.
        final HashMap<String, TableInfo.Column> _columnsAgentDownloadTasks = new HashMap<String, TableInfo.Column>(31);
        _columnsAgentDownloadTasks.put("app_pkg_name", new TableInfo.Column("app_pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("app_icon", new TableInfo.Column("app_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("down_url", new TableInfo.Column("down_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("require_wifi", new TableInfo.Column("require_wifi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("task_from", new TableInfo.Column("task_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("task_subfrom", new TableInfo.Column("task_subfrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("apk_hash", new TableInfo.Column("apk_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("apk_size", new TableInfo.Column("apk_size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("subscribed_auto_handled", new TableInfo.Column("subscribed_auto_handled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("task_finished", new TableInfo.Column("task_finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("wait_wifi", new TableInfo.Column("wait_wifi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("force_update", new TableInfo.Column("force_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("exclude_from_task_list", new TableInfo.Column("exclude_from_task_list", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("manual_stop", new TableInfo.Column("manual_stop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("app_status_code", new TableInfo.Column("app_status_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("callback_code", new TableInfo.Column("callback_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("startup_type", new TableInfo.Column("startup_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("install_type", new TableInfo.Column("install_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("retry_time", new TableInfo.Column("retry_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("app_desc", new TableInfo.Column("app_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("inspect_performed", new TableInfo.Column("inspect_performed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("application_type", new TableInfo.Column("application_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("diff_patch_url", new TableInfo.Column("diff_patch_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("is_diff_patch", new TableInfo.Column("is_diff_patch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("diff_patch_size", new TableInfo.Column("diff_patch_size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("diff_check_hash", new TableInfo.Column("diff_check_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentDownloadTasks.put("local_version_code", new TableInfo.Column("local_version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgentDownloadTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgentDownloadTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgentDownloadTasks = new TableInfo("agent_download_tasks", _columnsAgentDownloadTasks, _foreignKeysAgentDownloadTasks, _indicesAgentDownloadTasks);
        // The live schema is read from the database and compared field by field with the expected
        // TableInfo.
        final TableInfo _existingAgentDownloadTasks = TableInfo.read(_db, "agent_download_tasks");
        if (! _infoAgentDownloadTasks.equals(_existingAgentDownloadTasks)) {
          // A mismatch returns an invalid result with both schemas in the message, and
          // RoomOpenHelper turns that result into an exception while opening.
          return new RoomOpenHelper.ValidationResult(false, "agent_download_tasks(com.mivarex.bsamagent.butler.data.Task).\n"
                  + " Expected:\n" + _infoAgentDownloadTasks + "\n"
                  + " Found:\n" + _existingAgentDownloadTasks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "89fa1b26efb130e1e3b4b89bec0cb9fd", "9c8ae645b745d2d8f9fad2c826d1ae57");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so agent_download_tasks is the only table
    // watched for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "agent_download_tasks");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows are deleted inside a transaction. The finally block ends the transaction whether or
      // not the delete succeeded, and it rolls back if setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `agent_download_tasks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main database file. The query's cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, and the file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AgentTaskDao agentTaskDao() {
    // Double-checked locking: the first check avoids locking once the DAO exists, and the second
    // check inside synchronized stops two threads from each creating one.
    if (_agentTaskDao != null) {
      return _agentTaskDao;
    } else {
      synchronized(this) {
        if(_agentTaskDao == null) {
          _agentTaskDao = new AgentTaskDao_Impl(this);
        }
        return _agentTaskDao;
      }
    }
  }
}
