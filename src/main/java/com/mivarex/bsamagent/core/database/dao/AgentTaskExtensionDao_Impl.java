/*
 * Persists TaskExtension records in the SQLite table task_extension through Room's RoomDatabase,
 * implementing AgentTaskExtensionDao with insert, delete, two single-column updates and three
 * reads. Writes go through an insertion adapter that binds all 63 columns, a deletion adapter
 * keyed on task_key, and three reusable statements for deleting by key and updating one column.
 * Each write runs inside its own transaction on the shared database object. Reads acquire a pooled
 * query, open a cursor, resolve every column index by name and turn each row into a TaskExtension
 * with one positional constructor call. The INSERT column list, the bind positions and the
 * constructor argument order must stay in step with each other.
 */
package com.mivarex.bsamagent.core.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.bsamagent.core.data.TaskExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method first checks Room's rule against blocking calls inside a suspending
 * transaction. Each write method then opens an explicit transaction, so an exception thrown before
 * setTransactionSuccessful leaves the table as it was once endTransaction runs in the finally
 * block. Read methods open no transaction of their own. All methods build their objects from this
 * class's fields and hold no other state between calls.
 */
public final class AgentTaskExtensionDao_Impl implements AgentTaskExtensionDao {
  /**
   * Database that every adapter and shared statement below is tied to. It supplies the
   * transactions and cursors, so all methods share its connection and transaction state, and a
   * write made inside a caller's outer transaction is only committed when that outer transaction
   * commits.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement. Both insert and insertAll use this one instance, so the
   * single-row and batch paths always write the same 63 columns in the same order.
   */
  private final EntityInsertionAdapter<TaskExtension> __insertionAdapterOfTaskExtension;

  /**
   * Deletes by the entity's task_key alone. None of the other columns of the passed object take
   * part, so two objects with equal keys but different contents remove the same rows.
   */
  private final EntityDeletionOrUpdateAdapter<TaskExtension> __deletionAdapterOfTaskExtension;

