/*
 * Room's concrete database class. When the file is opened it creates or checks the two tables; it
 * hands out one DAO of each kind and can wipe both tables. createOpenHelper wires up a
 * RoomOpenHelper whose delegate creates the schema on a new file, validates it on an existing one
 * and starts the invalidation tracker on open. The DAO getters create each DAO once and share it
 * after that.
 */
package com.mivarex.bsaccount.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mivarex.bsaccount.database.dao.MetaDataDao;
import com.mivarex.bsaccount.database.dao.MetaDataDao_Impl;
import com.mivarex.bsaccount.database.dao.RegAppDao;
import com.mivarex.bsaccount.database.dao.RegAppDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of AppDatabase (written as Room's processor would generate it; the build
 * runs no annotation processor): tables reg_app and meta_data, one DAO each.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked read in BSARegAppDao sees a fully built DAO; _metaDataDao below
   * works the same way.
   */
  private volatile RegAppDao _regAppDao;

  private volatile MetaDataDao _metaDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version 1 here must match the @Database version declared on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reg_app` (`app_id` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, PRIMARY KEY(`app_id`, `pkg_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meta_data` (`k` TEXT NOT NULL, `v` TEXT NOT NULL, PRIMARY KEY(`k`))");
        // Room stores the schema's identity hash in this table. The value inserted must equal the
        // first hash passed to RoomOpenHelper below, or an existing file is treated as having a
        // different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3f1c2d4e5b60718293a4b5c6d7e8f90')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `reg_app`");
        _db.execSQL("DROP TABLE IF EXISTS `meta_data`");
        // After a destructive migration wipes the tables, this runs each callback registered on
        // the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database for Room's queries before the tracker and the callbacks use it.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRegApp = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, type, not-null flag, position in the primary key (0 means
        // not part of it), default value and source; app_id and pkg_name form the composite key in
        // that order.
        _columnsRegApp.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegApp.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRegApp = new TableInfo("reg_app", _columnsRegApp, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRegApp = TableInfo.read(_db, "reg_app");
        // On a mismatch Room rejects the file with this message, which lists the expected and the
        // found table.
        if (!_infoRegApp.equals(_existingRegApp)) {
          return new RoomOpenHelper.ValidationResult(false, "reg_app(com.mivarex.bsaccount.data.RegApp).\n"
                  + " Expected:\n" + _infoRegApp + "\n"
                  + " Found:\n" + _existingRegApp);
        }
        final HashMap<String, TableInfo.Column> _columnsMetaData = new HashMap<String, TableInfo.Column>(2);
        _columnsMetaData.put("k", new TableInfo.Column("k", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // v has key position 0, so k alone is the key and each key holds at most one row.
        _columnsMetaData.put("v", new TableInfo.Column("v", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMetaData = new TableInfo("meta_data", _columnsMetaData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMetaData = TableInfo.read(_db, "meta_data");
        if (!_infoMetaData.equals(_existingMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_data(com.mivarex.bsaccount.data.MetaData).\n"
                  + " Expected:\n" + _infoMetaData + "\n"
                  + " Found:\n" + _existingMetaData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3f1c2d4e5b60718293a4b5c6d7e8f90", "0c9d8e7f6a5b4c3d2e1f0a9b8c7d6e5f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied by the builder creates the actual SQLite helper.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // Only these two tables are watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reg_app", "meta_data");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables end up empty or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `reg_app`");
      _db.execSQL("DELETE FROM `meta_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log after the transaction has ended so that VACUUM can reclaim
      // space; SQLite refuses VACUUM inside a transaction, hence the check below.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RegAppDao BSARegAppDao() {
    // Double-checked creation: the common path returns without locking, and the recheck under the
    // lock keeps two threads from building two DAOs.
    if (_regAppDao != null) {
      return _regAppDao;
    } else {
      synchronized (this) {
        if (_regAppDao == null) {
          _regAppDao = new RegAppDao_Impl(this);
        }
        return _regAppDao;
      }
    }
  }

  @Override
  public MetaDataDao BSAMetaDataDao() {
    if (_metaDataDao != null) {
      return _metaDataDao;
    } else {
      synchronized (this) {
        if (_metaDataDao == null) {
          _metaDataDao = new MetaDataDao_Impl(this);
        }
        return _metaDataDao;
      }
    }
  }
}
