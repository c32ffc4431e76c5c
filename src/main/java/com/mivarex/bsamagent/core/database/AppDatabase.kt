/*
 * Builds the app's single Room database and carries its schema from any earlier version up to 26.
 * getInstance creates one shared instance under a lock, registering a creation callback and a
 * chain of migrations. Each migration moves the schema up one version, and Room runs them in
 * sequence from whatever version is installed. When the database file is newly created, the
 * callback looks for an older database file in the same folder and copies its user rows and
 * upgrade-app rows across. The class also exposes DAO accessors and three raw-SQL helpers that
 * delete or update rows of agent_upgrade_app.
 */
package com.mivarex.bsamagent.core.database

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
import com.mivarex.bsamagent.core.data.GameStartReminder
import com.mivarex.bsamagent.core.data.SharkUserFile
import com.mivarex.bsamagent.core.data.SubscribeOnlineGame
import com.mivarex.bsamagent.core.data.TaskExtension
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.database.dao.AgentGameStartReminderDao
import com.mivarex.bsamagent.core.database.dao.AgentSubscribeOnlineGameDao
import com.mivarex.bsamagent.core.database.dao.AgentTaskExtensionDao
import com.mivarex.bsamagent.core.database.dao.AgentUpgradeAppDao
import com.mivarex.bsamagent.core.database.dao.AgentUserDataDao
import com.mivarex.bsamagent.core.database.dao.AgentUserProfileDao
import java.io.File

/**
 * version must equal the end version of the last registered migration (here 25→26). Any change to
 * an entity's columns needs a version bump and a matching migration, or Room rejects the existing
 * file when it opens it.
 */
@Database(entities =
arrayOf(SharkUserFile::class,
        UpgradeApp::class,
        GameStartReminder::class,
        TaskExtension::class,
        UserProfile::class,
        SubscribeOnlineGame::class),
        version = 26,
        exportSchema = false)
/**
 * Room generates the concrete subclass; callers only get instances through getInstance.
 */
abstract class AppDatabase : RoomDatabase() {
    companion object {

        /**
         * File name of the current database; the old database is looked up as a sibling file in
         * the same directory.
         */
        private const val DATABASE_NAME = "bsam-core-db"
        /**
         * Although named as a table, this is used as the file name of the old database, both in
         * checkOldDatabase and when the callback opens it.
         */
        const val OLD_TABLE_NAME = "bsam-agent-db"
        const val TAG = "CoreAppDatabase"
        /**
         * Written and read only inside synchronized(lock), so every caller sees the one built
         * instance.
         */
        private var instance: AppDatabase? = null
        private val lock = Any()

        /**
         * The first call builds the database and every later call returns that same object, so the
         * context argument matters only on the first call.
         */
        fun getInstance(context: Context): AppDatabase {
            return synchronized(lock) {
                if (instance == null) {
                    // The application context is used so that the long-lived singleton holds no
                    // reference to the caller's Activity or Service.
                    instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                            .addCallback(CALLBACK)
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_5_6)
                            .addMigrations(MIGRATION_6_7)
                            .addMigrations(MIGRATION_7_8)
                            .addMigrations(MIGRATION_8_9)
                            .addMigrations(MIGRATION_9_10)
                            .addMigrations(MIGRATION_10_11)
                            .addMigrations(MIGRATION_11_12)
                            .addMigrations(MIGRATION_12_13)
                            .addMigrations(MIGRATION_13_14)
                            .addMigrations(MIGRATION_14_15)
                            .addMigrations(MIGRATION_15_16)
                            .addMigrations(MIGRATION_16_17)
                            .addMigrations(MIGRATION_17_18)
                            .addMigrations(MIGRATION_18_19)
                            .addMigrations(MIGRATION_19_20)
                            .addMigrations(MIGRATION_20_21)
                            .addMigrations(MIGRATION_21_22)
                            .addMigrations(MIGRATION_22_23)
                            .addMigrations(MIGRATION_23_24)
                            .addMigrations(MIGRATION_24_25)
                            .addMigrations(MIGRATION_25_26)
                            .build()
                }
                // Because synchronized is inline, this return exits getInstance directly with the
                // non-null instance built above.
                return instance!!
            }
        }


