/*
 * Tells RoomOpenHelper how to build, check and tear down the version 3 schema of the two tables,
 * and what to run at each lifecycle step. createAllTables and dropAllTables hold the DDL.
 * onValidateSchema compares the live tables with the expected column sets. onCreate, onOpen and
 * dropAllTables forward to the database's registered callbacks through the static accessors on
 * FeatureAiDatabase_Impl. onOpen stores the connection and starts invalidation tracking before any
 * open callback runs.
 */
package com.selviro.ai.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

public final class SchemaDelegate extends RoomOpenHelper.Delegate {
  /**
   * The database whose callback list and connection this delegate reaches through its public
   * static helpers.
   */
  public final FeatureAiDatabase_Impl database;

  public SchemaDelegate(FeatureAiDatabase_Impl database) {
    // 3 is the schema version that the opened file is brought to, by creation or by migration.
    super(3);
    this.database = database;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase db) {
    // IF NOT EXISTS makes a repeat call harmless. The column types and NOT NULL flags here must
    // match onValidateSchema exactly, or validation fails.
    db.execSQL("CREATE TABLE IF NOT EXISTS `simul_interp_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `src_language` TEXT, `tran_language` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `data` TEXT)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `record_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, `summary_data` TEXT, `mind_map_data` TEXT, `lang` TEXT)");
    // The row with id 42 holds the identity hash that RoomOpenHelper checks on open. INSERT OR
    // REPLACE keeps it to a single row.
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b473c3f8d409cef77deea067b131485c')");
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase db) {
    // Drops only the two data tables and leaves room_master_table. Callbacks are told afterwards
    // through onDestructiveMigration.
    db.execSQL("DROP TABLE IF EXISTS `simul_interp_info`");
    db.execSQL("DROP TABLE IF EXISTS `record_info`");
    // A null list means no callbacks were registered. The size is read once, before the loop
    // starts.
    if (FeatureAiDatabase_Impl.getCallbacksForDropCheck(database) != null) {
      for (int _i = 0, _size = FeatureAiDatabase_Impl.getCallbacksForDropCount(database).size(); _i < _size; _i++) {
        FeatureAiDatabase_Impl.getCallbacksForDrop(database).get(_i).onDestructiveMigration(db);
      }
    }
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase db) {
    // Only forwards to the onCreate callbacks; the tables themselves are made in createAllTables.
    if (FeatureAiDatabase_Impl.getCallbacksForCreateCheck(database) != null) {
      for (int _i = 0, _size = FeatureAiDatabase_Impl.getCallbacksForCreateCount(database).size(); _i < _size; _i++) {
        FeatureAiDatabase_Impl.getCallbacksForCreate(database).get(_i).onCreate(db);
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase db) {
    // The connection is stored and the invalidation tracker initialised first, so queries made by
    // open callbacks run on a database already wired for change tracking.
    FeatureAiDatabase_Impl.setDatabase(database, db);
    FeatureAiDatabase_Impl.initTracker(database, db);
    if (FeatureAiDatabase_Impl.getCallbacksForOpenCheck(database) != null) {
      for (int _i = 0, _size = FeatureAiDatabase_Impl.getCallbacksForOpenCount(database).size(); _i < _size; _i++) {
        FeatureAiDatabase_Impl.getCallbacksForOpen(database).get(_i).onOpen(db);
      }
    }
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase db) {
    // Removes the triggers Room uses to keep FTS tables in sync, before any migration statement
    // runs.
    DBUtil.dropFtsSyncTriggers(db);
  }

  @Override
  public final void onPostMigrate(SupportSQLiteDatabase db) {
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // The capacity of 7 matches the column count. The Column arguments are name, affinity,
    // not-null flag, position in the primary key (0 for none, 1 for id), default value and origin.
    final HashMap<String, TableInfo.Column> _columnsSimulInterpInfo = new HashMap<String, TableInfo.Column>(7);
    _columnsSimulInterpInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSimulInterpInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSimulInterpInfo.put("src_language", new TableInfo.Column("src_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSimulInterpInfo.put("tran_language", new TableInfo.Column("tran_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSimulInterpInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSimulInterpInfo.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSimulInterpInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSimulInterpInfo = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSimulInterpInfo = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSimulInterpInfo = new TableInfo("simul_interp_info", _columnsSimulInterpInfo, _foreignKeysSimulInterpInfo, _indicesSimulInterpInfo);
    // TableInfo.read loads the live table's columns, foreign keys and indices. equals needs the
    // column maps to agree name by name, so a missing, extra or retyped column fails the check.
    final TableInfo _existingSimulInterpInfo = TableInfo.read(db, "simul_interp_info");
    // Returning here skips the record_info check, so only the first mismatching table is reported.
    if (!_infoSimulInterpInfo.equals(_existingSimulInterpInfo)) {
      return new RoomOpenHelper.ValidationResult(false, "simul_interp_info(com.selviro.ai.database.entity.SimulInterpInfoEntity).\n"
              + " Expected:\n" + _infoSimulInterpInfo + "\n"
              + " Found:\n" + _existingSimulInterpInfo);
    }
    // Example: if a migration left record_info without lang, the found map has 13 entries against
    // these 14, equals fails, and the message lists both layouts.
    final HashMap<String, TableInfo.Column> _columnsRecordInfo = new HashMap<String, TableInfo.Column>(14);
    _columnsRecordInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("list_data", new TableInfo.Column("list_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("text_data", new TableInfo.Column("text_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("summary_data", new TableInfo.Column("summary_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("mind_map_data", new TableInfo.Column("mind_map_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordInfo.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysRecordInfo = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRecordInfo = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoRecordInfo = new TableInfo("record_info", _columnsRecordInfo, _foreignKeysRecordInfo, _indicesRecordInfo);
    final TableInfo _existingRecordInfo = TableInfo.read(db, "record_info");
    if (!_infoRecordInfo.equals(_existingRecordInfo)) {
      return new RoomOpenHelper.ValidationResult(false, "record_info(com.selviro.ai.database.entity.RecordInfoEntity).\n"
              + " Expected:\n" + _infoRecordInfo + "\n"
              + " Found:\n" + _existingRecordInfo);
    }
    // Reached only when both tables match; a valid result carries a null message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
