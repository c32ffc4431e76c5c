/*
 * Stores and reads UpgradeApp records in the SQLite table agent_upgrade_app through Room.
 * insertAll writes a whole list in one transaction, using an insertion adapter whose INSERT OR
 * REPLACE statement binds sixteen columns in a fixed order. queryAll and queryIgnoredApp run fixed
 * SELECT statements that split rows by whether the ignore column is zero, and rebuild each row
 * into an UpgradeApp by looking up columns by name. The only shared state is the RoomDatabase
 * handle and the adapter, both set once in the constructor. insertAll always stores a number in
 * ignore, so for rows it writes, the two queries cover the table with no overlap and no gap.
 */
package com.mivarex.bsamagent.butler.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.bsamagent.core.data.UpgradeApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method first checks that the calling thread is not inside a suspending transaction, then
 * goes through the single database handle below.
 */
@SuppressWarnings("unchecked")
public final class AgentUpgradeAppDao_Impl implements AgentUpgradeAppDao {
  /**
   * All reads, writes and transactions in this class run against this handle.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert statement and the binding logic, so each insertAll call reuses it
   * instead of building SQL again.
   */
  private final EntityInsertionAdapter<UpgradeApp> __insertionAdapterOfUpgradeApp;

  public AgentUpgradeAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO with the same database, so inserts share the transaction that insertAll
    // opens on __db.
    this.__insertionAdapterOfUpgradeApp = new EntityInsertionAdapter<UpgradeApp>(__db) {
      @Override
      public String createQuery() {
        // If a new row clashes with an existing row on a unique or primary key constraint, SQLite
        // deletes the old row and writes the new one, so inserting an app again overwrites it
        // rather than failing. The column list order fixes placeholder positions 1 to 16, which
        // bind must follow exactly.
        return "INSERT OR REPLACE INTO `agent_upgrade_app` (`app_pkg_name`,`app_name`,`app_icon`,`apk_hash`,`app_size`,`app_provider`,`app_brief`,`app_change_log`,`app_version_code`,`app_version_name`,`down_url`,`down_src_1`,`update_time`,`local_version`,`ignore`,`is_force_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpgradeApp value) {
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
        if (value.getApkHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApkHash());
        }
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSize());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProvider());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrief());
        }
        if (value.getChangeLog() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChangeLog());
        }
        // The version code is a primitive, so it is bound directly with no null branch.
        stmt.bindLong(9, value.getVersionCode());
        if (value.getVersionName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersionName());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDownloadUrl());
        }
        // The down_src_1 column takes the value of getDownloadSrc, stored as an integer.
        stmt.bindLong(12, value.getDownloadSrc());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdateTime());
        }
        if (value.getLocalVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalVersion());
        }
        // Stored as a plain number: queryAll treats exactly 0 as not ignored, and queryIgnoredApp
        // treats any other value, such as 1 or -1, as ignored.
        stmt.bindLong(15, value.getIgnore());
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; the read path maps
        // any non-zero back to true.
        _tmp = value.isForceUpdate() ? 1 : 0;
        stmt.bindLong(16, _tmp);
      }
    };
  }

  @Override
  public void insertAll(List<UpgradeApp> apps) {
    // Throws instead of running if the thread is inside a suspending transaction, because this
    // blocking call would not join it.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: if any row throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row in the batch. An empty list commits with nothing
    // written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUpgradeApp.insert(apps);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is never left open on this thread.
      __db.endTransaction();
    }
  }

  @Override
  public List<UpgradeApp> queryAll() {
    // Only rows whose ignore value is exactly 0 are returned.
    final String _sql = "SELECT * FROM agent_upgrade_app WHERE `ignore` == 0";
    // The count is 0 because the SQL has no bind parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null passes no cancellation signal, so the query
    // runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once by column name before the loop, so the column order of SELECT *
      // does not matter. A missing column throws before any row is read.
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
      final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_update");
      // Presized to the row count. When no row matches, the method returns an empty list, not
      // null.
      final List<UpgradeApp> _result = new ArrayList<UpgradeApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpgradeApp _item;
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpApkHash;
        _tmpApkHash = _cursor.getString(_cursorIndexOfApkHash);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        final String _tmpBrief;
        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        final String _tmpChangeLog;
        _tmpChangeLog = _cursor.getString(_cursorIndexOfChangeLog);
        final int _tmpVersionCode;
        // The version code is read back as a 32-bit int, matching the long it was bound from only
        // while it fits in that range.
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final String _tmpVersionName;
        _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final int _tmpDownloadSrc;
        _tmpDownloadSrc = _cursor.getInt(_cursorIndexOfDownloadSrc);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpLocalVersion;
        _tmpLocalVersion = _cursor.getString(_cursorIndexOfLocalVersion);
        final int _tmpIgnore;
        _tmpIgnore = _cursor.getInt(_cursorIndexOfIgnore);
        final boolean _tmpForceUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForceUpdate);
        // Reverses the 1/0 encoding from bind: 1 becomes true, 0 becomes false, and any other
        // non-zero also becomes true.
        _tmpForceUpdate = _tmp != 0;
        // Arguments must follow the UpgradeApp constructor order. Many are adjacent Strings, so a
        // swap would compile and silently mix up fields.
        _item = new UpgradeApp(_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpApkHash,_tmpSize,_tmpProvider,_tmpBrief,_tmpChangeLog,_tmpVersionCode,_tmpVersionName,_tmpDownloadUrl,_tmpDownloadSrc,_tmpUpdateTime,_tmpLocalVersion,_tmpIgnore,_tmpForceUpdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws. The cursor is closed first, then the statement goes
      // back to Room's pool, because it must not be reused while the cursor is open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UpgradeApp> queryIgnoredApp() {
    // The complement of queryAll: any non-zero ignore value counts as ignored.
    final String _sql = "SELECT * FROM agent_upgrade_app WHERE `ignore` <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The column lookup and row mapping below repeat queryAll's. A schema change must be made in
    // both loops.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_force_update");
      final List<UpgradeApp> _result = new ArrayList<UpgradeApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpgradeApp _item;
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpApkHash;
        _tmpApkHash = _cursor.getString(_cursorIndexOfApkHash);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        final String _tmpBrief;
        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        final String _tmpChangeLog;
        _tmpChangeLog = _cursor.getString(_cursorIndexOfChangeLog);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final String _tmpVersionName;
        _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final int _tmpDownloadSrc;
        _tmpDownloadSrc = _cursor.getInt(_cursorIndexOfDownloadSrc);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpLocalVersion;
        _tmpLocalVersion = _cursor.getString(_cursorIndexOfLocalVersion);
        final int _tmpIgnore;
        _tmpIgnore = _cursor.getInt(_cursorIndexOfIgnore);
        final boolean _tmpForceUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForceUpdate);
        _tmpForceUpdate = _tmp != 0;
        // The ignore value is kept as read, so callers can see which non-zero value marked the
        // app.
        _item = new UpgradeApp(_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpApkHash,_tmpSize,_tmpProvider,_tmpBrief,_tmpChangeLog,_tmpVersionCode,_tmpVersionName,_tmpDownloadUrl,_tmpDownloadSrc,_tmpUpdateTime,_tmpLocalVersion,_tmpIgnore,_tmpForceUpdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