        // On first creation, copies rows over from the old agent database if it exists
        private val CALLBACK = object : RoomDatabase.Callback() {
            // Room calls this only when it creates the database file from scratch, never on
            // upgrades. Its tables therefore already have the version 26 shape, so the copy must
            // supply values for columns the old file lacks.
            override fun onCreate(db: SupportSQLiteDatabase) {
                // The base implementation is called first; the copy below then runs on the freshly
                // created schema.
                super.onCreate(db)
                // The old file is detected only by its presence next to the new file; nothing here
                // deletes it after copying.
                val hasOldDb = checkOldDatabase(db)
                Log.d(TAG, "onCreate, has old db: $hasOldDb")
                if (hasOldDb) {
                    // Declared outside the try so the finally block can close it even if opening
                    // or querying fails part way.
                    var oldDatabase: SQLiteDatabase? = null
                    // The same name is used to read from the old file and to insert into the new
                    // one, so the two tables must share this name and these column names.
                    val tableName = "agent_up"
                    try {
                        // Resolves the old file in the directory holding the new database, the
                        // same place checkOldDatabase checked.
                        val dbFile = File(File(db.path).parent, OLD_TABLE_NAME)
                        oldDatabase = SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READWRITE)

                        // Order matters: the loop below addresses these by index, reading index 0
                        // as a Long, index 10 as an Int and the rest as strings.
                        val columns = arrayOf("uid", "auth_token", "bs_id", "bs_open_id", "reg_id", "access_token", "nickname", "avatar_url", "country_code", "phone", "from")
                        // Indexes 8, 11, 14 and 15 are read as Int and the rest as String,
                        // matching the INTEGER and TEXT columns of agent_upgrade_app.
                        val columnsUpdateApp = arrayOf("app_pkg_name", "app_name", "app_icon", "apk_hash", "app_size", "app_provider", "app_brief", "app_change_log", "app_version_code", "app_version_name", "down_url", "down_src_1", "update_time", "local_version", "ignore", "is_force_update")
                        if (oldDatabase != null) {
                            // This query sits outside the inner try, so if the old file has no
                            // agent_up table its SQLiteException goes to the outer catch and the
                            // upgrade-app copy is skipped as well.
                            val cursor = oldDatabase!!.query(tableName, null, null, null, null, null, null)
                            try {
                                // An empty old table leaves moveToFirst false, so nothing is
                                // inserted and the code goes straight to the second table.
                                if (cursor.moveToFirst()) {
                                    Log.i(TAG, "to migrate old data")
                                    do {
                                        val values = ContentValues()
                                        values.put(columns[0], cursor.getLong(cursor.getColumnIndex(columns[0])))
                                        values.put(columns[1], cursor.getString(cursor.getColumnIndex(columns[1])))
                                        values.put(columns[2], cursor.getString(cursor.getColumnIndex(columns[2])))
                                        values.put(columns[3], cursor.getString(cursor.getColumnIndex(columns[3])))
                                        values.put(columns[4], cursor.getString(cursor.getColumnIndex(columns[4])))
                                        values.put(columns[5], cursor.getString(cursor.getColumnIndex(columns[5])))
                                        values.put(columns[6], cursor.getString(cursor.getColumnIndex(columns[6])))
                                        values.put(columns[7], cursor.getString(cursor.getColumnIndex(columns[7])))
                                        values.put(columns[8], cursor.getString(cursor.getColumnIndex(columns[8])))
                                        values.put(columns[9], cursor.getString(cursor.getColumnIndex(columns[9])))
                                        // The from column is copied as an integer value.
                                        values.put(columns[10], cursor.getInt(cursor.getColumnIndex(columns[10])))
                                        // union_id came in with the 6→7 migration; copied rows get
                                        // an empty string instead of null.
                                        values.put("union_id", "")
                                        // With CONFLICT_ABORT a row whose primary key already
                                        // exists throws. That exception lands in the catch below
                                        // and ends the loop at that row.
                                        db.insert(tableName, SQLiteDatabase.CONFLICT_ABORT, values)
                                    } while (cursor.moveToNext())
                                }
                            } catch (e: Exception) {
                                // Any failure while reading or inserting stops copying this table
                                // at the failing row, but execution still continues to the
                                // upgrade-app copy.
                                e.printStackTrace()
                            } finally {
                                // Closed in finally so the cursor is released whether the loop
                                // finished or threw.
                                cursor.close()
                            }
                            // As with the first query, a missing agent_upgrade_app table in the
                            // old file throws outside the inner try and is handled by the outer
                            // catch.
                            val cursor2 = oldDatabase!!.query("agent_upgrade_app", null, null, null, null, null, null)
                            try {
                                if (cursor2.moveToFirst()) {
                                    Log.i(TAG, "to migrate old updates apps data")
                                    do {
                                        val values = ContentValues()
                                        // app_pkg_name is the primary key of agent_upgrade_app, so
                                        // two old rows with the same package would make the second
                                        // insert abort the loop.
                                        values.put(columnsUpdateApp[0], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[0])))
                                        values.put(columnsUpdateApp[1], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[1])))
                                        values.put(columnsUpdateApp[2], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[2])))
                                        values.put(columnsUpdateApp[3], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[3])))
                                        values.put(columnsUpdateApp[4], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[4])))
                                        values.put(columnsUpdateApp[5], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[5])))
                                        values.put(columnsUpdateApp[6], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[6])))
                                        values.put(columnsUpdateApp[7], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[7])))
                                        values.put(columnsUpdateApp[8], cursor2.getInt(cursor2.getColumnIndex(columnsUpdateApp[8])))
                                        values.put(columnsUpdateApp[9], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[9])))
                                        values.put(columnsUpdateApp[10], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[10])))
                                        values.put(columnsUpdateApp[11], cursor2.getInt(cursor2.getColumnIndex(columnsUpdateApp[11])))
                                        values.put(columnsUpdateApp[12], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[12])))
                                        values.put(columnsUpdateApp[13], cursor2.getString(cursor2.getColumnIndex(columnsUpdateApp[13])))
                                        values.put(columnsUpdateApp[14], cursor2.getInt(cursor2.getColumnIndex(columnsUpdateApp[14])))
                                        values.put(columnsUpdateApp[15], cursor2.getInt(cursor2.getColumnIndex(columnsUpdateApp[15])))
                                        // Columns the old table lacks get the defaults their migrations give.
                                        values.put("app_id", 0)
                                        // update_rate and popup_type are filled with 0, the same
                                        // default that the 19→20 migration gives.
                                        values.put("update_rate", 0)
                                        values.put("popup_type", 0)
                                        // app_type is filled with 0, matching the default added by
                                        // the 22→23 migration.
                                        values.put("app_type", 0)
                                        db.insert("agent_upgrade_app", SQLiteDatabase.CONFLICT_ABORT, values)
                                    } while (cursor2.moveToNext())
                                }
                            } catch (e: Exception) {
                                // Only this table's copy stops here; rows inserted before the
                                // failure are not removed by this code.
                                e.printStackTrace()
                            } finally {
                                cursor2.close()
                            }
                        }
                    } catch (e: SQLiteException) {
                        // Catches failures to open or query the old file, such as a missing table,
                        // so that creating the new database still goes ahead.
                        e.printStackTrace()
                    } finally {
                        // The safe call skips closing when openDatabase threw before assigning.
                        oldDatabase?.close()
                    }
                }
            }
        }

        /**
         * Returns true only when a file named OLD_TABLE_NAME exists in the same directory as the
         * new database file; a null parent directory yields false.
         */
        fun checkOldDatabase(db: SupportSQLiteDatabase): Boolean {
            Log.i(TAG, "checkOldDatabase")
            val dbParent = File(db.path).parent
            return dbParent?.let {
                val dbFile = File(it, OLD_TABLE_NAME)
                // This return exits checkOldDatabase from inside the let block, so the elvis false
                // applies only when parent is null.
                return dbFile.exists()
            } ?: false
        }


        /**
         * Makes no schema change; it exists so Room has a registered path from version 1 to 2 and
         * can carry on up the chain.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 1-->2")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 2-->3")
                // IF NOT EXISTS leaves an already present table untouched. The package name is the
                // primary key, so there is at most one row per package.
                database.execSQL("CREATE TABLE IF NOT EXISTS `agent_upgrade_app` (`app_pkg_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `app_icon` TEXT NOT NULL, `apk_hash` TEXT, `app_size` TEXT NOT NULL, `app_provider` TEXT, `app_brief` TEXT, `app_change_log` TEXT, `app_version_code` INTEGER NOT NULL, `app_version_name` TEXT NOT NULL, `down_url` TEXT, `down_src_1` INTEGER NOT NULL, `update_time` TEXT, `local_version` TEXT, `ignore` INTEGER NOT NULL, `is_force_update` INTEGER NOT NULL, PRIMARY KEY(`app_pkg_name`))")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 3-->4")
                // task_key is the primary key, so each task has at most one extension row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `task_extension` (`task_key` TEXT NOT NULL, `page_url` TEXT NOT NULL, `install_type` INTEGER NOT NULL, `install_action` INTEGER NOT NULL, PRIMARY KEY(`task_key`))")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 4-->5")
                // SQLite only adds a NOT NULL column when a non-null default is given; existing
                // rows take the empty string or 0 defined here.
                database.execSQL("ALTER TABLE task_extension ADD COLUMN app_pkg_name TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE task_extension ADD COLUMN app_name TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE task_extension ADD COLUMN app_icon TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE task_extension ADD COLUMN down_url TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE task_extension ADD COLUMN downloader_pkg TEXT NOT NULL DEFAULT ''")

                database.execSQL("ALTER TABLE task_extension ADD COLUMN task_finished INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE task_extension ADD COLUMN installed_banner_showed INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 5-->6")
                // Existing rows get application_type 0.
                database.execSQL("ALTER TABLE `task_extension` ADD COLUMN `application_type` INTEGER NOT NULL DEFAULT 0")

            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 6-->7")
                // Added as nullable with no default, so rows already present read union_id as
                // null.
                database.execSQL("ALTER TABLE `agent_up` ADD COLUMN `union_id` TEXT")
            }
        }

        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 7-->8")
                // Creates the user-data table keyed by userId. Only FollowCount, FansCount,
                // LikeCount and PostCount are NOT NULL among the counters; the rest may be null.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `agent_ud` (`userId` INTEGER NOT NULL, " +
                            "`ID` TEXT, `BSID` TEXT, `NickName` TEXT, `HeadImg` " +
                            "TEXT, `HsOpenID` TEXT, `Phone` TEXT, `CountryCode` TEXT, " +
                            "`GiftCount` INTEGER, `CouponCount` INTEGER, `SubscribeGameCount` " +
                            "INTEGER, `SubscribeGame` TEXT, `Blank` INTEGER, " +
                            "`FollowCount` INTEGER NOT NULL, `FansCount` INTEGER NOT NULL, " +
                            "`LikeCount` INTEGER NOT NULL, `PostCount` INTEGER NOT NULL, " +
                            "`UnionID` TEXT, PRIMARY KEY(`userId`))"
                )
            }
        }

        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 8-->9")
                // This column is not carried into the table rebuilt by the 15→16 migration, so its
                // values are lost at that step.
                database.execSQL("ALTER TABLE `task_extension` ADD COLUMN `download_scene` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 9-->10")
                database.execSQL("ALTER TABLE `agent_upgrade_app` ADD COLUMN `app_id` INTEGER NOT NULL DEFAULT 0")
                // Both tables get app_id, with 0 as the value for existing rows.
                database.execSQL("ALTER TABLE `task_extension` ADD COLUMN `app_id` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 10-->11")
                // Existing rows get startup_type -1 and, on the lines below, data_source 1; the
                // remaining new columns default to an empty string or 0.
                database.execSQL("ALTER TABLE task_extension ADD COLUMN startup_type INTEGER NOT NULL DEFAULT -1")
                database.execSQL("ALTER TABLE `task_extension` ADD COLUMN report_id VARCHAR NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `task_extension` ADD COLUMN value_page VARCHAR NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `task_extension` ADD COLUMN data_source INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE `task_extension` ADD COLUMN sence INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `task_extension` ADD COLUMN source_sence INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 11-->12")
                // Existing user rows start at VipLevel 0.
                database.execSQL("ALTER TABLE agent_ud ADD COLUMN VipLevel INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 12-->13")
                database.execSQL(" ALTER TABLE task_extension ADD COLUMN is_immersion_on INTEGER NOT NULL DEFAULT 0 ")
            }
        }

        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 13-->14")
                // Keyed by package name, so one subscription row per game package; manual_push is
                // the only nullable integer.
                database.execSQL("CREATE TABLE IF NOT EXISTS `subscribe_online_game` (`app_pkg_name` TEXT NOT NULL, `msg_id` TEXT NOT NULL, `app_id` INTEGER NOT NULL, `app_name` TEXT NOT NULL, `app_icon` TEXT NOT NULL, `apk_hash` TEXT, `app_desc` TEXT, `app_size` TEXT NOT NULL, `app_version_code` INTEGER NOT NULL, `down_url` TEXT NOT NULL, `manual_push` INTEGER, PRIMARY KEY(`app_pkg_name`))")
            }
        }

        private val MIGRATION_14_15 = object : Migration(14,15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 14-->15")
                // One reminder row per package_name; from, app_desc are the only nullable columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS `game_start_reminder` (`package_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `from` TEXT, `app_icon` TEXT NOT NULL, `app_desc` TEXT, `start_type` INTEGER NOT NULL, `reminder_times` INTEGER NOT NULL, `reminder_type` INTEGER NOT NULL, `installed_time` INTEGER NOT NULL, PRIMARY KEY(`package_name`))")
            }

        }
        private val MIGRATION_15_16 = object : Migration(15,16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The task table is rebuilt instead of altered so that the install_type column can
                // take the new name report_startup_type and the column set can change, which ADD
                // COLUMN alone cannot do.
                Log.i(TAG, "migrate: 15-->16")
                //1:创建 task_extension_temp 表
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `task_extension_temp` ( "
                    + "`task_key` TEXT NOT NULL,  "
                    + "`task_analytic_key` TEXT NOT NULL DEFAULT '',  "
                    + "`app_pkg_name` TEXT NOT NULL,  "
                    + "`app_name` TEXT NOT NULL,  "
                    + "`app_icon` TEXT NOT NULL,  "
                    + "`version_code` TEXT NOT NULL DEFAULT '',  "
                    + "`down_url` TEXT NOT NULL,  "
                    + "`report_startup_type` INTEGER NOT NULL DEFAULT -1,  "
                    + "`downloader_pkg` TEXT NOT NULL,  "  //下载器
                    + "`page_url` TEXT NOT NULL, "

                    + "`sub_from` TEXT NOT NULL DEFAULT '', "
                    + "`page_position` TEXT NOT NULL DEFAULT '', "
                    + "`tab_name` TEXT NOT NULL DEFAULT '', "
                    + "`install_action` INTEGER NOT NULL DEFAULT -1, "

                    + "`app_id` INTEGER NOT NULL DEFAULT -1, "
                    + "`version_name` TEXT NOT NULL DEFAULT '', "
                    + "`dev_app_id` TEXT NOT NULL DEFAULT '', " //开发者AppId
                    + "`task_finished` INTEGER NOT NULL DEFAULT 0, "
                    + "`installed_banner_showed` INTEGER NOT NULL DEFAULT 0, "
                            + "`application_type` INTEGER NOT NULL DEFAULT 0, "
                            + "`startup_type` INTEGER NOT NULL DEFAULT -1, "

                            + "`report_id` TEXT NOT NULL, "
                            + "`data_source` INTEGER NOT NULL DEFAULT 1, "
                            + "`sence` INTEGER NOT NULL DEFAULT 0, "
                            + "`source_sence` INTEGER NOT NULL DEFAULT 0, "
                            + "`is_immersion_on` INTEGER NOT NULL DEFAULT 0, "
                            + "`collection_id` INTEGER NOT NULL DEFAULT -1, "
                            + "`model_id` INTEGER NOT NULL DEFAULT -1, "
                            + "`model_name` TEXT NOT NULL DEFAULT '', "
                            + "`model_type` INTEGER NOT NULL DEFAULT -1, "
                            + "`banner_type` INTEGER NOT NULL DEFAULT -1, "
                            + "`list_id` INTEGER NOT NULL DEFAULT -1, "
                            + "`model_content_name` TEXT NOT NULL DEFAULT '', "
                            + "`model_content_id` INTEGER NOT NULL DEFAULT -1, "
                            + "`jump_content_type` INTEGER NOT NULL DEFAULT -1, "
                            + "`jump_content_id` INTEGER NOT NULL DEFAULT -1, "
                            + "`list_page_name` TEXT NOT NULL DEFAULT '', "
                            + "`list_floor_page_type` INTEGER NOT NULL DEFAULT -1, "
                            + "`search_key_words` TEXT NOT NULL DEFAULT '', "
                            + "`recommend_game` INTEGER NOT NULL DEFAULT 0, "
                            + "`h5_activity_type` INTEGER NOT NULL DEFAULT -1, "
                            + "`h5_activity_id` TEXT NOT NULL DEFAULT '', "
                            + "`tags_name` TEXT NOT NULL DEFAULT '', "
                            + "`ad_content_type` TEXT NOT NULL DEFAULT '', "
                            + "`ad_content_id` INTEGER NOT NULL DEFAULT -1, "
                            + "`post_id` INTEGER NOT NULL DEFAULT -1, "
                            + "`article_id` INTEGER NOT NULL DEFAULT -1, "

                            + "PRIMARY KEY(`task_key`))"
                )

                // Columns are matched by position: install_type, seventh in the SELECT, fills
                // report_startup_type. Columns not listed, such as task_analytic_key or
                // version_code, take their defaults, while download_scene has no target and is
                // dropped.
                database.execSQL(
                    " INSERT INTO task_extension_temp (task_key,app_pkg_name,app_name,app_icon,down_url,page_url,report_startup_type,install_action,downloader_pkg,app_id,task_finished,installed_banner_showed,application_type,startup_type,report_id,data_source,sence,source_sence,is_immersion_on)" +
                            " SELECT task_key,app_pkg_name,app_name,app_icon,down_url,page_url,install_type,install_action,downloader_pkg,app_id,task_finished,installed_banner_showed,application_type,startup_type,report_id,data_source,sence,source_sence,is_immersion_on " +
                            " FROM task_extension "
                )
                // Runs only after the copy, so the rows already sit in the temp table when the old
                // table goes away.
                database.execSQL("DROP TABLE `task_extension`")
                // The rename gives the rebuilt table the name the entity and later migrations
                // expect.
                database.execSQL(" ALTER  TABLE `task_extension_temp`  RENAME to `task_extension`")

                // The new upgrade-app column is nullable with default '', unlike most columns
                // added later.
                database.execSQL(" ALTER TABLE agent_upgrade_app ADD COLUMN dev_app_id TEXT DEFAULT ''")
            }

        }
        private val MIGRATION_16_17 = object : Migration(16,17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 16-->17")
                // The two new id columns are TEXT and default to an empty string, while ad_id and
                // search_list_pos below default to -1.
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `ad_new_content_id` TEXT NOT NULL DEFAULT '' ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `jump_new_content_id` TEXT NOT NULL DEFAULT '' ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `ad_id` INTEGER NOT NULL DEFAULT -1 ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `search_list_pos` INTEGER NOT NULL DEFAULT -1 ")
            }
        }

        private val MIGRATION_17_18 = object : Migration(17,18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 17-->18")
                // Existing tasks get an empty search_id and search_entry -1.
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `search_id` TEXT NOT NULL DEFAULT ''")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `search_entry` INTEGER NOT NULL DEFAULT -1 ")
            }
        }

        private val MIGRATION_18_19 = object : Migration(18,19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 18-->19")
                // Existing tasks get an empty msg_id.
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `msg_id` TEXT NOT NULL DEFAULT '' ")

            }
        }

        //新增 update_rate，popup_type
        private val MIGRATION_19_20 = object : Migration(19,20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 19-->20")
                // Both columns are NOT NULL with 0 as the default, which the onCreate copy also
                // uses for rows from the old file.
                database.execSQL(" ALTER TABLE `agent_upgrade_app` ADD COLUMN `update_rate` INTEGER NOT NULL DEFAULT 0 ")
                database.execSQL(" ALTER TABLE `agent_upgrade_app` ADD COLUMN `popup_type` INTEGER NOT NULL DEFAULT 0 ")
            }
        }

        private val MIGRATION_20_21 = object : Migration(20,21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 20-->21")
                // NOT NULL with an empty-string default, unlike the nullable dev_app_id added to
                // agent_upgrade_app at 15→16.
                database.execSQL(" ALTER TABLE `subscribe_online_game` ADD COLUMN `dev_app_id` TEXT NOT NULL DEFAULT '' ")
            }
        }

        private val MIGRATION_21_22 = object : Migration(21,22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 21-->22")
                // Existing subscriptions get app_importance 0.
                database.execSQL(" ALTER TABLE `subscribe_online_game` ADD COLUMN `app_importance` INTEGER NOT NULL DEFAULT 0 ")
            }
        }

        private val MIGRATION_22_23 = object : Migration(22,23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 22-->23")
                // Existing upgrade rows get app_type 0.
                database.execSQL(" ALTER TABLE `agent_upgrade_app` ADD COLUMN `app_type` INTEGER NOT NULL DEFAULT 0 ")
            }
        }

        private val MIGRATION_23_24 = object : Migration(23,24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 23-->24")
                // The five TEXT columns default to an empty string, and resource_id and
                // is_beta_test default to 0.
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `scenario_type` TEXT NOT NULL DEFAULT '' ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `last_scenario_type` TEXT NOT NULL DEFAULT '' ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `sub_scenario_type` TEXT NOT NULL DEFAULT '' ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `collection_name` TEXT NOT NULL DEFAULT '' ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `host_detail_package_name` TEXT NOT NULL DEFAULT '' ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `resource_id` INTEGER NOT NULL DEFAULT 0 ")
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `is_beta_test` INTEGER NOT NULL DEFAULT 0 ")
            }
        }

        private val MIGRATION_24_25 = object : Migration(24,25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 24-->25")
                // Existing tasks get an empty x_trace_id.
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `x_trace_id` TEXT NOT NULL DEFAULT '' ")

            }
        }
        private val MIGRATION_25_26 = object : Migration(25,26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i(TAG, "migrate: 25-->26")
                // Last step of the chain; its end version 26 is the one declared in @Database.
                database.execSQL(" ALTER TABLE `task_extension` ADD COLUMN `pos_index` INTEGER NOT NULL DEFAULT -1 ")

            }
        }

    }



    /**
     * Room generates each DAO accessor's implementation; each one returns the DAO bound to this
     * database.
     */
    abstract fun agentUserDataDao(): AgentUserDataDao

    abstract fun agentUpgradeAppDao(): AgentUpgradeAppDao

    abstract fun agentGameStartReminderDao(): AgentGameStartReminderDao

    abstract fun agentTaskExtensionDao(): AgentTaskExtensionDao

    abstract fun agentUserProfileDao(): AgentUserProfileDao

    abstract fun agentSubscribeOnlineGameDao(): AgentSubscribeOnlineGameDao

    /**
     * Builds one placeholder per package and binds each package name as a parameter. For
     * ["a","b","c"] the builder reads "?,?,?," and after trimming becomes "?,?,?", with bindings
     * 1→a, 2→b, 3→c.
     */
    fun deleteUpgradeAppWithPkg(apps: ArrayList<String>) {
        val builder = StringBuilder()
        apps.forEach {
            builder.append("?").append(",")
        }

        if (builder.isNotEmpty()) {
            // Removes the trailing comma the loop leaves; an empty list skips this and produces
            // "in ()", which SQLite accepts and which matches no rows.
            builder.deleteCharAt(builder.lastIndex)
        }
        // Room's compileStatement runs on the calling thread against the writable database and
        // rejects calls from the main thread unless main-thread queries were allowed.
        compileStatement("DELETE FROM agent_upgrade_app WHERE `app_pkg_name` in (${builder})")
                .apply { apps.forEachIndexed { index, pkg -> bindString(index + 1, pkg) } }
                .execute()
    }

    fun deleteUpgradeAppWithIgnored(ignored: Int) {
        // The integer is placed straight into the SQL text, so every row whose ignore flag equals
        // it is deleted, for example all rows with ignore = 1.
        compileStatement("DELETE FROM agent_upgrade_app WHERE `ignore` = $ignored").execute()
    }

    fun updateIgnoreState(pkg: String, ignored: Int) {
        // Only the package name is bound as a parameter; if no row has that package, the update
        // changes nothing.
        compileStatement(
            "UPDATE agent_upgrade_app SET `ignore` = $ignored WHERE `app_pkg_name` = ? ")
                .apply { bindString(1, pkg) }
                .execute()

    }

}
