/*
 * Stores, deletes and reads upgrade records in the SQLite table agent_upgrade_app through Room.
 * insertAll writes a batch of UpgradeApp objects in one transaction, and a row that clashes on a
 * key or unique constraint is replaced. removeSuccessUpdatedApp deletes rows by package name.
 * queryAll and queryIgnoredApp read the table back, split on whether the ignore column is zero.
 * The insert binds the same 21 columns, in the same order, that both readers map back into the
 * UpgradeApp constructor, so the three must change together.
 */
package com.mivarex.bsamagent.core.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.bsamagent.core.data.UpgradeApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AgentUpgradeAppDao against one RoomDatabase. The insert adapter and the delete
 * statement are built once in the constructor and reused on every call. Each method takes the
 * database's own transaction, so callers need not open one.
 */
public final class AgentUpgradeAppDao_Impl implements AgentUpgradeAppDao {
  /**
   * Database that owns every transaction, statement and cursor used here; passed in once and never
   * replaced.
   */
  private final RoomDatabase __db;

  /**
   * Turns one UpgradeApp into one execution of the INSERT OR REPLACE statement, binding its fields
   * by position.
   */
  private final EntityInsertionAdapter<UpgradeApp> __insertionAdapterOfUpgradeApp;

  /**
   * Pooled DELETE statement; each call acquires it, binds the package name and releases it, so the
   * SQL is compiled once rather than per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveSuccessUpdatedApp;

  /**
   * Only stores the database and builds the two statement helpers; no SQL runs here.
   */
  public AgentUpgradeAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpgradeApp = new EntityInsertionAdapter<UpgradeApp>(__db) {
      @Override
      public String createQuery() {
        // The 21 placeholders follow the column list order, and bind() fills them by the same
        // index, so column 1 is app_id and column 21 is app_type; reordering one side without the
        // other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `agent_upgrade_app` (`app_id`,`app_pkg_name`,`app_name`,`app_icon`,`apk_hash`,`app_size`,`app_provider`,`app_brief`,`app_change_log`,`app_version_code`,`app_version_name`,`down_url`,`down_src_1`,`update_time`,`local_version`,`ignore`,`is_force_update`,`dev_app_id`,`update_rate`,`popup_type`,`app_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpgradeApp value) {
        // app_id is an int bound with bindLong; SQLite stores all integers the same way, so
        // widening to long loses nothing.
        stmt.bindLong(1, value.getId());
        // Nullable string fields bind SQL NULL instead of calling bindString, so a missing package
        // name is stored as NULL rather than failing the bind.
        if (value.getPkgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkgName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppIcon());
        }
        if (value.getApkHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApkHash());
        }
        if (value.getSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSize());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProvider());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrief());
        }
        if (value.getChangeLog() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChangeLog());
        }
        // Primitive int fields can never be null, so they are bound directly with no null branch.
        stmt.bindLong(10, value.getVersionCode());
        if (value.getVersionName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVersionName());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDownloadUrl());
        }
        // Index 13 is the down_src_1 column; it takes the value of getDownloadSrc, so the column
        // name and the field name differ here.
        stmt.bindLong(13, value.getDownloadSrc());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdateTime());
        }
        if (value.getLocalVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalVersion());
        }
        // ignore is always bound as a number, never NULL, so every inserted row matches exactly
        // one of the two read queries (== 0 or <> 0).
        stmt.bindLong(16, value.getIgnore());
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers turn any
        // non-zero value back into true.
        final int _tmp = value.isForceUpdate() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getDevAppId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDevAppId());
        }
        // The last three int fields fill indices 19 to 21, closing the 21-column list.
        stmt.bindLong(19, value.getUpdateRate());
        stmt.bindLong(20, value.getPopupType());
        stmt.bindLong(21, value.getAppType());
      }
    };
    this.__preparedStmtOfRemoveSuccessUpdatedApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose app_pkg_name matches, so two rows sharing a package name are
        // both removed in one call.
        final String _query = "DELETE  FROM agent_upgrade_app WHERE app_pkg_name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<UpgradeApp> apps) {
    // Room's guard against running this blocking method from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Wrapping the batch in one transaction makes it all or nothing: if any row throws,
    // setTransactionSuccessful is skipped and every row of this call is rolled back.
    __db.beginTransaction();
    try {
      // Runs the statement once per list element. An empty list writes nothing and still commits
      // an empty transaction.
      __insertionAdapterOfUpgradeApp.insert(apps);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached; otherwise it rolls
      // back. Being in finally, it always closes the transaction.
      __db.endTransaction();
    }
  }

  @Override
  public int removeSuccessUpdatedApp(final String pkgName) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement from its pool; the finally block must return it, or later calls
    // cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSuccessUpdatedApp.acquire();
    int _argIndex = 1;
    // A null pkgName binds NULL, and in SQL "app_pkg_name = NULL" is never true, so a null
    // argument deletes nothing and the method returns 0.
    if (pkgName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgName);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, for example 2 when two rows hold the package name and
      // 0 when none do.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to the pool on both success and
      // failure.
      __preparedStmtOfRemoveSuccessUpdatedApp.release(_stmt);
    }
  }

  @Override
  public List<UpgradeApp> queryAll() {
    // Only rows whose ignore flag is 0 are returned; queryIgnoredApp reads the rest.
    final String _sql = "SELECT * FROM agent_upgrade_app WHERE `ignore` == 0";
    // Acquires a pooled query object with zero bind arguments, since this SQL has no placeholders;
    // it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up once by name before the loop. Because the query is
      // SELECT *, the code does not rely on column order. getColumnIndexOrThrow throws if a column
      // is absent from the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfApkHash = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_hash");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "app_provider");
      final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "app_brief");
      final int _cursorIndexOfChangeLog = CursorUtil.getColumnIndexOrThrow(_cursor, "app_change_log");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_code");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_name");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfDownloadSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "down_src_1");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "local_version");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore");
      final int _cursorIndexOfIsForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_update");
      final int _cursorIndexOfDevAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_app_id");
      final int _cursorIndexOfUpdateRate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_rate");
      final int _cursorIndexOfPopupType = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_type");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_type");
      // Sized from the row count up front. A table with no matching rows yields an empty list,
      // never null.
      final List<UpgradeApp> _result = new ArrayList<UpgradeApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpgradeApp _item;
        final int _tmpId;
        // Primitive columns are read straight with getInt. An Android cursor returns 0 for a NULL
        // value, so no null check is needed for ints.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPkgName;
        // String columns are checked with isNull first so that a stored NULL reaches the
        // constructor as null.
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
        final String _tmpApkHash;
        if (_cursor.isNull(_cursorIndexOfApkHash)) {
          _tmpApkHash = null;
        } else {
          _tmpApkHash = _cursor.getString(_cursorIndexOfApkHash);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpBrief;
        if (_cursor.isNull(_cursorIndexOfBrief)) {
          _tmpBrief = null;
        } else {
          _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        }
        final String _tmpChangeLog;
        if (_cursor.isNull(_cursorIndexOfChangeLog)) {
          _tmpChangeLog = null;
        } else {
          _tmpChangeLog = _cursor.getString(_cursorIndexOfChangeLog);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final int _tmpDownloadSrc;
        _tmpDownloadSrc = _cursor.getInt(_cursorIndexOfDownloadSrc);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpLocalVersion;
        if (_cursor.isNull(_cursorIndexOfLocalVersion)) {
          _tmpLocalVersion = null;
        } else {
          _tmpLocalVersion = _cursor.getString(_cursorIndexOfLocalVersion);
        }
        final int _tmpIgnore;
        // ignore is read as-is; in this query it is always 0 because of the WHERE clause.
        _tmpIgnore = _cursor.getInt(_cursorIndexOfIgnore);
        final boolean _tmpIsForceUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsForceUpdate);
        // Reverses the 1/0 storage used on insert: stored 1 gives true, stored 0 gives false, and
        // any other non-zero value also gives true.
        _tmpIsForceUpdate = _tmp != 0;
        final String _tmpDevAppId;
        if (_cursor.isNull(_cursorIndexOfDevAppId)) {
          _tmpDevAppId = null;
        } else {
          _tmpDevAppId = _cursor.getString(_cursorIndexOfDevAppId);
        }
        final int _tmpUpdateRate;
        _tmpUpdateRate = _cursor.getInt(_cursorIndexOfUpdateRate);
        final int _tmpPopupType;
        _tmpPopupType = _cursor.getInt(_cursorIndexOfPopupType);
        final int _tmpAppType;
        _tmpAppType = _cursor.getInt(_cursorIndexOfAppType);
        // The constructor arguments follow the same field order as the INSERT column list; adding
        // a column means updating the INSERT SQL, bind(), and both readers.
        _item = new UpgradeApp(_tmpId,_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpApkHash,_tmpSize,_tmpProvider,_tmpBrief,_tmpChangeLog,_tmpVersionCode,_tmpVersionName,_tmpDownloadUrl,_tmpDownloadSrc,_tmpUpdateTime,_tmpLocalVersion,_tmpIgnore,_tmpIsForceUpdate,_tmpDevAppId,_tmpUpdateRate,_tmpPopupType,_tmpAppType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UpgradeApp> queryIgnoredApp() {
    // The complement of queryAll: only rows with a non-zero ignore flag, for example 1, are
    // returned.
    final String _sql = "SELECT * FROM agent_upgrade_app WHERE `ignore` <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup as queryAll, so the two readers map rows identically.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfApkHash = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_hash");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "app_provider");
      final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "app_brief");
      final int _cursorIndexOfChangeLog = CursorUtil.getColumnIndexOrThrow(_cursor, "app_change_log");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_code");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_name");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfDownloadSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "down_src_1");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "local_version");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore");
      final int _cursorIndexOfIsForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_update");
      final int _cursorIndexOfDevAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_app_id");
      final int _cursorIndexOfUpdateRate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_rate");
      final int _cursorIndexOfPopupType = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_type");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_type");
      final List<UpgradeApp> _result = new ArrayList<UpgradeApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpgradeApp _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final String _tmpApkHash;
        if (_cursor.isNull(_cursorIndexOfApkHash)) {
          _tmpApkHash = null;
        } else {
          _tmpApkHash = _cursor.getString(_cursorIndexOfApkHash);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpBrief;
        if (_cursor.isNull(_cursorIndexOfBrief)) {
          _tmpBrief = null;
        } else {
          _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        }
        final String _tmpChangeLog;
        if (_cursor.isNull(_cursorIndexOfChangeLog)) {
          _tmpChangeLog = null;
        } else {
          _tmpChangeLog = _cursor.getString(_cursorIndexOfChangeLog);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final int _tmpDownloadSrc;
        _tmpDownloadSrc = _cursor.getInt(_cursorIndexOfDownloadSrc);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpLocalVersion;
        if (_cursor.isNull(_cursorIndexOfLocalVersion)) {
          _tmpLocalVersion = null;
        } else {
          _tmpLocalVersion = _cursor.getString(_cursorIndexOfLocalVersion);
        }
        final int _tmpIgnore;
        // Holds the stored non-zero ignore value unchanged, so a row stored with 2 comes back with
        // 2, not 1.
        _tmpIgnore = _cursor.getInt(_cursorIndexOfIgnore);
        final boolean _tmpIsForceUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsForceUpdate);
        _tmpIsForceUpdate = _tmp != 0;
        final String _tmpDevAppId;
        if (_cursor.isNull(_cursorIndexOfDevAppId)) {
          _tmpDevAppId = null;
        } else {
          _tmpDevAppId = _cursor.getString(_cursorIndexOfDevAppId);
        }
        final int _tmpUpdateRate;
        _tmpUpdateRate = _cursor.getInt(_cursorIndexOfUpdateRate);
        final int _tmpPopupType;
        _tmpPopupType = _cursor.getInt(_cursorIndexOfPopupType);
        final int _tmpAppType;
        _tmpAppType = _cursor.getInt(_cursorIndexOfAppType);
        // Built exactly as in queryAll; a change to the UpgradeApp constructor must be made in
        // both places.
        _item = new UpgradeApp(_tmpId,_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpApkHash,_tmpSize,_tmpProvider,_tmpBrief,_tmpChangeLog,_tmpVersionCode,_tmpVersionName,_tmpDownloadUrl,_tmpDownloadSrc,_tmpUpdateTime,_tmpLocalVersion,_tmpIgnore,_tmpIsForceUpdate,_tmpDevAppId,_tmpUpdateRate,_tmpPopupType,_tmpAppType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as queryAll: the cursor is closed and the pooled query released whether or
      // not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
