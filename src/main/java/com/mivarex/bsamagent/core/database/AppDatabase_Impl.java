/*
 * Defines the concrete Room database for six tables: user profile, upgradable apps, task extension
 * records, user data, subscribed online games and game start reminders. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates those tables against a fixed
 * column layout. createInvalidationTracker registers the same six table names for change
 * notifications, and clearAllTables empties them in one transaction. Each DAO is built lazily on
 * first request and cached per database instance, so every caller of a given accessor shares one
 * DAO. The table names appear in several places (create, drop, validate, invalidation, clear), and
 * all of them must stay in step.
 */
package com.mivarex.bsamagent.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mivarex.bsamagent.core.database.dao.AgentGameStartReminderDao;
import com.mivarex.bsamagent.core.database.dao.AgentGameStartReminderDao_Impl;
import com.mivarex.bsamagent.core.database.dao.AgentSubscribeOnlineGameDao;
import com.mivarex.bsamagent.core.database.dao.AgentSubscribeOnlineGameDao_Impl;
import com.mivarex.bsamagent.core.database.dao.AgentTaskExtensionDao;
import com.mivarex.bsamagent.core.database.dao.AgentTaskExtensionDao_Impl;
import com.mivarex.bsamagent.core.database.dao.AgentUpgradeAppDao;
import com.mivarex.bsamagent.core.database.dao.AgentUpgradeAppDao_Impl;
import com.mivarex.bsamagent.core.database.dao.AgentUserDataDao;
import com.mivarex.bsamagent.core.database.dao.AgentUserDataDao_Impl;
import com.mivarex.bsamagent.core.database.dao.AgentUserProfileDao;
import com.mivarex.bsamagent.core.database.dao.AgentUserProfileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of AppDatabase that supplies the SQL schema, schema checks and DAO instances Room
 * needs at runtime.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once under the database monitor by its accessor below;
   * volatile makes the unsynchronized fast-path read see a fully constructed DAO published by
   * another thread.
   */
  private volatile AgentUserProfileDao _agentUserProfileDao;

  private volatile AgentUpgradeAppDao _agentUpgradeAppDao;

  private volatile AgentTaskExtensionDao _agentTaskExtensionDao;

  private volatile AgentUserDataDao _agentUserDataDao;

  private volatile AgentSubscribeOnlineGameDao _agentSubscribeOnlineGameDao;

  /**
   * Like the other five fields, this one is written only inside its accessor's synchronized block,
   * never reset afterwards.
   */
  private volatile AgentGameStartReminderDao _agentGameStartReminderDao;

  /**
   * Builds the SQLite open helper whose callback runs table creation, migration hooks and schema
   * validation; it returns the helper without opening the database, so none of the delegate
   * methods run until a readable or writable database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The value passed to Delegate is the schema version Room compares with the stored database
    // version to decide between create, migrate or open; the two hash strings after the delegate
    // are the identity hashes the helper compares with the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
      // Runs only when the database file has no schema yet (or after a destructive reset); IF NOT
      // EXISTS keeps a second run from failing on tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column named from is wrapped in backticks because FROM is an SQL keyword; without
        // the quoting this statement would not parse. Here it is an INTEGER NOT NULL, unlike the
        // TEXT column of the same name in game_start_reminder.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agent_up` (`uid` INTEGER NOT NULL, `auth_token` TEXT, `bs_id` TEXT, `bs_open_id` TEXT, `reg_id` TEXT, `access_token` TEXT, `nickname` TEXT, `avatar_url` TEXT, `country_code` TEXT, `phone` TEXT, `from` INTEGER NOT NULL, `union_id` TEXT, PRIMARY KEY(`uid`))");
        // Keyed by package name, so at most one upgrade row exists per package and a second insert
        // for the same package conflicts rather than adding a row; ignore is quoted because IGNORE
        // is also an SQLite keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agent_upgrade_app` (`app_id` INTEGER NOT NULL, `app_pkg_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `app_icon` TEXT NOT NULL, `apk_hash` TEXT, `app_size` TEXT NOT NULL, `app_provider` TEXT, `app_brief` TEXT, `app_change_log` TEXT, `app_version_code` INTEGER NOT NULL, `app_version_name` TEXT NOT NULL, `down_url` TEXT, `down_src_1` INTEGER NOT NULL, `update_time` TEXT, `local_version` TEXT, `ignore` INTEGER NOT NULL, `is_force_update` INTEGER NOT NULL, `dev_app_id` TEXT, `update_rate` INTEGER NOT NULL, `popup_type` INTEGER NOT NULL, `app_type` INTEGER NOT NULL, PRIMARY KEY(`app_pkg_name`))");
        // Most columns carry a DEFAULT so a row inserted with only the key fields still satisfies
        // NOT NULL; text columns fall back to an empty string and most integer columns to -1 or 0.
        // These DEFAULT texts must match the default strings given in onValidateSchema exactly, or
        // validation of an existing database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_extension` (`task_key` TEXT NOT NULL, `task_analytic_key` TEXT NOT NULL DEFAULT '', `app_pkg_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `app_icon` TEXT NOT NULL, `version_code` TEXT NOT NULL DEFAULT '', `down_url` TEXT NOT NULL, `report_startup_type` INTEGER NOT NULL DEFAULT -1, `downloader_pkg` TEXT NOT NULL, `page_url` TEXT NOT NULL, `sub_from` TEXT NOT NULL DEFAULT '', `page_position` TEXT NOT NULL DEFAULT '', `tab_name` TEXT NOT NULL DEFAULT '', `install_action` INTEGER NOT NULL DEFAULT -1, `app_id` INTEGER NOT NULL DEFAULT -1, `version_name` TEXT NOT NULL DEFAULT '', `dev_app_id` TEXT NOT NULL DEFAULT '', `task_finished` INTEGER NOT NULL DEFAULT 0, `installed_banner_showed` INTEGER NOT NULL DEFAULT 0, `application_type` INTEGER NOT NULL DEFAULT 0, `startup_type` INTEGER NOT NULL DEFAULT -1, `report_id` TEXT NOT NULL, `data_source` INTEGER NOT NULL DEFAULT 1, `sence` INTEGER NOT NULL DEFAULT 0, `source_sence` INTEGER NOT NULL DEFAULT 0, `is_immersion_on` INTEGER NOT NULL DEFAULT 0, `collection_id` INTEGER NOT NULL DEFAULT -1, `model_id` INTEGER NOT NULL DEFAULT -1, `model_name` TEXT NOT NULL DEFAULT '', `model_type` INTEGER NOT NULL DEFAULT -1, `banner_type` INTEGER NOT NULL DEFAULT -1, `list_id` INTEGER NOT NULL DEFAULT -1, `model_content_name` TEXT NOT NULL DEFAULT '', `model_content_id` INTEGER NOT NULL DEFAULT -1, `jump_content_type` INTEGER NOT NULL DEFAULT -1, `jump_content_id` INTEGER NOT NULL DEFAULT -1, `list_page_name` TEXT NOT NULL DEFAULT '', `list_floor_page_type` INTEGER NOT NULL DEFAULT -1, `search_key_words` TEXT NOT NULL DEFAULT '', `recommend_game` INTEGER NOT NULL DEFAULT 0, `h5_activity_type` INTEGER NOT NULL DEFAULT -1, `h5_activity_id` TEXT NOT NULL DEFAULT '', `tags_name` TEXT NOT NULL DEFAULT '', `ad_content_type` TEXT NOT NULL DEFAULT '', `ad_content_id` INTEGER NOT NULL DEFAULT -1, `post_id` INTEGER NOT NULL DEFAULT -1, `article_id` INTEGER NOT NULL DEFAULT -1, `ad_new_content_id` TEXT NOT NULL DEFAULT '', `ad_id` INTEGER NOT NULL DEFAULT -1, `search_list_pos` INTEGER NOT NULL DEFAULT -1, `jump_new_content_id` TEXT NOT NULL DEFAULT '', `search_id` TEXT NOT NULL DEFAULT '', `search_entry` INTEGER NOT NULL, `msg_id` TEXT NOT NULL DEFAULT '', `scenario_type` TEXT NOT NULL DEFAULT '', `last_scenario_type` TEXT NOT NULL DEFAULT '', `sub_scenario_type` TEXT NOT NULL DEFAULT '', `collection_name` TEXT NOT NULL DEFAULT '', `host_detail_package_name` TEXT NOT NULL DEFAULT '', `resource_id` INTEGER NOT NULL DEFAULT 0, `is_beta_test` INTEGER NOT NULL DEFAULT 0, `x_trace_id` TEXT NOT NULL DEFAULT '', `pos_index` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`task_key`))");
        // Column names here are mixed case (userId, NickName and so on) and the validation map
        // below uses the same spelling; the counter columns GiftCount, CouponCount and
        // SubscribeGameCount are nullable INTEGERs while FollowCount through PostCount and
        // VipLevel are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agent_ud` (`userId` INTEGER NOT NULL, `ID` TEXT, `BSID` TEXT, `NickName` TEXT, `HeadImg` TEXT, `HsOpenID` TEXT, `Phone` TEXT, `CountryCode` TEXT, `GiftCount` INTEGER, `CouponCount` INTEGER, `SubscribeGameCount` INTEGER, `SubscribeGame` TEXT, `Blank` INTEGER, `FollowCount` INTEGER NOT NULL, `FansCount` INTEGER NOT NULL, `LikeCount` INTEGER NOT NULL, `PostCount` INTEGER NOT NULL, `UnionID` TEXT, `VipLevel` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // The primary key is app_pkg_name, not msg_id, so only one subscribed-game row is kept per
        // package even if several messages refer to it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscribe_online_game` (`msg_id` TEXT NOT NULL, `app_id` INTEGER NOT NULL, `app_pkg_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `app_icon` TEXT NOT NULL, `apk_hash` TEXT, `app_desc` TEXT, `app_size` TEXT NOT NULL, `app_version_code` INTEGER NOT NULL, `down_url` TEXT NOT NULL, `manual_push` INTEGER, `dev_app_id` TEXT NOT NULL DEFAULT '', `app_importance` INTEGER NOT NULL, PRIMARY KEY(`app_pkg_name`))");
        // Keyed by package_name, giving one reminder row per package; this table's from column is
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_start_reminder` (`package_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `from` TEXT, `app_icon` TEXT NOT NULL, `app_desc` TEXT, `start_type` INTEGER NOT NULL, `reminder_times` INTEGER NOT NULL, `reminder_type` INTEGER NOT NULL, `installed_time` INTEGER NOT NULL, PRIMARY KEY(`package_name`))");
        // Room's bookkeeping table holding the schema identity hash that RoomOpenHelper checks on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single fixed-id row instead of adding a duplicate if
        // table creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '078287f86bf4535647e923b5f5dfa400')");
      }

      // Used when Room resets the database instead of migrating it; every user table listed in
      // createAllTables is dropped here, so a new table must be added to both lists.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `agent_up`");
        _db.execSQL("DROP TABLE IF EXISTS `agent_upgrade_app`");
        _db.execSQL("DROP TABLE IF EXISTS `task_extension`");
        _db.execSQL("DROP TABLE IF EXISTS `agent_ud`");
        _db.execSQL("DROP TABLE IF EXISTS `subscribe_online_game`");
        _db.execSQL("DROP TABLE IF EXISTS `game_start_reminder`");
        // Registered callbacks are told about the destructive migration only after all tables are
        // gone, so they observe an empty database; a null list simply skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards the creation event to every registered callback; it does no schema work itself
      // because createAllTables has already run by this point.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time the database is opened, after any create or migrate step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle first so that DAOs and callbacks invoked below already operate on
        // this database.
        mDatabase = _db;
        // Sets up the invalidation tracker's triggers on this connection before callbacks run, so
        // writes made from an onOpen callback are still reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers so migration statements do not fire them
        // against a changing schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 12 equals the number of columns put below. Each Column takes name, declared
        // type, not-null flag, primary-key position (1 for the first key column, 0 for columns
        // outside the key), default value text, and origin.
        final HashMap<String, TableInfo.Column> _columnsAgentUp = new HashMap<String, TableInfo.Column>(12);
        // uid is INTEGER NOT NULL at key position 1, matching PRIMARY KEY(uid) in the CREATE
        // statement.
        _columnsAgentUp.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("auth_token", new TableInfo.Column("auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("bs_id", new TableInfo.Column("bs_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("bs_open_id", new TableInfo.Column("bs_open_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("reg_id", new TableInfo.Column("reg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Must stay INTEGER NOT NULL with no default, exactly as declared in createAllTables, or
        // an existing agent_up table would be reported as mismatched.
        _columnsAgentUp.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUp.put("union_id", new TableInfo.Column("union_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgentUp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgentUp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgentUp = new TableInfo("agent_up", _columnsAgentUp, _foreignKeysAgentUp, _indicesAgentUp);
        // Reads the actual columns, keys and indices of the table as stored in the open file.
        final TableInfo _existingAgentUp = TableInfo.read(_db, "agent_up");
        // If the stored table differs in any compared detail, such as a type, nullability, key
        // position or default text, validation ends here.
        if (!_infoAgentUp.equals(_existingAgentUp)) {
          // The message names the table and its entity, then prints the expected layout followed
          // by the one found, which shows the maintainer which column drifted.
          return new RoomOpenHelper.ValidationResult(false, "agent_up(com.mivarex.bsamagent.core.data.UserProfile).\n"
                  + " Expected:\n" + _infoAgentUp + "\n"
                  + " Found:\n" + _existingAgentUp);
        }
        // Capacity 21 matches the 21 columns of agent_upgrade_app.
        final HashMap<String, TableInfo.Column> _columnsAgentUpgradeApp = new HashMap<String, TableInfo.Column>(21);
        _columnsAgentUpgradeApp.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // app_pkg_name is the sole key column, so its position is 1 while app_id, also NOT NULL,
        // stays at 0.
        _columnsAgentUpgradeApp.put("app_pkg_name", new TableInfo.Column("app_pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_icon", new TableInfo.Column("app_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("apk_hash", new TableInfo.Column("apk_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_size", new TableInfo.Column("app_size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_provider", new TableInfo.Column("app_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_brief", new TableInfo.Column("app_brief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_change_log", new TableInfo.Column("app_change_log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_version_code", new TableInfo.Column("app_version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_version_name", new TableInfo.Column("app_version_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("down_url", new TableInfo.Column("down_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("down_src_1", new TableInfo.Column("down_src_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("local_version", new TableInfo.Column("local_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key and column name are the bare word ignore; the backticks in the SQL are
        // quoting only and are not part of the name.
        _columnsAgentUpgradeApp.put("ignore", new TableInfo.Column("ignore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("is_force_update", new TableInfo.Column("is_force_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("dev_app_id", new TableInfo.Column("dev_app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("update_rate", new TableInfo.Column("update_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("popup_type", new TableInfo.Column("popup_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUpgradeApp.put("app_type", new TableInfo.Column("app_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgentUpgradeApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgentUpgradeApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgentUpgradeApp = new TableInfo("agent_upgrade_app", _columnsAgentUpgradeApp, _foreignKeysAgentUpgradeApp, _indicesAgentUpgradeApp);
        final TableInfo _existingAgentUpgradeApp = TableInfo.read(_db, "agent_upgrade_app");
        if (!_infoAgentUpgradeApp.equals(_existingAgentUpgradeApp)) {
          return new RoomOpenHelper.ValidationResult(false, "agent_upgrade_app(com.mivarex.bsamagent.core.data.UpgradeApp).\n"
                  + " Expected:\n" + _infoAgentUpgradeApp + "\n"
                  + " Found:\n" + _existingAgentUpgradeApp);
        }
        // Capacity 63 matches the 63 columns put for task_extension below.
        final HashMap<String, TableInfo.Column> _columnsTaskExtension = new HashMap<String, TableInfo.Column>(63);
        _columnsTaskExtension.put("task_key", new TableInfo.Column("task_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the SQL literal text '' including the quotes, because it is
        // compared with the DEFAULT clause as written in the schema.
        _columnsTaskExtension.put("task_analytic_key", new TableInfo.Column("task_analytic_key", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("app_pkg_name", new TableInfo.Column("app_pkg_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("app_icon", new TableInfo.Column("app_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("version_code", new TableInfo.Column("version_code", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("down_url", new TableInfo.Column("down_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Integer defaults are also kept as text, here -1, mirroring DEFAULT -1 in the CREATE
        // statement.
        _columnsTaskExtension.put("report_startup_type", new TableInfo.Column("report_startup_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("downloader_pkg", new TableInfo.Column("downloader_pkg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("page_url", new TableInfo.Column("page_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("sub_from", new TableInfo.Column("sub_from", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("page_position", new TableInfo.Column("page_position", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("tab_name", new TableInfo.Column("tab_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("install_action", new TableInfo.Column("install_action", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("version_name", new TableInfo.Column("version_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("dev_app_id", new TableInfo.Column("dev_app_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("task_finished", new TableInfo.Column("task_finished", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("installed_banner_showed", new TableInfo.Column("installed_banner_showed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("application_type", new TableInfo.Column("application_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("startup_type", new TableInfo.Column("startup_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        // report_id is NOT NULL with no default, so every insert has to provide it.
        _columnsTaskExtension.put("report_id", new TableInfo.Column("report_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // data_source defaults to 1 rather than 0 or -1, matching DEFAULT 1 in createAllTables.
        _columnsTaskExtension.put("data_source", new TableInfo.Column("data_source", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("sence", new TableInfo.Column("sence", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("source_sence", new TableInfo.Column("source_sence", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("is_immersion_on", new TableInfo.Column("is_immersion_on", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("model_name", new TableInfo.Column("model_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("model_type", new TableInfo.Column("model_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("banner_type", new TableInfo.Column("banner_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("list_id", new TableInfo.Column("list_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("model_content_name", new TableInfo.Column("model_content_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("model_content_id", new TableInfo.Column("model_content_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("jump_content_type", new TableInfo.Column("jump_content_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("jump_content_id", new TableInfo.Column("jump_content_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("list_page_name", new TableInfo.Column("list_page_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("list_floor_page_type", new TableInfo.Column("list_floor_page_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("search_key_words", new TableInfo.Column("search_key_words", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("recommend_game", new TableInfo.Column("recommend_game", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("h5_activity_type", new TableInfo.Column("h5_activity_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("h5_activity_id", new TableInfo.Column("h5_activity_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("tags_name", new TableInfo.Column("tags_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("ad_content_type", new TableInfo.Column("ad_content_type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("ad_content_id", new TableInfo.Column("ad_content_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("article_id", new TableInfo.Column("article_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("ad_new_content_id", new TableInfo.Column("ad_new_content_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("ad_id", new TableInfo.Column("ad_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("search_list_pos", new TableInfo.Column("search_list_pos", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("jump_new_content_id", new TableInfo.Column("jump_new_content_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("search_id", new TableInfo.Column("search_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // Like report_id, search_entry is NOT NULL without a default and must be supplied by every
        // insert.
        _columnsTaskExtension.put("search_entry", new TableInfo.Column("search_entry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("scenario_type", new TableInfo.Column("scenario_type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("last_scenario_type", new TableInfo.Column("last_scenario_type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("sub_scenario_type", new TableInfo.Column("sub_scenario_type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("collection_name", new TableInfo.Column("collection_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("host_detail_package_name", new TableInfo.Column("host_detail_package_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("is_beta_test", new TableInfo.Column("is_beta_test", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskExtension.put("x_trace_id", new TableInfo.Column("x_trace_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // pos_index is the last of the 63 columns.
        _columnsTaskExtension.put("pos_index", new TableInfo.Column("pos_index", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskExtension = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskExtension = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskExtension = new TableInfo("task_extension", _columnsTaskExtension, _foreignKeysTaskExtension, _indicesTaskExtension);
        final TableInfo _existingTaskExtension = TableInfo.read(_db, "task_extension");
        if (!_infoTaskExtension.equals(_existingTaskExtension)) {
          // Failure result for task_extension; checks of the later tables are skipped once this
          // one fails.
          return new RoomOpenHelper.ValidationResult(false, "task_extension(com.mivarex.bsamagent.core.data.TaskExtension).\n"
                  + " Expected:\n" + _infoTaskExtension + "\n"
                  + " Found:\n" + _existingTaskExtension);
        }
        // Capacity 19 matches the agent_ud columns; map keys keep the mixed-case spelling used in
        // the SQL.
        final HashMap<String, TableInfo.Column> _columnsAgentUd = new HashMap<String, TableInfo.Column>(19);
        // userId is the only key column of agent_ud.
        _columnsAgentUd.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("ID", new TableInfo.Column("ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("BSID", new TableInfo.Column("BSID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("NickName", new TableInfo.Column("NickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("HeadImg", new TableInfo.Column("HeadImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("HsOpenID", new TableInfo.Column("HsOpenID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable INTEGER, so the not-null flag is false and a stored NULL is accepted.
        _columnsAgentUd.put("GiftCount", new TableInfo.Column("GiftCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("CouponCount", new TableInfo.Column("CouponCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("SubscribeGameCount", new TableInfo.Column("SubscribeGameCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("SubscribeGame", new TableInfo.Column("SubscribeGame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("Blank", new TableInfo.Column("Blank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // FollowCount, FansCount, LikeCount, PostCount and VipLevel are the NOT NULL integers of
        // this table.
        _columnsAgentUd.put("FollowCount", new TableInfo.Column("FollowCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("FansCount", new TableInfo.Column("FansCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("LikeCount", new TableInfo.Column("LikeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("PostCount", new TableInfo.Column("PostCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("UnionID", new TableInfo.Column("UnionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgentUd.put("VipLevel", new TableInfo.Column("VipLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgentUd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgentUd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgentUd = new TableInfo("agent_ud", _columnsAgentUd, _foreignKeysAgentUd, _indicesAgentUd);
        final TableInfo _existingAgentUd = TableInfo.read(_db, "agent_ud");
        if (!_infoAgentUd.equals(_existingAgentUd)) {
          // Failure result for agent_ud.
          return new RoomOpenHelper.ValidationResult(false, "agent_ud(com.mivarex.bsamagent.core.data.SharkUserFile).\n"
                  + " Expected:\n" + _infoAgentUd + "\n"
                  + " Found:\n" + _existingAgentUd);
        }
        // Capacity 13 matches the columns of subscribe_online_game.
        final HashMap<String, TableInfo.Column> _columnsSubscribeOnlineGame = new HashMap<String, TableInfo.Column>(13);
        _columnsSubscribeOnlineGame.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 sits on app_pkg_name, consistent with PRIMARY KEY(app_pkg_name), while
        // msg_id at 0 is not part of the key.
        _columnsSubscribeOnlineGame.put("app_pkg_name", new TableInfo.Column("app_pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("app_icon", new TableInfo.Column("app_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("apk_hash", new TableInfo.Column("apk_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("app_desc", new TableInfo.Column("app_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("app_size", new TableInfo.Column("app_size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("app_version_code", new TableInfo.Column("app_version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("down_url", new TableInfo.Column("down_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("manual_push", new TableInfo.Column("manual_push", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dev_app_id is the only column in this table with a default, the empty-string literal ''.
        _columnsSubscribeOnlineGame.put("dev_app_id", new TableInfo.Column("dev_app_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscribeOnlineGame.put("app_importance", new TableInfo.Column("app_importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscribeOnlineGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscribeOnlineGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscribeOnlineGame = new TableInfo("subscribe_online_game", _columnsSubscribeOnlineGame, _foreignKeysSubscribeOnlineGame, _indicesSubscribeOnlineGame);
        final TableInfo _existingSubscribeOnlineGame = TableInfo.read(_db, "subscribe_online_game");
        if (!_infoSubscribeOnlineGame.equals(_existingSubscribeOnlineGame)) {
          // Failure result for subscribe_online_game.
          return new RoomOpenHelper.ValidationResult(false, "subscribe_online_game(com.mivarex.bsamagent.core.data.SubscribeOnlineGame).\n"
                  + " Expected:\n" + _infoSubscribeOnlineGame + "\n"
                  + " Found:\n" + _existingSubscribeOnlineGame);
        }
        // Capacity 9 matches the columns of game_start_reminder.
        final HashMap<String, TableInfo.Column> _columnsGameStartReminder = new HashMap<String, TableInfo.Column>(9);
        _columnsGameStartReminder.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameStartReminder.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT and nullable here, in contrast to the INTEGER NOT NULL from column of agent_up.
        _columnsGameStartReminder.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameStartReminder.put("app_icon", new TableInfo.Column("app_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameStartReminder.put("app_desc", new TableInfo.Column("app_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameStartReminder.put("start_type", new TableInfo.Column("start_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameStartReminder.put("reminder_times", new TableInfo.Column("reminder_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameStartReminder.put("reminder_type", new TableInfo.Column("reminder_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameStartReminder.put("installed_time", new TableInfo.Column("installed_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameStartReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameStartReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameStartReminder = new TableInfo("game_start_reminder", _columnsGameStartReminder, _foreignKeysGameStartReminder, _indicesGameStartReminder);
        final TableInfo _existingGameStartReminder = TableInfo.read(_db, "game_start_reminder");
        if (!_infoGameStartReminder.equals(_existingGameStartReminder)) {
          // Failure result for game_start_reminder, the last table checked.
          return new RoomOpenHelper.ValidationResult(false, "game_start_reminder(com.mivarex.bsamagent.core.data.GameStartReminder).\n"
                  + " Expected:\n" + _infoGameStartReminder + "\n"
                  + " Found:\n" + _existingGameStartReminder);
        }
        // Reached only when all six tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs restoring after migration, so this hook is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "078287f86bf4535647e923b5f5dfa400", "97f7a2e014da91a03c4bf54bb88369fb");
    // The platform helper receives the database name from the configuration and the Room callback
    // built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Uses whichever open-helper factory the configuration holds, so the storage backend is chosen
    // by the caller who builds the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Supplies the tracker that turns writes to the listed tables into change notifications for
   * observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are registered, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The six names must match the tables created above; a table missing here would never report
    // changes to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "agent_up","agent_upgrade_app","task_extension","agent_ud","subscribe_online_game","game_start_reminder");
  }

  /**
   * Deletes every row from all six tables while keeping their schema.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block on disk work.
    super.assertNotMainThread();
    // Opening the writable database may first trigger create, migrate and validate through the
    // callback above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `agent_up`");
      _db.execSQL("DELETE FROM `agent_upgrade_app`");
      _db.execSQL("DELETE FROM `task_extension`");
      _db.execSQL("DELETE FROM `agent_ud`");
      _db.execSQL("DELETE FROM `subscribe_online_game`");
      _db.execSQL("DELETE FROM `game_start_reminder`");
      // Without this mark endTransaction would roll back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction is always closed and the lock released.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies logged pages back into the main file; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller holds an outer transaction
      // the compaction is skipped and only the rows are cleared.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the same user-profile DAO on every call, building it on first use with this database
   * as its backing store.
   */
  @Override
  public AgentUserProfileDao agentUserProfileDao() {
    // Fast path with no lock once the DAO exists.
    if (_agentUserProfileDao != null) {
      return _agentUserProfileDao;
    } else {
      // Locks on the database instance, which the other five accessors also use, so only one DAO
      // is being built at a time.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and acquiring the lock; without it two instances could be created.
        if(_agentUserProfileDao == null) {
          _agentUserProfileDao = new AgentUserProfileDao_Impl(this);
        }
        // Returned inside the lock so the caller receives the instance that is stored in the
        // field.
        return _agentUserProfileDao;
      }
    }
  }

  /**
   * Same lazy, double-checked construction as agentUserProfileDao, for the upgrade-app DAO.
   */
  @Override
  public AgentUpgradeAppDao agentUpgradeAppDao() {
    if (_agentUpgradeAppDao != null) {
      return _agentUpgradeAppDao;
    } else {
      synchronized(this) {
        if(_agentUpgradeAppDao == null) {
          _agentUpgradeAppDao = new AgentUpgradeAppDao_Impl(this);
        }
        return _agentUpgradeAppDao;
      }
    }
  }

  /**
   * Same lazy, double-checked construction, for the task extension DAO.
   */
  @Override
  public AgentTaskExtensionDao agentTaskExtensionDao() {
    if (_agentTaskExtensionDao != null) {
      return _agentTaskExtensionDao;
    } else {
      synchronized(this) {
        if(_agentTaskExtensionDao == null) {
          _agentTaskExtensionDao = new AgentTaskExtensionDao_Impl(this);
        }
        return _agentTaskExtensionDao;
      }
    }
  }

  /**
   * Same lazy, double-checked construction, for the user data DAO.
   */
  @Override
  public AgentUserDataDao agentUserDataDao() {
    if (_agentUserDataDao != null) {
      return _agentUserDataDao;
    } else {
      synchronized(this) {
        if(_agentUserDataDao == null) {
          _agentUserDataDao = new AgentUserDataDao_Impl(this);
        }
        return _agentUserDataDao;
      }
    }
  }

  /**
   * Same lazy, double-checked construction, for the subscribed online game DAO.
   */
  @Override
  public AgentSubscribeOnlineGameDao agentSubscribeOnlineGameDao() {
    if (_agentSubscribeOnlineGameDao != null) {
      return _agentSubscribeOnlineGameDao;
    } else {
      synchronized(this) {
        if(_agentSubscribeOnlineGameDao == null) {
          _agentSubscribeOnlineGameDao = new AgentSubscribeOnlineGameDao_Impl(this);
        }
        return _agentSubscribeOnlineGameDao;
      }
    }
  }

  /**
   * Same lazy, double-checked construction, for the game start reminder DAO.
   */
  @Override
  public AgentGameStartReminderDao agentGameStartReminderDao() {
    if (_agentGameStartReminderDao != null) {
      return _agentGameStartReminderDao;
    } else {
      synchronized(this) {
        if(_agentGameStartReminderDao == null) {
          // Built with this database so its queries and writes go through the helper and
          // invalidation tracker set up above.
          _agentGameStartReminderDao = new AgentGameStartReminderDao_Impl(this);
        }
        return _agentGameStartReminderDao;
      }
    }
  }
}
