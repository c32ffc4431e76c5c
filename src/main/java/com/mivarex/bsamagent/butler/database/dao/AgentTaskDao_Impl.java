/*
 * Stores app download and install task records in the agent_download_tasks SQLite table through
 * Room, mapping each Task object to 31 columns and back. Writes go through two entity adapters and
 * one shared UPDATE statement. All three are built once in the constructor from the same
 * RoomDatabase and reused by every later call. Each write method runs the same guard check, opens
 * a transaction, runs its statement, marks success and ends the transaction in a finally block, so
 * a thrown exception rolls the write back. Reads run a SELECT, resolve column positions by name,
 * and rebuild Task objects field by field in the same order the insert binds them.
 */
package com.mivarex.bsamagent.butler.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.bsamagent.butler.data.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only final references set in the constructor; all per-call data such as cursors, bind
 * indexes and results lives in local variables.
 */
public final class AgentTaskDao_Impl implements AgentTaskDao {
  /**
   * The database that every statement here compiles against and whose transactions wrap each
   * write; the adapters below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for a Task; both insert and insertAll use it.
   */
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  /**
   * Deletes a Task by its package name only; no other field of the passed Task affects which rows
   * are removed.
   */
  private final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

  /**
   * Reusable single-column UPDATE; it has to be acquired before binding and released after use,
   * which updateManualStop does.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateManualStop;

  public AgentTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and a bind routine, and Room calls bind once for
    // each Task being inserted.
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes with a uniqueness
        // constraint and insert the new one, so re-inserting a task overwrites it instead of
        // failing. The 31 column names here, the 31 placeholders and the bind indexes 1 to 31
        // below must stay in the same order, so adding a column means changing all three together.
        return "INSERT OR REPLACE INTO `agent_download_tasks` (`app_pkg_name`,`app_name`,`app_icon`,`down_url`,`task_id`,`require_wifi`,`task_from`,`task_subfrom`,`apk_hash`,`version_name`,`apk_size`,`subscribed_auto_handled`,`task_finished`,`wait_wifi`,`force_update`,`exclude_from_task_list`,`manual_stop`,`app_status_code`,`callback_code`,`startup_type`,`create_time`,`install_type`,`retry_time`,`app_desc`,`inspect_performed`,`application_type`,`diff_patch_url`,`is_diff_patch`,`diff_patch_size`,`diff_check_hash`,`local_version_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // Nullable text fields are bound as SQL NULL rather than passed on as a Java null, because
        // the framework's bindString rejects null; the same pattern repeats for every String
        // getter below.
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppIcon());
        }
        if (value.getDownURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownURL());
        }
        // Numeric fields go straight to bindLong with no null branch, so these columns always get
        // an integer value.
        stmt.bindLong(5, value.getTaskId());
        stmt.bindLong(6, value.getRequireWiFi());
        if (value.getFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrom());
        }
        if (value.getSubFrom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubFrom());
        }
        if (value.getApkHash() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getApkHash());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersionCode());
        }
        if (value.getApkSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getApkSize());
        }
        // Integer flags and codes are written exactly as the Task holds them; this class does no
        // range checking on them.
        stmt.bindLong(12, value.getSubscribedAutoHandled());
        stmt.bindLong(13, value.getFinished());
        stmt.bindLong(14, value.getWaitWiFi());
        stmt.bindLong(15, value.getForceUpdate());
        stmt.bindLong(16, value.getExcludeFromTaskList());
        stmt.bindLong(17, value.getManualStop());
        stmt.bindLong(18, value.getAppStatusCode());
        stmt.bindLong(19, value.getCallbackCode());
        stmt.bindLong(20, value.getStartupType());
        stmt.bindLong(21, value.getCreateTime());
        stmt.bindLong(22, value.getInstallType());
        stmt.bindLong(23, value.getRetryTime());
        if (value.getAppDesc() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAppDesc());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; both
        // readers below turn it back with a nonzero test.
        _tmp = value.getInspectPerformed() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        stmt.bindLong(26, value.getApplicationType());
        if (value.getDiffPatchUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDiffPatchUrl());
        }
        // Unlike inspect_performed, this value is already an int and is written and read back
        // unchanged, with no boolean conversion.
        stmt.bindLong(28, value.isDiffPatch());
        if (value.getDiffPatchSize() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDiffPatchSize());
        }
        if (value.getDiffCheckHash() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDiffCheckHash());
        }
        // Index 31 is the last placeholder; skipping an index or binding past it would put the
        // statement out of step with the column list.
        stmt.bindLong(31, value.getLocalVersionCode());
      }
    };
    // Only createQuery and bind are supplied here; Room runs the statement for each entity passed
    // to handle and returns the number of affected rows.
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on app_pkg_name alone, so every row with that package name is removed.
        return "DELETE FROM `agent_download_tasks` WHERE `app_pkg_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // A null package name binds NULL, and because a comparison with NULL is never true in SQL,
        // the delete then removes nothing and reports 0.
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
      }
    };
    // Room keeps one compiled copy of this statement and hands it out through acquire; if that
    // copy is already checked out, acquire compiles a fresh one instead of sharing the bound one.
    this.__preparedStmtOfUpdateManualStop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder takes the new manual_stop value and the second takes the package
        // to match; updateManualStop binds them in that order.
        final String _query = "UPDATE agent_download_tasks SET manual_stop = ? WHERE app_pkg_name = ?";
        return _query;
      }
    };
  }

  /**
   * An empty list runs an empty transaction and writes nothing. If any element fails, the whole
   * batch rolls back, so either all the tasks are stored or none are.
   */
  @Override
  public void insertAll(List<Task> tasks) {
    // Room check that throws if this blocking call is made while a suspending Room transaction is
    // in progress; every other method here runs the same check before touching the database.
    __db.assertNotSuspendingTransaction();
    // Wrapping the insert in a transaction lets setTransactionSuccessful decide the outcome. If
    // the insert throws, that line is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both success and failure, so the transaction is never left open on
      // this thread.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction steps as insertAll, for one Task; an existing row that clashes with it is
   * replaced.
   */
  @Override
  public void insert(Task tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the delete removed: 0 when no row has the task's package name, and 1 or
   * more otherwise.
   */
  @Override
  public int removeTask(Task task) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE affected, and that count is added to the
      // running total, which starts at 0.
      _total +=__deletionAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction ends as committed
      // after the result is taken.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets manual_stop on every row whose app_pkg_name equals packageName and returns the number of
   * rows changed; the result is 0 when nothing matches or when packageName is null.
   */
  @Override
  public int updateManualStop(String packageName, int manualStop) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled UPDATE. It must be matched by release in the finally
    // block below, or every later acquire would compile a new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateManualStop.acquire();
    int _argIndex = 1;
    // manualStop is an int widened to long for binding; for example, 1 binds as 1L.
    _stmt.bindLong(_argIndex, manualStop);
    _argIndex = 2;
    // Both values are bound before the transaction starts; only the execution itself sits inside
    // the transaction.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of rows the UPDATE changed, for example 2 if two
      // rows share the package name.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back to its holder even if the
      // update threw.
      __preparedStmtOfUpdateManualStop.release(_stmt);
    }
  }