  /**
   * Reusable DELETE that takes a raw key string instead of an entity. Its acquire and release
   * calls in removeExtension(String) let one statement object serve repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveExtension;

  /**
   * Reusable UPDATE for the installed_banner_showed flag. updateBannerShowed binds the flag first
   * and the key second, matching the placeholder order in its SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBannerShowed;

  /**
   * Reusable UPDATE for the task_finished column. It is shared by all callers of
   * updateTaskFinished and is returned after each use through release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskFinished;

  /**
   * The constructor only assigns fields and creates anonymous adapter objects. No SQL below runs
   * until a method acquires one of these statements, so building the DAO does not touch the table.
   */
  public AgentTaskExtensionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskExtension = new EntityInsertionAdapter<TaskExtension>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that breaks a unique or primary key constraint of the table
        // makes SQLite delete the clashing row before inserting, so a repeat insert overwrites
        // every column instead of throwing. The 63 question marks are filled purely by position in
        // bind below, in exactly this column order. Adding a column means extending this list,
        // adding one placeholder and adding one bind call at the matching index.
        return "INSERT OR REPLACE INTO `task_extension` (`task_key`,`task_analytic_key`,`app_pkg_name`,`app_name`,`app_icon`,`version_code`,`down_url`,`report_startup_type`,`downloader_pkg`,`page_url`,`sub_from`,`page_position`,`tab_name`,`install_action`,`app_id`,`version_name`,`dev_app_id`,`task_finished`,`installed_banner_showed`,`application_type`,`startup_type`,`report_id`,`data_source`,`sence`,`source_sence`,`is_immersion_on`,`collection_id`,`model_id`,`model_name`,`model_type`,`banner_type`,`list_id`,`model_content_name`,`model_content_id`,`jump_content_type`,`jump_content_id`,`list_page_name`,`list_floor_page_type`,`search_key_words`,`recommend_game`,`h5_activity_type`,`h5_activity_id`,`tags_name`,`ad_content_type`,`ad_content_id`,`post_id`,`article_id`,`ad_new_content_id`,`ad_id`,`search_list_pos`,`jump_new_content_id`,`search_id`,`search_entry`,`msg_id`,`scenario_type`,`last_scenario_type`,`sub_scenario_type`,`collection_name`,`host_detail_package_name`,`resource_id`,`is_beta_test`,`x_trace_id`,`pos_index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExtension value) {
        // A null task key is stored as NULL. Every lookup in this class compares task_key with =,
        // and a comparison with NULL is never true in SQL, so such a row cannot later be found,
        // updated or deleted by key.
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
        if (value.getTaskAnalyticKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskAnalyticKey());
        }
        // The column app_pkg_name is fed from getPkgName. The read methods pair the same column
        // with the constructor argument _tmpPkgName, so the names differ only between the table
        // and the entity.
        if (value.getPkgName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPkgName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppName());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppIcon());
        }
        // version_code is written as text through bindString and read back with getString. A
        // numeric-looking value such as "105" therefore keeps its exact string form, leading zeros
        // included.
        if (value.getVersionCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVersionCode());
        }
        if (value.getDownURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownURL());
        }
        // report_startup_type is a primitive int, so it has no null case and is always written as
        // a number. The read side uses getInt without an isNull check.
        stmt.bindLong(8, value.getReportStartupType());
        if (value.getDownloaderPkg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDownloaderPkg());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPageUrl());
        }
        if (value.getSubFrom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubFrom());
        }
        if (value.getPagePosition() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPagePosition());
        }
        if (value.getTabName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTabName());
        }
        // install_action and app_id are bound as longs from int getters. The read methods return
        // them through getInt, so they round-trip unchanged for any int value.
        stmt.bindLong(14, value.getInstallAction());
        stmt.bindLong(15, value.getAppId());
        if (value.getVersionName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVersionName());
        }
        if (value.getDevAppId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDevAppId());
        }
        // task_finished comes from getFinished, a long. updateTaskFinished writes the same column
        // through a separate statement, and the reads use getLong, so the full 64-bit value
        // survives both paths.
        stmt.bindLong(18, value.getFinished());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read methods turn
        // any nonzero value back into true, and queryBannerShowed filters on this column with
        // exactly 1 or 0.
        _tmp = value.getInstalledBannerShowed() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        stmt.bindLong(20, value.getApplicationType());
        stmt.bindLong(21, value.getStartupType());
        if (value.getReportId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReportId());
        }
        stmt.bindLong(23, value.getDataSource());
        stmt.bindLong(24, value.getSence());
        stmt.bindLong(25, value.getSourceSence());
        final int _tmp_1;
        // is_immersion_on uses the same 1 or 0 encoding as installed_banner_showed. A row read
        // back with 0 gives false and any other number gives true.
        _tmp_1 = value.isImmersionOn() ? 1 : 0;
        stmt.bindLong(26, _tmp_1);
        stmt.bindLong(27, value.getCollectionId());
        stmt.bindLong(28, value.getModelId());
        if (value.getModelName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getModelName());
        }
        stmt.bindLong(30, value.getModelType());
        stmt.bindLong(31, value.getBannerType());
        stmt.bindLong(32, value.getListId());
        if (value.getModelContentName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getModelContentName());
        }
        stmt.bindLong(34, value.getModelContentId());
        stmt.bindLong(35, value.getJumpContentType());
        stmt.bindLong(36, value.getJumpContentId());
        if (value.getListPageName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getListPageName());
        }
        stmt.bindLong(38, value.getListFloorPageType());
        if (value.getSearchKeyWords() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getSearchKeyWords());
        }
        final int _tmp_2;
        // recommend_game is encoded the same way. Placeholder 40 must stay right after
        // search_key_words at 39 to match the column list.
        _tmp_2 = value.getRecommendGame() ? 1 : 0;
        stmt.bindLong(40, _tmp_2);
        stmt.bindLong(41, value.getH5ActivityType());
        if (value.getH5ActivityId() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getH5ActivityId());
        }
        if (value.getTagsName() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getTagsName());
        }
        if (value.getAdContentType() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getAdContentType());
        }
        stmt.bindLong(45, value.getAdContentId());
        stmt.bindLong(46, value.getPostId());
        stmt.bindLong(47, value.getArticleId());
        if (value.getAdNewContentId() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getAdNewContentId());
        }
        stmt.bindLong(49, value.getAdId());
        stmt.bindLong(50, value.getSearchListPos());
        if (value.getJumpNewContentId() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getJumpNewContentId());
        }
        if (value.getSearchId() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getSearchId());
        }
        stmt.bindLong(53, value.getSearchEntry());
        if (value.getMsgId() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getMsgId());
        }
        if (value.getScenarioType() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getScenarioType());
        }
        if (value.getLastScenarioType() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getLastScenarioType());
        }
        if (value.getSubScenarioType() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSubScenarioType());
        }
        if (value.getCollectionName() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getCollectionName());
        }
        if (value.getHostDetailPackageName() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getHostDetailPackageName());
        }
        // resource_id is bound from a long getter and read back with getLong. It is one of only
        // two columns, with task_finished, that the read side treats as a 64-bit value.
        stmt.bindLong(60, value.getResourceId());
        final int _tmp_3;
        // is_beta_test uses the same 1 or 0 encoding. Its placeholder 61 sits between resource_id
        // at 60 and x_trace_id at 62.
        _tmp_3 = value.isBetaTest() ? 1 : 0;
        stmt.bindLong(61, _tmp_3);
        if (value.getXTraceId() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getXTraceId());
        }
        // Placeholder 63 is the last one. The count here must equal both the number of columns and
        // the number of question marks in createQuery, or the statement fails to bind or writes
        // values into the wrong columns.
        stmt.bindLong(63, value.getPosIndex());
      }
    };
    this.__deletionAdapterOfTaskExtension = new EntityDeletionOrUpdateAdapter<TaskExtension>(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose task_key equals the entity's key. handle reports how many rows
        // that was, so the count depends on how many rows share the key.
        return "DELETE FROM `task_extension` WHERE `task_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskExtension value) {
        // A null key binds NULL. task_key = NULL never matches in SQL, so nothing is deleted and
        // handle returns 0 instead of throwing.
        if (value.getTaskKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskKey());
        }
      }
    };
    this.__preparedStmtOfRemoveExtension = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same WHERE clause as the deletion adapter but takes the key straight from the
        // caller. Callers that only hold a key can use it without building a TaskExtension.
        final String _query = "DELETE  FROM task_extension where task_key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBannerShowed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new flag value and the second is the key.
        // updateBannerShowed binds index 1 and then index 2 in that order.
        final String _query = "UPDATE task_extension SET installed_banner_showed = ? WHERE task_key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // task_finished takes whatever long the caller passes. Neither this SQL nor
        // updateTaskFinished limits the range of the value.
        final String _query = "UPDATE task_extension SET task_finished = ? WHERE task_key = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TaskExtension extension) {
    // Room's check runs before the transaction opens. A blocking call made while a suspending
    // transaction is active fails here, before any change to the table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskExtension.insert(extension);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TaskExtension> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list and reuses its one bound statement for each element. The
      // loop and the commit both happen inside the same transaction.
      __insertionAdapterOfTaskExtension.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeExtension(final TaskExtension extension) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and takes the count returned by handle. The return inside try evaluates
      // the count before the finally block runs endTransaction, so the caller gets the count of
      // the committed delete.
      _total +=__deletionAdapterOfTaskExtension.handle(extension);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeExtension(final String taskKey) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the cached statement when no other caller holds it, and otherwise a new
    // one. The release in finally gives the cached one back, so skipping it would make later calls
    // build fresh statements each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveExtension.acquire();
    int _argIndex = 1;
    // The null branch binds NULL, which matches no row. Without this branch, bindString would
    // reject the null key.
    if (taskKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskKey);
    }
    // Binding happens before the transaction opens because it only sets the statement's argument.
    // Only executeUpdateDelete touches the table.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE removed. That count becomes the
      // method's return value once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, still inside finally. A delete that throws
      // therefore also returns the statement for reuse.
      __preparedStmtOfRemoveExtension.release(_stmt);
    }
  }

  @Override
  public int updateBannerShowed(final String taskId, final boolean showed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBannerShowed.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean is mapped to 1 or 0 so it compares and reads the same way as the values written
    // by the insertion adapter. For example, showed=false stores 0.
    _tmp = showed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Index 2 is the WHERE placeholder. If the SQL gained or lost a placeholder, this index would
    // have to move with it.
    _argIndex = 2;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    // The UPDATE runs inside its own transaction. A failure in executeUpdateDelete skips
    // setTransactionSuccessful and leaves the flag unchanged.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The shared statement goes back to its slot after every call, including one that throws, so
      // the next updateBannerShowed can reuse it.
      __preparedStmtOfUpdateBannerShowed.release(_stmt);
    }
  }

  @Override
  public int updateTaskFinished(final String taskId, final long status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskFinished.acquire();
    int _argIndex = 1;
    // status is bound at index 1 with no conversion. Unlike the boolean updates, no 1 or 0 mapping
    // applies here.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows were updated. A result of 0 tells the caller that no row with this
      // key exists.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTaskFinished.release(_stmt);
    }
  }

  @Override
  public TaskExtension queryExtension(final String taskKey) {
    final String _sql = "SELECT * FROM task_extension WHERE task_key = ?";
    // The pooled query is sized for one argument. It goes back to the pool in the finally block,
    // and after that it must not be used again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    // The check runs after binding but before the cursor is opened, so a call from inside a
    // suspending transaction fails without running the query.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor and null passes no cancellation signal, so the
    // returned cursor reads straight from the query and must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved by column name, so the column order produced by SELECT * does not
      // matter. A missing column, for example after a schema change not reflected here, makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfTaskAnalyticKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_analytic_key");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfReportStartupType = CursorUtil.getColumnIndexOrThrow(_cursor, "report_startup_type");
      final int _cursorIndexOfDownloaderPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "downloader_pkg");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfSubFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_from");
      final int _cursorIndexOfPagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "page_position");
      final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name");
      final int _cursorIndexOfInstallAction = CursorUtil.getColumnIndexOrThrow(_cursor, "install_action");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfDevAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_app_id");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finished");
      final int _cursorIndexOfInstalledBannerShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_banner_showed");
      final int _cursorIndexOfApplicationType = CursorUtil.getColumnIndexOrThrow(_cursor, "application_type");
      final int _cursorIndexOfStartupType = CursorUtil.getColumnIndexOrThrow(_cursor, "startup_type");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "report_id");
      final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "data_source");
      final int _cursorIndexOfSence = CursorUtil.getColumnIndexOrThrow(_cursor, "sence");
      final int _cursorIndexOfSourceSence = CursorUtil.getColumnIndexOrThrow(_cursor, "source_sence");
      final int _cursorIndexOfIsImmersionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_immersion_on");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "model_type");
      final int _cursorIndexOfBannerType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_type");
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
      final int _cursorIndexOfModelContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_content_name");
      final int _cursorIndexOfModelContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_content_id");
      final int _cursorIndexOfJumpContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_content_type");
      final int _cursorIndexOfJumpContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_content_id");
      final int _cursorIndexOfListPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_page_name");
      final int _cursorIndexOfListFloorPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_floor_page_type");
      final int _cursorIndexOfSearchKeyWords = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key_words");
      final int _cursorIndexOfRecommendGame = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_game");
      final int _cursorIndexOfH5ActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_activity_type");
      final int _cursorIndexOfH5ActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_activity_id");
      final int _cursorIndexOfTagsName = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_name");
      final int _cursorIndexOfAdContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_content_type");
      final int _cursorIndexOfAdContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_content_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
      final int _cursorIndexOfAdNewContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_new_content_id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfSearchListPos = CursorUtil.getColumnIndexOrThrow(_cursor, "search_list_pos");
      final int _cursorIndexOfJumpNewContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_new_content_id");
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
      final int _cursorIndexOfSearchEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "search_entry");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
      final int _cursorIndexOfLastScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_scenario_type");
      final int _cursorIndexOfSubScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scenario_type");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_name");
      final int _cursorIndexOfHostDetailPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_detail_package_name");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfIsBetaTest = CursorUtil.getColumnIndexOrThrow(_cursor, "is_beta_test");
      final int _cursorIndexOfXTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "x_trace_id");
      final int _cursorIndexOfPosIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_index");
      final TaskExtension _result;
      // moveToFirst returns false on an empty result, which sends the method to the null branch.
      // With several matching rows only the first is mapped, and without ORDER BY which row comes
      // first is up to SQLite.
      if(_cursor.moveToFirst()) {
        final String _tmpTaskKey;
        // Nullable text columns are tested with isNull so a stored NULL becomes a Java null
        // instead of whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpTaskAnalyticKey;
        if (_cursor.isNull(_cursorIndexOfTaskAnalyticKey)) {
          _tmpTaskAnalyticKey = null;
        } else {
          _tmpTaskAnalyticKey = _cursor.getString(_cursorIndexOfTaskAnalyticKey);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppIcon;
        if (_cursor.isNull(_cursorIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        }
        final String _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        }
        final String _tmpDownURL;
        if (_cursor.isNull(_cursorIndexOfDownURL)) {
          _tmpDownURL = null;
        } else {
          _tmpDownURL = _cursor.getString(_cursorIndexOfDownURL);
        }
        final int _tmpReportStartupType;
        // Primitive columns are read with no isNull check. On Android's SQLite cursor a NULL read
        // through getInt comes back as 0, so a row with NULL here yields 0 in the entity.
        _tmpReportStartupType = _cursor.getInt(_cursorIndexOfReportStartupType);
        final String _tmpDownloaderPkg;
        if (_cursor.isNull(_cursorIndexOfDownloaderPkg)) {
          _tmpDownloaderPkg = null;
        } else {
          _tmpDownloaderPkg = _cursor.getString(_cursorIndexOfDownloaderPkg);
        }
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        final String _tmpSubFrom;
        if (_cursor.isNull(_cursorIndexOfSubFrom)) {
          _tmpSubFrom = null;
        } else {
          _tmpSubFrom = _cursor.getString(_cursorIndexOfSubFrom);
        }
        final String _tmpPagePosition;
        if (_cursor.isNull(_cursorIndexOfPagePosition)) {
          _tmpPagePosition = null;
        } else {
          _tmpPagePosition = _cursor.getString(_cursorIndexOfPagePosition);
        }
        final String _tmpTabName;
        if (_cursor.isNull(_cursorIndexOfTabName)) {
          _tmpTabName = null;
        } else {
          _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        }
        // install_action and app_id follow the same rule as the other primitive columns, so a NULL
        // in either one reaches the constructor as 0.
        final int _tmpInstallAction;
        _tmpInstallAction = _cursor.getInt(_cursorIndexOfInstallAction);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final String _tmpDevAppId;
        if (_cursor.isNull(_cursorIndexOfDevAppId)) {
          _tmpDevAppId = null;
        } else {
          _tmpDevAppId = _cursor.getString(_cursorIndexOfDevAppId);
        }
        final long _tmpFinished;
        // task_finished is read with getLong to match the long written by bind and by
        // updateTaskFinished, so values above the int range survive.
        _tmpFinished = _cursor.getLong(_cursorIndexOfFinished);
        final boolean _tmpInstalledBannerShowed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInstalledBannerShowed);
        // Any nonzero number becomes true. A stored 1 gives true, a stored 0 gives false, and a
        // NULL reads as 0 and gives false.
        _tmpInstalledBannerShowed = _tmp != 0;
        final int _tmpApplicationType;
        _tmpApplicationType = _cursor.getInt(_cursorIndexOfApplicationType);
        final int _tmpStartupType;
        _tmpStartupType = _cursor.getInt(_cursorIndexOfStartupType);
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        final int _tmpDataSource;
        _tmpDataSource = _cursor.getInt(_cursorIndexOfDataSource);
        final int _tmpSence;
        _tmpSence = _cursor.getInt(_cursorIndexOfSence);
        final int _tmpSourceSence;
        _tmpSourceSence = _cursor.getInt(_cursorIndexOfSourceSence);
        final boolean _tmpIsImmersionOn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImmersionOn);
        // is_immersion_on is decoded with the same nonzero test as installed_banner_showed.
        _tmpIsImmersionOn = _tmp_1 != 0;
        final int _tmpCollectionId;
        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
        final int _tmpModelId;
        _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        final int _tmpModelType;
        _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
        final int _tmpBannerType;
        _tmpBannerType = _cursor.getInt(_cursorIndexOfBannerType);
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final String _tmpModelContentName;
        if (_cursor.isNull(_cursorIndexOfModelContentName)) {
          _tmpModelContentName = null;
        } else {
          _tmpModelContentName = _cursor.getString(_cursorIndexOfModelContentName);
        }
        final int _tmpModelContentId;
        _tmpModelContentId = _cursor.getInt(_cursorIndexOfModelContentId);
        final int _tmpJumpContentType;
        _tmpJumpContentType = _cursor.getInt(_cursorIndexOfJumpContentType);
        final int _tmpJumpContentId;
        _tmpJumpContentId = _cursor.getInt(_cursorIndexOfJumpContentId);
        final String _tmpListPageName;
        if (_cursor.isNull(_cursorIndexOfListPageName)) {
          _tmpListPageName = null;
        } else {
          _tmpListPageName = _cursor.getString(_cursorIndexOfListPageName);
        }
        final int _tmpListFloorPageType;
        _tmpListFloorPageType = _cursor.getInt(_cursorIndexOfListFloorPageType);
        final String _tmpSearchKeyWords;
        if (_cursor.isNull(_cursorIndexOfSearchKeyWords)) {
          _tmpSearchKeyWords = null;
        } else {
          _tmpSearchKeyWords = _cursor.getString(_cursorIndexOfSearchKeyWords);
        }
        final boolean _tmpRecommendGame;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendGame);
        // recommend_game also uses the nonzero test, so a value of 2 written through another path
        // would still read as true.
        _tmpRecommendGame = _tmp_2 != 0;
        final int _tmpH5ActivityType;
        _tmpH5ActivityType = _cursor.getInt(_cursorIndexOfH5ActivityType);
        final String _tmpH5ActivityId;
        if (_cursor.isNull(_cursorIndexOfH5ActivityId)) {
          _tmpH5ActivityId = null;
        } else {
          _tmpH5ActivityId = _cursor.getString(_cursorIndexOfH5ActivityId);
        }
        final String _tmpTagsName;
        if (_cursor.isNull(_cursorIndexOfTagsName)) {
          _tmpTagsName = null;
        } else {
          _tmpTagsName = _cursor.getString(_cursorIndexOfTagsName);
        }
        final String _tmpAdContentType;
        if (_cursor.isNull(_cursorIndexOfAdContentType)) {
          _tmpAdContentType = null;
        } else {
          _tmpAdContentType = _cursor.getString(_cursorIndexOfAdContentType);
        }
        final int _tmpAdContentId;
        _tmpAdContentId = _cursor.getInt(_cursorIndexOfAdContentId);
        final int _tmpPostId;
        _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
        final int _tmpArticleId;
        _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
        final String _tmpAdNewContentId;
        if (_cursor.isNull(_cursorIndexOfAdNewContentId)) {
          _tmpAdNewContentId = null;
        } else {
          _tmpAdNewContentId = _cursor.getString(_cursorIndexOfAdNewContentId);
        }
        final int _tmpAdId;
        _tmpAdId = _cursor.getInt(_cursorIndexOfAdId);
        final int _tmpSearchListPos;
        _tmpSearchListPos = _cursor.getInt(_cursorIndexOfSearchListPos);
        final String _tmpJumpNewContentId;
        if (_cursor.isNull(_cursorIndexOfJumpNewContentId)) {
          _tmpJumpNewContentId = null;
        } else {
          _tmpJumpNewContentId = _cursor.getString(_cursorIndexOfJumpNewContentId);
        }
        final String _tmpSearchId;
        if (_cursor.isNull(_cursorIndexOfSearchId)) {
          _tmpSearchId = null;
        } else {
          _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId);
        }
        final int _tmpSearchEntry;
        _tmpSearchEntry = _cursor.getInt(_cursorIndexOfSearchEntry);
        final String _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final String _tmpScenarioType;
        if (_cursor.isNull(_cursorIndexOfScenarioType)) {
          _tmpScenarioType = null;
        } else {
          _tmpScenarioType = _cursor.getString(_cursorIndexOfScenarioType);
        }
        final String _tmpLastScenarioType;
        if (_cursor.isNull(_cursorIndexOfLastScenarioType)) {
          _tmpLastScenarioType = null;
        } else {
          _tmpLastScenarioType = _cursor.getString(_cursorIndexOfLastScenarioType);
        }
        final String _tmpSubScenarioType;
        if (_cursor.isNull(_cursorIndexOfSubScenarioType)) {
          _tmpSubScenarioType = null;
        } else {
          _tmpSubScenarioType = _cursor.getString(_cursorIndexOfSubScenarioType);
        }
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final String _tmpHostDetailPackageName;
        if (_cursor.isNull(_cursorIndexOfHostDetailPackageName)) {
          _tmpHostDetailPackageName = null;
        } else {
          _tmpHostDetailPackageName = _cursor.getString(_cursorIndexOfHostDetailPackageName);
        }
        final long _tmpResourceId;
        // resource_id is the other column read with getLong, matching the long bound at
        // placeholder 60.
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        final boolean _tmpIsBetaTest;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBetaTest);
        // is_beta_test also uses the nonzero test, so only a stored 0 or NULL reads as false.
        _tmpIsBetaTest = _tmp_3 != 0;
        final String _tmpXTraceId;
        if (_cursor.isNull(_cursorIndexOfXTraceId)) {
          _tmpXTraceId = null;
        } else {
          _tmpXTraceId = _cursor.getString(_cursorIndexOfXTraceId);
        }
        final int _tmpPosIndex;
        _tmpPosIndex = _cursor.getInt(_cursorIndexOfPosIndex);
        // The 63 arguments are matched to the TaskExtension constructor purely by position.
        // Swapping two arguments of the same type, such as two String columns, would still compile
        // but would put each value into the wrong field.
        _result = new TaskExtension(_tmpTaskKey,_tmpTaskAnalyticKey,_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpVersionCode,_tmpDownURL,_tmpReportStartupType,_tmpDownloaderPkg,_tmpPageUrl,_tmpSubFrom,_tmpPagePosition,_tmpTabName,_tmpInstallAction,_tmpAppId,_tmpVersionName,_tmpDevAppId,_tmpFinished,_tmpInstalledBannerShowed,_tmpApplicationType,_tmpStartupType,_tmpReportId,_tmpDataSource,_tmpSence,_tmpSourceSence,_tmpIsImmersionOn,_tmpCollectionId,_tmpModelId,_tmpModelName,_tmpModelType,_tmpBannerType,_tmpListId,_tmpModelContentName,_tmpModelContentId,_tmpJumpContentType,_tmpJumpContentId,_tmpListPageName,_tmpListFloorPageType,_tmpSearchKeyWords,_tmpRecommendGame,_tmpH5ActivityType,_tmpH5ActivityId,_tmpTagsName,_tmpAdContentType,_tmpAdContentId,_tmpPostId,_tmpArticleId,_tmpAdNewContentId,_tmpAdId,_tmpSearchListPos,_tmpJumpNewContentId,_tmpSearchId,_tmpSearchEntry,_tmpMsgId,_tmpScenarioType,_tmpLastScenarioType,_tmpSubScenarioType,_tmpCollectionName,_tmpHostDetailPackageName,_tmpResourceId,_tmpIsBetaTest,_tmpXTraceId,_tmpPosIndex);
      } else {
        // An empty result gives null rather than an empty object, so callers must null-check
        // before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query both happen in finally, so a
      // mapping failure or a missing column still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskExtension> queryAllExtensions() {
    final String _sql = "SELECT * FROM task_extension";
    // The query takes no arguments, so the pooled statement is acquired with a count of 0 and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without copying or a cancellation signal. The finally block below is
    // the only place it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once before the loop and reused for every row. A missing
      // column therefore fails the whole call before any row is read.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfTaskAnalyticKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_analytic_key");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfReportStartupType = CursorUtil.getColumnIndexOrThrow(_cursor, "report_startup_type");
      final int _cursorIndexOfDownloaderPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "downloader_pkg");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfSubFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_from");
      final int _cursorIndexOfPagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "page_position");
      final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name");
      final int _cursorIndexOfInstallAction = CursorUtil.getColumnIndexOrThrow(_cursor, "install_action");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfDevAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_app_id");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finished");
      final int _cursorIndexOfInstalledBannerShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_banner_showed");
      final int _cursorIndexOfApplicationType = CursorUtil.getColumnIndexOrThrow(_cursor, "application_type");
      final int _cursorIndexOfStartupType = CursorUtil.getColumnIndexOrThrow(_cursor, "startup_type");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "report_id");
      final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "data_source");
      final int _cursorIndexOfSence = CursorUtil.getColumnIndexOrThrow(_cursor, "sence");
      final int _cursorIndexOfSourceSence = CursorUtil.getColumnIndexOrThrow(_cursor, "source_sence");
      final int _cursorIndexOfIsImmersionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_immersion_on");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "model_type");
      final int _cursorIndexOfBannerType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_type");
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
      final int _cursorIndexOfModelContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_content_name");
      final int _cursorIndexOfModelContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_content_id");
      final int _cursorIndexOfJumpContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_content_type");
      final int _cursorIndexOfJumpContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_content_id");
      final int _cursorIndexOfListPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_page_name");
      final int _cursorIndexOfListFloorPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_floor_page_type");
      final int _cursorIndexOfSearchKeyWords = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key_words");
      final int _cursorIndexOfRecommendGame = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_game");
      final int _cursorIndexOfH5ActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_activity_type");
      final int _cursorIndexOfH5ActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_activity_id");
      final int _cursorIndexOfTagsName = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_name");
      final int _cursorIndexOfAdContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_content_type");
      final int _cursorIndexOfAdContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_content_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
      final int _cursorIndexOfAdNewContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_new_content_id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfSearchListPos = CursorUtil.getColumnIndexOrThrow(_cursor, "search_list_pos");
      final int _cursorIndexOfJumpNewContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_new_content_id");
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
      final int _cursorIndexOfSearchEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "search_entry");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
      final int _cursorIndexOfLastScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_scenario_type");
      final int _cursorIndexOfSubScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scenario_type");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_name");
      final int _cursorIndexOfHostDetailPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_detail_package_name");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfIsBetaTest = CursorUtil.getColumnIndexOrThrow(_cursor, "is_beta_test");
      final int _cursorIndexOfXTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "x_trace_id");
      final int _cursorIndexOfPosIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_index");
      // The list is sized from the cursor's row count so that adding rows in the loop does not
      // need to grow it. For example, 12 rows give an initial capacity of 12.
      final List<TaskExtension> _result = new ArrayList<TaskExtension>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row 0, and the
      // loop ends when moveToNext returns false after the last row. An empty cursor never enters
      // the loop.
      while(_cursor.moveToNext()) {
        final TaskExtension _item;
        final String _tmpTaskKey;
        // Each nullable text column is read the same way as in queryExtension, so a NULL key in
        // the table produces an entity with a null key.
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpTaskAnalyticKey;
        if (_cursor.isNull(_cursorIndexOfTaskAnalyticKey)) {
          _tmpTaskAnalyticKey = null;
        } else {
          _tmpTaskAnalyticKey = _cursor.getString(_cursorIndexOfTaskAnalyticKey);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppIcon;
        if (_cursor.isNull(_cursorIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        }
        final String _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        }
        final String _tmpDownURL;
        if (_cursor.isNull(_cursorIndexOfDownURL)) {
          _tmpDownURL = null;
        } else {
          _tmpDownURL = _cursor.getString(_cursorIndexOfDownURL);
        }
        final int _tmpReportStartupType;
        _tmpReportStartupType = _cursor.getInt(_cursorIndexOfReportStartupType);
        final String _tmpDownloaderPkg;
        if (_cursor.isNull(_cursorIndexOfDownloaderPkg)) {
          _tmpDownloaderPkg = null;
        } else {
          _tmpDownloaderPkg = _cursor.getString(_cursorIndexOfDownloaderPkg);
        }
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        final String _tmpSubFrom;
        if (_cursor.isNull(_cursorIndexOfSubFrom)) {
          _tmpSubFrom = null;
        } else {
          _tmpSubFrom = _cursor.getString(_cursorIndexOfSubFrom);
        }
        final String _tmpPagePosition;
        if (_cursor.isNull(_cursorIndexOfPagePosition)) {
          _tmpPagePosition = null;
        } else {
          _tmpPagePosition = _cursor.getString(_cursorIndexOfPagePosition);
        }
        final String _tmpTabName;
        if (_cursor.isNull(_cursorIndexOfTabName)) {
          _tmpTabName = null;
        } else {
          _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        }
        final int _tmpInstallAction;
        _tmpInstallAction = _cursor.getInt(_cursorIndexOfInstallAction);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final String _tmpDevAppId;
        if (_cursor.isNull(_cursorIndexOfDevAppId)) {
          _tmpDevAppId = null;
        } else {
          _tmpDevAppId = _cursor.getString(_cursorIndexOfDevAppId);
        }
        final long _tmpFinished;
        // task_finished is read as a long for each row, matching what updateTaskFinished writes.
        _tmpFinished = _cursor.getLong(_cursorIndexOfFinished);
        final boolean _tmpInstalledBannerShowed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInstalledBannerShowed);
        // The banner flag is decoded per row with the nonzero test, so rows with 1 and rows with
        // other nonzero values both come back as true.
        _tmpInstalledBannerShowed = _tmp != 0;
        final int _tmpApplicationType;
        _tmpApplicationType = _cursor.getInt(_cursorIndexOfApplicationType);
        final int _tmpStartupType;
        _tmpStartupType = _cursor.getInt(_cursorIndexOfStartupType);
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        final int _tmpDataSource;
        _tmpDataSource = _cursor.getInt(_cursorIndexOfDataSource);
        final int _tmpSence;
        _tmpSence = _cursor.getInt(_cursorIndexOfSence);
        final int _tmpSourceSence;
        _tmpSourceSence = _cursor.getInt(_cursorIndexOfSourceSence);
        final boolean _tmpIsImmersionOn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImmersionOn);
        _tmpIsImmersionOn = _tmp_1 != 0;
        final int _tmpCollectionId;
        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
        final int _tmpModelId;
        _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        final int _tmpModelType;
        _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
        final int _tmpBannerType;
        _tmpBannerType = _cursor.getInt(_cursorIndexOfBannerType);
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final String _tmpModelContentName;
        if (_cursor.isNull(_cursorIndexOfModelContentName)) {
          _tmpModelContentName = null;
        } else {
          _tmpModelContentName = _cursor.getString(_cursorIndexOfModelContentName);
        }
        final int _tmpModelContentId;
        _tmpModelContentId = _cursor.getInt(_cursorIndexOfModelContentId);
        final int _tmpJumpContentType;
        _tmpJumpContentType = _cursor.getInt(_cursorIndexOfJumpContentType);
        final int _tmpJumpContentId;
        _tmpJumpContentId = _cursor.getInt(_cursorIndexOfJumpContentId);
        final String _tmpListPageName;
        if (_cursor.isNull(_cursorIndexOfListPageName)) {
          _tmpListPageName = null;
        } else {
          _tmpListPageName = _cursor.getString(_cursorIndexOfListPageName);
        }
        final int _tmpListFloorPageType;
        _tmpListFloorPageType = _cursor.getInt(_cursorIndexOfListFloorPageType);
        final String _tmpSearchKeyWords;
        if (_cursor.isNull(_cursorIndexOfSearchKeyWords)) {
          _tmpSearchKeyWords = null;
        } else {
          _tmpSearchKeyWords = _cursor.getString(_cursorIndexOfSearchKeyWords);
        }
        final boolean _tmpRecommendGame;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendGame);
        _tmpRecommendGame = _tmp_2 != 0;
        final int _tmpH5ActivityType;
        _tmpH5ActivityType = _cursor.getInt(_cursorIndexOfH5ActivityType);
        final String _tmpH5ActivityId;
        if (_cursor.isNull(_cursorIndexOfH5ActivityId)) {
          _tmpH5ActivityId = null;
        } else {
          _tmpH5ActivityId = _cursor.getString(_cursorIndexOfH5ActivityId);
        }
        final String _tmpTagsName;
        if (_cursor.isNull(_cursorIndexOfTagsName)) {
          _tmpTagsName = null;
        } else {
          _tmpTagsName = _cursor.getString(_cursorIndexOfTagsName);
        }
        final String _tmpAdContentType;
        if (_cursor.isNull(_cursorIndexOfAdContentType)) {
          _tmpAdContentType = null;
        } else {
          _tmpAdContentType = _cursor.getString(_cursorIndexOfAdContentType);
        }
        final int _tmpAdContentId;
        _tmpAdContentId = _cursor.getInt(_cursorIndexOfAdContentId);
        final int _tmpPostId;
        _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
        final int _tmpArticleId;
        _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
        final String _tmpAdNewContentId;
        if (_cursor.isNull(_cursorIndexOfAdNewContentId)) {
          _tmpAdNewContentId = null;
        } else {
          _tmpAdNewContentId = _cursor.getString(_cursorIndexOfAdNewContentId);
        }
        final int _tmpAdId;
        _tmpAdId = _cursor.getInt(_cursorIndexOfAdId);
        final int _tmpSearchListPos;
        _tmpSearchListPos = _cursor.getInt(_cursorIndexOfSearchListPos);
        final String _tmpJumpNewContentId;
        if (_cursor.isNull(_cursorIndexOfJumpNewContentId)) {
          _tmpJumpNewContentId = null;
        } else {
          _tmpJumpNewContentId = _cursor.getString(_cursorIndexOfJumpNewContentId);
        }
        final String _tmpSearchId;
        if (_cursor.isNull(_cursorIndexOfSearchId)) {
          _tmpSearchId = null;
        } else {
          _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId);
        }
        final int _tmpSearchEntry;
        _tmpSearchEntry = _cursor.getInt(_cursorIndexOfSearchEntry);
        final String _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final String _tmpScenarioType;
        if (_cursor.isNull(_cursorIndexOfScenarioType)) {
          _tmpScenarioType = null;
        } else {
          _tmpScenarioType = _cursor.getString(_cursorIndexOfScenarioType);
        }
        final String _tmpLastScenarioType;
        if (_cursor.isNull(_cursorIndexOfLastScenarioType)) {
          _tmpLastScenarioType = null;
        } else {
          _tmpLastScenarioType = _cursor.getString(_cursorIndexOfLastScenarioType);
        }
        final String _tmpSubScenarioType;
        if (_cursor.isNull(_cursorIndexOfSubScenarioType)) {
          _tmpSubScenarioType = null;
        } else {
          _tmpSubScenarioType = _cursor.getString(_cursorIndexOfSubScenarioType);
        }
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final String _tmpHostDetailPackageName;
        if (_cursor.isNull(_cursorIndexOfHostDetailPackageName)) {
          _tmpHostDetailPackageName = null;
        } else {
          _tmpHostDetailPackageName = _cursor.getString(_cursorIndexOfHostDetailPackageName);
        }
        final long _tmpResourceId;
        // resource_id keeps its full long value for each row.
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        final boolean _tmpIsBetaTest;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBetaTest);
        _tmpIsBetaTest = _tmp_3 != 0;
        final String _tmpXTraceId;
        if (_cursor.isNull(_cursorIndexOfXTraceId)) {
          _tmpXTraceId = null;
        } else {
          _tmpXTraceId = _cursor.getString(_cursorIndexOfXTraceId);
        }
        final int _tmpPosIndex;
        _tmpPosIndex = _cursor.getInt(_cursorIndexOfPosIndex);
        // The same positional constructor call as in queryExtension. A change to the entity's
        // constructor has to be copied into all three read methods.
        _item = new TaskExtension(_tmpTaskKey,_tmpTaskAnalyticKey,_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpVersionCode,_tmpDownURL,_tmpReportStartupType,_tmpDownloaderPkg,_tmpPageUrl,_tmpSubFrom,_tmpPagePosition,_tmpTabName,_tmpInstallAction,_tmpAppId,_tmpVersionName,_tmpDevAppId,_tmpFinished,_tmpInstalledBannerShowed,_tmpApplicationType,_tmpStartupType,_tmpReportId,_tmpDataSource,_tmpSence,_tmpSourceSence,_tmpIsImmersionOn,_tmpCollectionId,_tmpModelId,_tmpModelName,_tmpModelType,_tmpBannerType,_tmpListId,_tmpModelContentName,_tmpModelContentId,_tmpJumpContentType,_tmpJumpContentId,_tmpListPageName,_tmpListFloorPageType,_tmpSearchKeyWords,_tmpRecommendGame,_tmpH5ActivityType,_tmpH5ActivityId,_tmpTagsName,_tmpAdContentType,_tmpAdContentId,_tmpPostId,_tmpArticleId,_tmpAdNewContentId,_tmpAdId,_tmpSearchListPos,_tmpJumpNewContentId,_tmpSearchId,_tmpSearchEntry,_tmpMsgId,_tmpScenarioType,_tmpLastScenarioType,_tmpSubScenarioType,_tmpCollectionName,_tmpHostDetailPackageName,_tmpResourceId,_tmpIsBetaTest,_tmpXTraceId,_tmpPosIndex);
        // Rows are appended in cursor order. No row is skipped or filtered, including rows whose
        // key is NULL.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if building an item throws partway
      // through the loop. In that case the partly filled list is discarded.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskExtension> queryBannerShowed(final boolean showed) {
    final String _sql = "SELECT * FROM task_extension WHERE installed_banner_showed = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is encoded as 1 or 0 to match how bind and updateBannerShowed store it. Without
    // this, the comparison would not line up with the stored numbers.
    _tmp = showed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The check runs after the argument is bound and before the cursor opens, as in the other read
    // methods.
    __db.assertNotSuspendingTransaction();
    // The cursor only holds rows that passed the WHERE filter, so the mapping loop below never has
    // to test the flag itself.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name as in the other reads. The filter column
      // installed_banner_showed is still read back for each row.
      final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_key");
      final int _cursorIndexOfTaskAnalyticKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_analytic_key");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfReportStartupType = CursorUtil.getColumnIndexOrThrow(_cursor, "report_startup_type");
      final int _cursorIndexOfDownloaderPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "downloader_pkg");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfSubFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_from");
      final int _cursorIndexOfPagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "page_position");
      final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name");
      final int _cursorIndexOfInstallAction = CursorUtil.getColumnIndexOrThrow(_cursor, "install_action");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfDevAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_app_id");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finished");
      final int _cursorIndexOfInstalledBannerShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_banner_showed");
      final int _cursorIndexOfApplicationType = CursorUtil.getColumnIndexOrThrow(_cursor, "application_type");
      final int _cursorIndexOfStartupType = CursorUtil.getColumnIndexOrThrow(_cursor, "startup_type");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "report_id");
      final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "data_source");
      final int _cursorIndexOfSence = CursorUtil.getColumnIndexOrThrow(_cursor, "sence");
      final int _cursorIndexOfSourceSence = CursorUtil.getColumnIndexOrThrow(_cursor, "source_sence");
      final int _cursorIndexOfIsImmersionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_immersion_on");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "model_type");
      final int _cursorIndexOfBannerType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_type");
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
      final int _cursorIndexOfModelContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_content_name");
      final int _cursorIndexOfModelContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_content_id");
      final int _cursorIndexOfJumpContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_content_type");
      final int _cursorIndexOfJumpContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_content_id");
      final int _cursorIndexOfListPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_page_name");
      final int _cursorIndexOfListFloorPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_floor_page_type");
      final int _cursorIndexOfSearchKeyWords = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key_words");
      final int _cursorIndexOfRecommendGame = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_game");
      final int _cursorIndexOfH5ActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_activity_type");
      final int _cursorIndexOfH5ActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_activity_id");
      final int _cursorIndexOfTagsName = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_name");
      final int _cursorIndexOfAdContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_content_type");
      final int _cursorIndexOfAdContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_content_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
      final int _cursorIndexOfAdNewContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_new_content_id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfSearchListPos = CursorUtil.getColumnIndexOrThrow(_cursor, "search_list_pos");
      final int _cursorIndexOfJumpNewContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_new_content_id");
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
      final int _cursorIndexOfSearchEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "search_entry");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_type");
      final int _cursorIndexOfLastScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_scenario_type");
      final int _cursorIndexOfSubScenarioType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_scenario_type");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_name");
      final int _cursorIndexOfHostDetailPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "host_detail_package_name");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfIsBetaTest = CursorUtil.getColumnIndexOrThrow(_cursor, "is_beta_test");
      final int _cursorIndexOfXTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "x_trace_id");
      final int _cursorIndexOfPosIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_index");
      // The list is presized from the filtered row count. With no matching rows the list stays
      // empty and is returned as is.
      final List<TaskExtension> _result = new ArrayList<TaskExtension>(_cursor.getCount());
      // Each matching row is mapped in the same field order as in queryAllExtensions.
      while(_cursor.moveToNext()) {
        final TaskExtension _item;
        final String _tmpTaskKey;
        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
          _tmpTaskKey = null;
        } else {
          _tmpTaskKey = _cursor.getString(_cursorIndexOfTaskKey);
        }
        final String _tmpTaskAnalyticKey;
        if (_cursor.isNull(_cursorIndexOfTaskAnalyticKey)) {
          _tmpTaskAnalyticKey = null;
        } else {
          _tmpTaskAnalyticKey = _cursor.getString(_cursorIndexOfTaskAnalyticKey);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppIcon;
        if (_cursor.isNull(_cursorIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        }
        final String _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        }
        final String _tmpDownURL;
        if (_cursor.isNull(_cursorIndexOfDownURL)) {
          _tmpDownURL = null;
        } else {
          _tmpDownURL = _cursor.getString(_cursorIndexOfDownURL);
        }
        final int _tmpReportStartupType;
        _tmpReportStartupType = _cursor.getInt(_cursorIndexOfReportStartupType);
        final String _tmpDownloaderPkg;
        if (_cursor.isNull(_cursorIndexOfDownloaderPkg)) {
          _tmpDownloaderPkg = null;
        } else {
          _tmpDownloaderPkg = _cursor.getString(_cursorIndexOfDownloaderPkg);
        }
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        final String _tmpSubFrom;
        if (_cursor.isNull(_cursorIndexOfSubFrom)) {
          _tmpSubFrom = null;
        } else {
          _tmpSubFrom = _cursor.getString(_cursorIndexOfSubFrom);
        }
        final String _tmpPagePosition;
        if (_cursor.isNull(_cursorIndexOfPagePosition)) {
          _tmpPagePosition = null;
        } else {
          _tmpPagePosition = _cursor.getString(_cursorIndexOfPagePosition);
        }
        final String _tmpTabName;
        if (_cursor.isNull(_cursorIndexOfTabName)) {
          _tmpTabName = null;
        } else {
          _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        }
        final int _tmpInstallAction;
        _tmpInstallAction = _cursor.getInt(_cursorIndexOfInstallAction);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final String _tmpDevAppId;
        if (_cursor.isNull(_cursorIndexOfDevAppId)) {
          _tmpDevAppId = null;
        } else {
          _tmpDevAppId = _cursor.getString(_cursorIndexOfDevAppId);
        }
        final long _tmpFinished;
        _tmpFinished = _cursor.getLong(_cursorIndexOfFinished);
        final boolean _tmpInstalledBannerShowed;
        // Here _tmp already holds the bound argument, so the flag temporaries are numbered one
        // higher than in the other methods. This affects naming only, not the mapping.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInstalledBannerShowed);
        // For rows returned by showed=true this always decodes to true, and for showed=false
        // always to false, since the WHERE clause matched exactly 1 or 0.
        _tmpInstalledBannerShowed = _tmp_1 != 0;
        final int _tmpApplicationType;
        _tmpApplicationType = _cursor.getInt(_cursorIndexOfApplicationType);
        final int _tmpStartupType;
        _tmpStartupType = _cursor.getInt(_cursorIndexOfStartupType);
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        final int _tmpDataSource;
        _tmpDataSource = _cursor.getInt(_cursorIndexOfDataSource);
        final int _tmpSence;
        _tmpSence = _cursor.getInt(_cursorIndexOfSence);
        final int _tmpSourceSence;
        _tmpSourceSence = _cursor.getInt(_cursorIndexOfSourceSence);
        final boolean _tmpIsImmersionOn;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsImmersionOn);
        _tmpIsImmersionOn = _tmp_2 != 0;
        final int _tmpCollectionId;
        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
        final int _tmpModelId;
        _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        final int _tmpModelType;
        _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
        final int _tmpBannerType;
        _tmpBannerType = _cursor.getInt(_cursorIndexOfBannerType);
        final int _tmpListId;
        _tmpListId = _cursor.getInt(_cursorIndexOfListId);
        final String _tmpModelContentName;
        if (_cursor.isNull(_cursorIndexOfModelContentName)) {
          _tmpModelContentName = null;
        } else {
          _tmpModelContentName = _cursor.getString(_cursorIndexOfModelContentName);
        }
        final int _tmpModelContentId;
        _tmpModelContentId = _cursor.getInt(_cursorIndexOfModelContentId);
        final int _tmpJumpContentType;
        _tmpJumpContentType = _cursor.getInt(_cursorIndexOfJumpContentType);
        final int _tmpJumpContentId;
        _tmpJumpContentId = _cursor.getInt(_cursorIndexOfJumpContentId);
        final String _tmpListPageName;
        if (_cursor.isNull(_cursorIndexOfListPageName)) {
          _tmpListPageName = null;
        } else {
          _tmpListPageName = _cursor.getString(_cursorIndexOfListPageName);
        }
        final int _tmpListFloorPageType;
        _tmpListFloorPageType = _cursor.getInt(_cursorIndexOfListFloorPageType);
        final String _tmpSearchKeyWords;
        if (_cursor.isNull(_cursorIndexOfSearchKeyWords)) {
          _tmpSearchKeyWords = null;
        } else {
          _tmpSearchKeyWords = _cursor.getString(_cursorIndexOfSearchKeyWords);
        }
        final boolean _tmpRecommendGame;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRecommendGame);
        // recommend_game uses the same nonzero test here as in the other two read methods.
        _tmpRecommendGame = _tmp_3 != 0;
        final int _tmpH5ActivityType;
        _tmpH5ActivityType = _cursor.getInt(_cursorIndexOfH5ActivityType);
        final String _tmpH5ActivityId;
        if (_cursor.isNull(_cursorIndexOfH5ActivityId)) {
          _tmpH5ActivityId = null;
        } else {
          _tmpH5ActivityId = _cursor.getString(_cursorIndexOfH5ActivityId);
        }
        final String _tmpTagsName;
        if (_cursor.isNull(_cursorIndexOfTagsName)) {
          _tmpTagsName = null;
        } else {
          _tmpTagsName = _cursor.getString(_cursorIndexOfTagsName);
        }
        final String _tmpAdContentType;
        if (_cursor.isNull(_cursorIndexOfAdContentType)) {
          _tmpAdContentType = null;
        } else {
          _tmpAdContentType = _cursor.getString(_cursorIndexOfAdContentType);
        }
        final int _tmpAdContentId;
        _tmpAdContentId = _cursor.getInt(_cursorIndexOfAdContentId);
        final int _tmpPostId;
        _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
        final int _tmpArticleId;
        _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
        final String _tmpAdNewContentId;
        if (_cursor.isNull(_cursorIndexOfAdNewContentId)) {
          _tmpAdNewContentId = null;
        } else {
          _tmpAdNewContentId = _cursor.getString(_cursorIndexOfAdNewContentId);
        }
        final int _tmpAdId;
        _tmpAdId = _cursor.getInt(_cursorIndexOfAdId);
        final int _tmpSearchListPos;
        _tmpSearchListPos = _cursor.getInt(_cursorIndexOfSearchListPos);
        final String _tmpJumpNewContentId;
        if (_cursor.isNull(_cursorIndexOfJumpNewContentId)) {
          _tmpJumpNewContentId = null;
        } else {
          _tmpJumpNewContentId = _cursor.getString(_cursorIndexOfJumpNewContentId);
        }
        final String _tmpSearchId;
        if (_cursor.isNull(_cursorIndexOfSearchId)) {
          _tmpSearchId = null;
        } else {
          _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId);
        }
        final int _tmpSearchEntry;
        _tmpSearchEntry = _cursor.getInt(_cursorIndexOfSearchEntry);
        final String _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final String _tmpScenarioType;
        if (_cursor.isNull(_cursorIndexOfScenarioType)) {
          _tmpScenarioType = null;
        } else {
          _tmpScenarioType = _cursor.getString(_cursorIndexOfScenarioType);
        }
        final String _tmpLastScenarioType;
        if (_cursor.isNull(_cursorIndexOfLastScenarioType)) {
          _tmpLastScenarioType = null;
        } else {
          _tmpLastScenarioType = _cursor.getString(_cursorIndexOfLastScenarioType);
        }
        final String _tmpSubScenarioType;
        if (_cursor.isNull(_cursorIndexOfSubScenarioType)) {
          _tmpSubScenarioType = null;
        } else {
          _tmpSubScenarioType = _cursor.getString(_cursorIndexOfSubScenarioType);
        }
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final String _tmpHostDetailPackageName;
        if (_cursor.isNull(_cursorIndexOfHostDetailPackageName)) {
          _tmpHostDetailPackageName = null;
        } else {
          _tmpHostDetailPackageName = _cursor.getString(_cursorIndexOfHostDetailPackageName);
        }
        final long _tmpResourceId;
        _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
        final boolean _tmpIsBetaTest;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBetaTest);
        // is_beta_test is decoded from _tmp_4 because of the shifted numbering. The value it holds
        // is the same as in the other methods.
        _tmpIsBetaTest = _tmp_4 != 0;
        final String _tmpXTraceId;
        if (_cursor.isNull(_cursorIndexOfXTraceId)) {
          _tmpXTraceId = null;
        } else {
          _tmpXTraceId = _cursor.getString(_cursorIndexOfXTraceId);
        }
        final int _tmpPosIndex;
        _tmpPosIndex = _cursor.getInt(_cursorIndexOfPosIndex);
        // This is the third copy of the 63-argument positional constructor call. Its order must
        // match the two above and the entity's constructor.
        _item = new TaskExtension(_tmpTaskKey,_tmpTaskAnalyticKey,_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpVersionCode,_tmpDownURL,_tmpReportStartupType,_tmpDownloaderPkg,_tmpPageUrl,_tmpSubFrom,_tmpPagePosition,_tmpTabName,_tmpInstallAction,_tmpAppId,_tmpVersionName,_tmpDevAppId,_tmpFinished,_tmpInstalledBannerShowed,_tmpApplicationType,_tmpStartupType,_tmpReportId,_tmpDataSource,_tmpSence,_tmpSourceSence,_tmpIsImmersionOn,_tmpCollectionId,_tmpModelId,_tmpModelName,_tmpModelType,_tmpBannerType,_tmpListId,_tmpModelContentName,_tmpModelContentId,_tmpJumpContentType,_tmpJumpContentId,_tmpListPageName,_tmpListFloorPageType,_tmpSearchKeyWords,_tmpRecommendGame,_tmpH5ActivityType,_tmpH5ActivityId,_tmpTagsName,_tmpAdContentType,_tmpAdContentId,_tmpPostId,_tmpArticleId,_tmpAdNewContentId,_tmpAdId,_tmpSearchListPos,_tmpJumpNewContentId,_tmpSearchId,_tmpSearchEntry,_tmpMsgId,_tmpScenarioType,_tmpLastScenarioType,_tmpSubScenarioType,_tmpCollectionName,_tmpHostDetailPackageName,_tmpResourceId,_tmpIsBetaTest,_tmpXTraceId,_tmpPosIndex);
        _result.add(_item);
      }
      // The returned list holds only the filtered rows, in cursor order, and is never null.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including a failure
      // while mapping a row.
      _cursor.close();
      _statement.release();
    }
  }
}
