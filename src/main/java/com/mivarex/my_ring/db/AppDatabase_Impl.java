/*
 * Opens the SQLite file behind AppDatabase through RoomOpenHelper. createOpenHelper wires in a
 * delegate that creates the schema, drops it on destructive migration, and on each open records
 * the database and starts change tracking. onValidateSchema compares each table in the file
 * against the expected columns, and a mismatch makes the open fail. The DAO getters build each DAO
 * lazily, once per database instance, and clearAllTables empties every table in one transaction.
 */
package com.mivarex.my_ring.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase (version 5): creates and checks the five tables and
 * hands out one DAO of each kind.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO built under the lock by one thread is seen fully built by another
   * thread that reads without the lock.
   */
  private volatile HistoricalDao _historicalDao;

  private volatile SleepDataDao _sleepDataDao;

  private volatile SleepDataTagDao _sleepDataTagDao;

  private volatile BonusPointDao _bonusPointDao;

  private volatile WorkoutDataDao _workoutDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper decides which delegate methods run: createAllTables then onCreate for a new
    // file; onPreMigrate, the migrations, onValidateSchema and onPostMigrate for an older version;
    // dropAllTables then createAllTables for a destructive migration; and onOpen every time. 5 is
    // the schema version kept in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ts alone is the primary key, so there is one row per timestamp; sourceBy, rawHr, rr and
        // fixedStepVer may be null, and workout becomes 0 when an insert omits it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Historical` (`ts` INTEGER NOT NULL, `date` TEXT NOT NULL, `account` TEXT NOT NULL, `sourceBy` TEXT, `motion` INTEGER NOT NULL, `hr` INTEGER NOT NULL, `rawHr` TEXT, `hrv` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `skinTc` REAL NOT NULL, `rr` INTEGER, `workout` INTEGER DEFAULT 0, `fixedStepVer` INTEGER, PRIMARY KEY(`ts`))");
        // Keyed by sleepEnd, so two sessions ending at the same time can't both be stored; spo2
        // and nap are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SleepData` (`sleepEnd` INTEGER NOT NULL, `sleepStart` INTEGER NOT NULL, `date` TEXT NOT NULL, `account` TEXT NOT NULL, `hr` REAL NOT NULL, `hrv` REAL NOT NULL, `br` REAL NOT NULL, `spo2` REAL, `ftcBase` REAL NOT NULL, `ftcAvg` REAL NOT NULL, `ftcMax` REAL NOT NULL, `ftcMin` REAL NOT NULL, `hrDip` REAL NOT NULL, `duration` INTEGER NOT NULL, `qualityDuration` INTEGER NOT NULL, `deepDuration` INTEGER NOT NULL, `efficiency` REAL NOT NULL, `sleepStages` TEXT NOT NULL, `nap` INTEGER, PRIMARY KEY(`sleepEnd`))");
        // Shares the sleepEnd key with SleepData but has no foreign key, so rows in the two tables
        // are kept and deleted independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SleepDataTag` (`sleepEnd` INTEGER NOT NULL, `account` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`sleepEnd`))");
        // Only date and account may be null here, while every other table declares account NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BonusPoint` (`dateTime` INTEGER NOT NULL, `date` TEXT, `account` TEXT, `readinessBonus` INTEGER NOT NULL, `sleepBonus` INTEGER NOT NULL, PRIMARY KEY(`dateTime`))");
        // One workout per startTs; endTs and type are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkoutData` (`startTs` INTEGER NOT NULL, `endTs` INTEGER NOT NULL, `account` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`startTs`))");
        // room_master_table holds the schema hash that RoomOpenHelper checks on every open. INSERT
        // OR REPLACE keeps a single row even when createAllTables runs again after a destructive
        // migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0e05adbdc47e06c90fa42b6360b9397')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped; createAllTables overwrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `Historical`");
        _db.execSQL("DROP TABLE IF EXISTS `SleepData`");
        _db.execSQL("DROP TABLE IF EXISTS `SleepDataTag`");
        _db.execSQL("DROP TABLE IF EXISTS `BonusPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkoutData`");
        // Callbacks added to the database builder learn of the data loss only after the tables are
        // gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables, so callbacks can already
        // insert rows.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // that queries or observes through this database finds it ready.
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
        // Removes full-text-search sync triggers before migrations alter tables; none of the five
        // tables is full-text.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is done after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 14 matches the column count. Each Column gives the name, type affinity,
        // NOT NULL flag, position in the primary key (0 means not in it) and default value, and
        // the table read from the file must agree on all of these.
        final HashMap<String, TableInfo.Column> _columnsHistorical = new HashMap<String, TableInfo.Column>(14);
        _columnsHistorical.put("ts", new TableInfo.Column("ts", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("sourceBy", new TableInfo.Column("sourceBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("motion", new TableInfo.Column("motion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("hr", new TableInfo.Column("hr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("rawHr", new TableInfo.Column("rawHr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("hrv", new TableInfo.Column("hrv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("spo2", new TableInfo.Column("spo2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("skinTc", new TableInfo.Column("skinTc", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("rr", new TableInfo.Column("rr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" mirrors DEFAULT 0 in the CREATE statement; changing one without the
        // other makes validation fail on freshly created files.
        _columnsHistorical.put("workout", new TableInfo.Column("workout", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorical.put("fixedStepVer", new TableInfo.Column("fixedStepVer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoHistorical = new TableInfo("Historical", _columnsHistorical, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read takes the live table's columns, foreign keys and indices from the file;
        // equality needs every column to match by name and attributes.
        final TableInfo _existingHistorical = TableInfo.read(_db, "Historical");
        if (! _infoHistorical.equals(_existingHistorical)) {
          // The first table that does not match ends validation; its Expected/Found text goes into
          // the error Room raises, and the tables after it go unchecked.
          return new RoomOpenHelper.ValidationResult(false, "Historical(com.mivarex.my_ring.db.Historical).\n"
                  + " Expected:\n" + _infoHistorical + "\n"
                  + " Found:\n" + _existingHistorical);
        }
        final HashMap<String, TableInfo.Column> _columnsSleepData = new HashMap<String, TableInfo.Column>(19);
        _columnsSleepData.put("sleepEnd", new TableInfo.Column("sleepEnd", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("sleepStart", new TableInfo.Column("sleepStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("hr", new TableInfo.Column("hr", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("hrv", new TableInfo.Column("hrv", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("br", new TableInfo.Column("br", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // spo2 is nullable (false) here, matching the CREATE statement where it lacks NOT NULL.
        _columnsSleepData.put("spo2", new TableInfo.Column("spo2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("ftcBase", new TableInfo.Column("ftcBase", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("ftcAvg", new TableInfo.Column("ftcAvg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("ftcMax", new TableInfo.Column("ftcMax", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("ftcMin", new TableInfo.Column("ftcMin", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("hrDip", new TableInfo.Column("hrDip", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("qualityDuration", new TableInfo.Column("qualityDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("deepDuration", new TableInfo.Column("deepDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("efficiency", new TableInfo.Column("efficiency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("sleepStages", new TableInfo.Column("sleepStages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("nap", new TableInfo.Column("nap", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSleepData = new TableInfo("SleepData", _columnsSleepData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSleepData = TableInfo.read(_db, "SleepData");
        if (! _infoSleepData.equals(_existingSleepData)) {
          return new RoomOpenHelper.ValidationResult(false, "SleepData(com.mivarex.my_ring.db.SleepData).\n"
                  + " Expected:\n" + _infoSleepData + "\n"
                  + " Found:\n" + _existingSleepData);
        }
        final HashMap<String, TableInfo.Column> _columnsSleepDataTag = new HashMap<String, TableInfo.Column>(3);
        _columnsSleepDataTag.put("sleepEnd", new TableInfo.Column("sleepEnd", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDataTag.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepDataTag.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSleepDataTag = new TableInfo("SleepDataTag", _columnsSleepDataTag, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSleepDataTag = TableInfo.read(_db, "SleepDataTag");
        if (! _infoSleepDataTag.equals(_existingSleepDataTag)) {
          return new RoomOpenHelper.ValidationResult(false, "SleepDataTag(com.mivarex.my_ring.db.SleepDataTag).\n"
                  + " Expected:\n" + _infoSleepDataTag + "\n"
                  + " Found:\n" + _existingSleepDataTag);
        }
        final HashMap<String, TableInfo.Column> _columnsBonusPoint = new HashMap<String, TableInfo.Column>(5);
        _columnsBonusPoint.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPoint.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPoint.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPoint.put("readinessBonus", new TableInfo.Column("readinessBonus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBonusPoint.put("sleepBonus", new TableInfo.Column("sleepBonus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBonusPoint = new TableInfo("BonusPoint", _columnsBonusPoint, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBonusPoint = TableInfo.read(_db, "BonusPoint");
        if (! _infoBonusPoint.equals(_existingBonusPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "BonusPoint(com.mivarex.my_ring.db.BonusPoint).\n"
                  + " Expected:\n" + _infoBonusPoint + "\n"
                  + " Found:\n" + _existingBonusPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkoutData = new HashMap<String, TableInfo.Column>(4);
        _columnsWorkoutData.put("startTs", new TableInfo.Column("startTs", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutData.put("endTs", new TableInfo.Column("endTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutData.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoWorkoutData = new TableInfo("WorkoutData", _columnsWorkoutData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingWorkoutData = TableInfo.read(_db, "WorkoutData");
        if (! _infoWorkoutData.equals(_existingWorkoutData)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkoutData(com.mivarex.my_ring.db.WorkoutData).\n"
                  + " Expected:\n" + _infoWorkoutData + "\n"
                  + " Found:\n" + _existingWorkoutData);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f0e05adbdc47e06c90fa42b6360b9397", "f0e05adbdc47e06c90fa42b6360b9397");
    // configuration.name selects the database file, and the configured factory builds the helper
    // that drives _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the five tables named here can be observed, and
    // a new table must be listed here for its changes to be tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Historical","SleepData","SleepDataTag","BonusPoint","WorkoutData");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit together; if one fails, none of them is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Historical`");
      _db.execSQL("DELETE FROM `SleepData`");
      _db.execSQL("DELETE FROM `SleepDataTag`");
      _db.execSQL("DELETE FROM `BonusPoint`");
      _db.execSQL("DELETE FROM `WorkoutData`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction ends and the file is compacted whether or not the deletes
      // committed.
      super.endTransaction();
      // A full WAL checkpoint moves the emptied pages into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoricalDao.class, HistoricalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDataDao.class, SleepDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDataTagDao.class, SleepDataTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BonusPointDao.class, BonusPointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutDataDao.class, WorkoutDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HistoricalDao getHistoricalDao() {
    // Double-checked locking: the unlocked read serves later calls, and the second null check
    // under the lock stops two threads from each building a HistoricalDao_Impl. The other DAO
    // getters follow the same pattern.
    if (_historicalDao != null) {
      return _historicalDao;
    } else {
      synchronized(this) {
        if(_historicalDao == null) {
          _historicalDao = new HistoricalDao_Impl(this);
        }
        return _historicalDao;
      }
    }
  }

  @Override
  public SleepDataDao getSleepDataDao() {
    if (_sleepDataDao != null) {
      return _sleepDataDao;
    } else {
      synchronized(this) {
        if(_sleepDataDao == null) {
          _sleepDataDao = new SleepDataDao_Impl(this);
        }
        return _sleepDataDao;
      }
    }
  }

  @Override
  public SleepDataTagDao getSleepDataTagDao() {
    if (_sleepDataTagDao != null) {
      return _sleepDataTagDao;
    } else {
      synchronized(this) {
        if(_sleepDataTagDao == null) {
          _sleepDataTagDao = new SleepDataTagDao_Impl(this);
        }
        return _sleepDataTagDao;
      }
    }
  }

  @Override
  public BonusPointDao getBonusPointDao() {
    if (_bonusPointDao != null) {
      return _bonusPointDao;
    } else {
      synchronized(this) {
        if(_bonusPointDao == null) {
          _bonusPointDao = new BonusPointDao_Impl(this);
        }
        return _bonusPointDao;
      }
    }
  }

  @Override
  public WorkoutDataDao getWorkoutData() {
    if (_workoutDataDao != null) {
      return _workoutDataDao;
    } else {
      synchronized(this) {
        if(_workoutDataDao == null) {
          _workoutDataDao = new WorkoutDataDao_Impl(this);
        }
        return _workoutDataDao;
      }
    }
  }

}