  /**
   * Reads every row without an ORDER BY clause, so the list order is whatever order SQLite
   * returns; an empty table yields an empty list, never null.
   */
  @Override
  public List<Task> queryAllTask() {
    final String _sql = "SELECT * FROM agent_download_tasks";
    // The 0 is the number of bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor that must be closed, which the
    // finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the loop only does
      // indexed reads. getColumnIndexOrThrow throws if the result lacks any of these columns.
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfRequireWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "require_wifi");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "task_from");
      final int _cursorIndexOfSubFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "task_subfrom");
      final int _cursorIndexOfApkHash = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_hash");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
      final int _cursorIndexOfSubscribedAutoHandled = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed_auto_handled");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finished");
      final int _cursorIndexOfWaitWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_wifi");
      final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "force_update");
      final int _cursorIndexOfExcludeFromTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_from_task_list");
      final int _cursorIndexOfManualStop = CursorUtil.getColumnIndexOrThrow(_cursor, "manual_stop");
      final int _cursorIndexOfAppStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_status_code");
      final int _cursorIndexOfCallbackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "callback_code");
      final int _cursorIndexOfStartupType = CursorUtil.getColumnIndexOrThrow(_cursor, "startup_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
      final int _cursorIndexOfRetryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_time");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfInspectPerformed = CursorUtil.getColumnIndexOrThrow(_cursor, "inspect_performed");
      final int _cursorIndexOfApplicationType = CursorUtil.getColumnIndexOrThrow(_cursor, "application_type");
      final int _cursorIndexOfDiffPatchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_patch_url");
      final int _cursorIndexOfIsDiffPatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_diff_patch");
      final int _cursorIndexOfDiffPatchSize = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_patch_size");
      final int _cursorIndexOfDiffCheckHash = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_check_hash");
      final int _cursorIndexOfLocalVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "local_version_code");
      // The list is sized to the cursor's row count so it does not grow while filling; for
      // example, 12 rows give a capacity of 12.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads one row and the loop ends after
      // the last one; an empty result means no passes.
      while(_cursor.moveToNext()) {
        final Task _item;
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpDownURL;
        _tmpDownURL = _cursor.getString(_cursorIndexOfDownURL);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        final int _tmpRequireWiFi;
        _tmpRequireWiFi = _cursor.getInt(_cursorIndexOfRequireWiFi);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpSubFrom;
        _tmpSubFrom = _cursor.getString(_cursorIndexOfSubFrom);
        final String _tmpApkHash;
        _tmpApkHash = _cursor.getString(_cursorIndexOfApkHash);
        final String _tmpVersionCode;
        _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        final String _tmpApkSize;
        _tmpApkSize = _cursor.getString(_cursorIndexOfApkSize);
        final int _tmpSubscribedAutoHandled;
        _tmpSubscribedAutoHandled = _cursor.getInt(_cursorIndexOfSubscribedAutoHandled);
        final long _tmpFinished;
        _tmpFinished = _cursor.getLong(_cursorIndexOfFinished);
        final int _tmpWaitWiFi;
        _tmpWaitWiFi = _cursor.getInt(_cursorIndexOfWaitWiFi);
        final int _tmpForceUpdate;
        _tmpForceUpdate = _cursor.getInt(_cursorIndexOfForceUpdate);
        final int _tmpExcludeFromTaskList;
        _tmpExcludeFromTaskList = _cursor.getInt(_cursorIndexOfExcludeFromTaskList);
        final int _tmpManualStop;
        _tmpManualStop = _cursor.getInt(_cursorIndexOfManualStop);
        final int _tmpAppStatusCode;
        _tmpAppStatusCode = _cursor.getInt(_cursorIndexOfAppStatusCode);
        final int _tmpCallbackCode;
        _tmpCallbackCode = _cursor.getInt(_cursorIndexOfCallbackCode);
        final int _tmpStartupType;
        _tmpStartupType = _cursor.getInt(_cursorIndexOfStartupType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpInstallType;
        _tmpInstallType = _cursor.getInt(_cursorIndexOfInstallType);
        final long _tmpRetryTime;
        _tmpRetryTime = _cursor.getLong(_cursorIndexOfRetryTime);
        final String _tmpAppDesc;
        _tmpAppDesc = _cursor.getString(_cursorIndexOfAppDesc);
        final boolean _tmpInspectPerformed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInspectPerformed);
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false, matching
        // how the insert writes the flag.
        _tmpInspectPerformed = _tmp != 0;
        final int _tmpApplicationType;
        _tmpApplicationType = _cursor.getInt(_cursorIndexOfApplicationType);
        final String _tmpDiffPatchUrl;
        _tmpDiffPatchUrl = _cursor.getString(_cursorIndexOfDiffPatchUrl);
        final int _tmpIsDiffPatch;
        _tmpIsDiffPatch = _cursor.getInt(_cursorIndexOfIsDiffPatch);
        final String _tmpDiffPatchSize;
        _tmpDiffPatchSize = _cursor.getString(_cursorIndexOfDiffPatchSize);
        final String _tmpDiffCheckHash;
        _tmpDiffCheckHash = _cursor.getString(_cursorIndexOfDiffCheckHash);
        final int _tmpLocalVersionCode;
        _tmpLocalVersionCode = _cursor.getInt(_cursorIndexOfLocalVersionCode);
        // The constructor arguments follow the same field order as the insert's bind indexes.
        // Reordering Task's constructor parameters without changing this call would put values in
        // the wrong fields.
        _item = new Task(_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpDownURL,_tmpTaskId,_tmpRequireWiFi,_tmpFrom,_tmpSubFrom,_tmpApkHash,_tmpVersionCode,_tmpApkSize,_tmpSubscribedAutoHandled,_tmpFinished,_tmpWaitWiFi,_tmpForceUpdate,_tmpExcludeFromTaskList,_tmpManualStop,_tmpAppStatusCode,_tmpCallbackCode,_tmpStartupType,_tmpCreateTime,_tmpInstallType,_tmpRetryTime,_tmpAppDesc,_tmpInspectPerformed,_tmpApplicationType,_tmpDiffPatchUrl,_tmpIsDiffPatch,_tmpDiffPatchSize,_tmpDiffCheckHash,_tmpLocalVersionCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if building a Task threw, so
      // neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose app_pkg_name equals pkgName, or null when no row matches.
   */
  @Override
  public Task queryTask(String pkgName) {
    final String _sql = "SELECT * FROM agent_download_tasks WHERE app_pkg_name = ?";
    // One bind argument, the package name at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkgName binds NULL, and because a comparison with NULL matches no row, the method
    // then returns null.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfRequireWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "require_wifi");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "task_from");
      final int _cursorIndexOfSubFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "task_subfrom");
      final int _cursorIndexOfApkHash = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_hash");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
      final int _cursorIndexOfSubscribedAutoHandled = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed_auto_handled");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finished");
      final int _cursorIndexOfWaitWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_wifi");
      final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "force_update");
      final int _cursorIndexOfExcludeFromTaskList = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_from_task_list");
      final int _cursorIndexOfManualStop = CursorUtil.getColumnIndexOrThrow(_cursor, "manual_stop");
      final int _cursorIndexOfAppStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_status_code");
      final int _cursorIndexOfCallbackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "callback_code");
      final int _cursorIndexOfStartupType = CursorUtil.getColumnIndexOrThrow(_cursor, "startup_type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
      final int _cursorIndexOfRetryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_time");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfInspectPerformed = CursorUtil.getColumnIndexOrThrow(_cursor, "inspect_performed");
      final int _cursorIndexOfApplicationType = CursorUtil.getColumnIndexOrThrow(_cursor, "application_type");
      final int _cursorIndexOfDiffPatchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_patch_url");
      final int _cursorIndexOfIsDiffPatch = CursorUtil.getColumnIndexOrThrow(_cursor, "is_diff_patch");
      final int _cursorIndexOfDiffPatchSize = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_patch_size");
      final int _cursorIndexOfDiffCheckHash = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_check_hash");
      final int _cursorIndexOfLocalVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "local_version_code");
      final Task _result;
      // moveToFirst reads at most one row; if several rows share the package name, only the first
      // one the cursor returns is used.
      if(_cursor.moveToFirst()) {
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpDownURL;
        _tmpDownURL = _cursor.getString(_cursorIndexOfDownURL);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        final int _tmpRequireWiFi;
        _tmpRequireWiFi = _cursor.getInt(_cursorIndexOfRequireWiFi);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpSubFrom;
        _tmpSubFrom = _cursor.getString(_cursorIndexOfSubFrom);
        final String _tmpApkHash;
        _tmpApkHash = _cursor.getString(_cursorIndexOfApkHash);
        final String _tmpVersionCode;
        _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        final String _tmpApkSize;
        _tmpApkSize = _cursor.getString(_cursorIndexOfApkSize);
        final int _tmpSubscribedAutoHandled;
        _tmpSubscribedAutoHandled = _cursor.getInt(_cursorIndexOfSubscribedAutoHandled);
        final long _tmpFinished;
        _tmpFinished = _cursor.getLong(_cursorIndexOfFinished);
        final int _tmpWaitWiFi;
        _tmpWaitWiFi = _cursor.getInt(_cursorIndexOfWaitWiFi);
        final int _tmpForceUpdate;
        _tmpForceUpdate = _cursor.getInt(_cursorIndexOfForceUpdate);
        final int _tmpExcludeFromTaskList;
        _tmpExcludeFromTaskList = _cursor.getInt(_cursorIndexOfExcludeFromTaskList);
        final int _tmpManualStop;
        _tmpManualStop = _cursor.getInt(_cursorIndexOfManualStop);
        final int _tmpAppStatusCode;
        _tmpAppStatusCode = _cursor.getInt(_cursorIndexOfAppStatusCode);
        final int _tmpCallbackCode;
        _tmpCallbackCode = _cursor.getInt(_cursorIndexOfCallbackCode);
        final int _tmpStartupType;
        _tmpStartupType = _cursor.getInt(_cursorIndexOfStartupType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpInstallType;
        _tmpInstallType = _cursor.getInt(_cursorIndexOfInstallType);
        final long _tmpRetryTime;
        _tmpRetryTime = _cursor.getLong(_cursorIndexOfRetryTime);
        final String _tmpAppDesc;
        _tmpAppDesc = _cursor.getString(_cursorIndexOfAppDesc);
        final boolean _tmpInspectPerformed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInspectPerformed);
        _tmpInspectPerformed = _tmp != 0;
        final int _tmpApplicationType;
        _tmpApplicationType = _cursor.getInt(_cursorIndexOfApplicationType);
        final String _tmpDiffPatchUrl;
        _tmpDiffPatchUrl = _cursor.getString(_cursorIndexOfDiffPatchUrl);
        final int _tmpIsDiffPatch;
        _tmpIsDiffPatch = _cursor.getInt(_cursorIndexOfIsDiffPatch);
        final String _tmpDiffPatchSize;
        _tmpDiffPatchSize = _cursor.getString(_cursorIndexOfDiffPatchSize);
        final String _tmpDiffCheckHash;
        _tmpDiffCheckHash = _cursor.getString(_cursorIndexOfDiffCheckHash);
        final int _tmpLocalVersionCode;
        _tmpLocalVersionCode = _cursor.getInt(_cursorIndexOfLocalVersionCode);
        // Built exactly like each item in queryAllTask, so both readers produce identical Task
        // objects for the same row.
        _result = new Task(_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpDownURL,_tmpTaskId,_tmpRequireWiFi,_tmpFrom,_tmpSubFrom,_tmpApkHash,_tmpVersionCode,_tmpApkSize,_tmpSubscribedAutoHandled,_tmpFinished,_tmpWaitWiFi,_tmpForceUpdate,_tmpExcludeFromTaskList,_tmpManualStop,_tmpAppStatusCode,_tmpCallbackCode,_tmpStartupType,_tmpCreateTime,_tmpInstallType,_tmpRetryTime,_tmpAppDesc,_tmpInspectPerformed,_tmpApplicationType,_tmpDiffPatchUrl,_tmpIsDiffPatch,_tmpDiffPatchSize,_tmpDiffCheckHash,_tmpLocalVersionCode);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether a row was found or not, and also when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
