/*
 * Concrete Room database over the simul_interp_info and record_info tables. createOpenHelper puts
 * a RoomOpenHelper around a SchemaDelegate, which creates, validates and drops the schema. On
 * open, the delegate stores the connection and starts invalidation tracking through the public
 * static helpers here. Each DAO getter builds its DAO lazily, once per database instance, and
 * reuses it. clearAllTables empties both tables in one transaction.
 */
package com.selviro.ai.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import bear.RecordDao;
import bear.RecordDaoImpl;
import bear.SimulInterpDao;
import bear.SimulInterpDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tiger.RecordInfoMigration1To2;
import tiger.RecordInfoMigration1To3;
import tiger.RecordInfoMigration2To3;

@SuppressWarnings("all")
public final class FeatureAiDatabase_Impl extends FeatureAiDatabase {
  /**
   * Volatile, so the unlocked null check in getInterpDao sees a fully built instance published by
   * another thread.
   */
  public volatile SimulInterpDaoImpl interpDaoImpl;

  public volatile RecordDaoImpl _recordDaoImpl;

  // Accessors for the protected callback list, used by SchemaDelegate.
  public static List<RoomDatabase.Callback> getCallbacksForCreateCount(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCallbacksForDropCount(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCallbacksForDropCheck(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCallbacksForOpen(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCallbacksForOpenCheck(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCallbacksForDrop(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCallbacksForOpenCount(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCallbacksForCreateCheck(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCallbacksForCreate(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Lets SchemaDelegate, which is not a RoomDatabase subclass, reach the protected tracker setup
   * and the mDatabase field.
   */
  public static void initTracker(FeatureAiDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  public static void setDatabase(FeatureAiDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.mDatabase = db;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Opening an existing file fails unless the hash stored in room_master_table equals one of
    // these two strings.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new SchemaDelegate(this), "b473c3f8d409cef77deea067b131485c", "e3d580f29df0f0cfa2e102a2b9bf951a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched, and there are no shadow tables or views, so a write
    // notifies observers of that table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "simul_interp_info","record_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, checkpoint and VACUUM below block on disk I/O.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if the second throws, endTransaction runs without
      // setTransactionSuccessful and the first is rolled back too.
      beginTransaction();
      _db.execSQL("DELETE FROM `simul_interp_info`");
      _db.execSQL("DELETE FROM `record_info`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // A full WAL checkpoint moves the deletions into the main file. VACUUM then shrinks the
      // file, but is skipped while an outer transaction is open, because SQLite refuses to vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _noConverters = Collections.emptyList();
    _typeConvertersMap.put(SimulInterpDao.class, _noConverters);
    _typeConvertersMap.put(RecordDao.class, _noConverters);
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Room picks a path from these toward version 3. The spec map is not read, because no
    // migration here takes a spec.
    final List<Migration> _autoMigrations = Arrays.asList(
        new RecordInfoMigration1To2(),
        new RecordInfoMigration1To3(),
        new RecordInfoMigration2To3());
    return _autoMigrations;
  }

  @Override
  public SimulInterpDao getInterpDao() {
    // Double-checked locking: once the field is set, the fast path skips the lock. The second
    // check under the lock stops two threads from each building a DAO.
    if (interpDaoImpl != null) {
      return interpDaoImpl;
    } else {
      synchronized(this) {
        if(interpDaoImpl == null) {
          interpDaoImpl = new SimulInterpDaoImpl(this);
        }
        return interpDaoImpl;
      }
    }
  }

  @Override
  public RecordDao getRecordDao() {
    if (_recordDaoImpl != null) {
      return _recordDaoImpl;
    } else {
      synchronized(this) {
        if(_recordDaoImpl == null) {
          _recordDaoImpl = new RecordDaoImpl(this);
        }
        return _recordDaoImpl;
      }
    }
  }
}
