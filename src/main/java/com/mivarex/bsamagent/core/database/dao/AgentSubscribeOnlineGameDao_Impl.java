/*
 * Persists, deletes and reads SubscribeOnlineGame rows in the subscribe_online_game table of a
 * Room database. The constructor prepares an insert-or-replace of all thirteen columns, an entity
 * delete and a delete by app_pkg_name. Each write method wraps its statement in its own
 * transaction, which commits only when the statement finishes without throwing. The two queries
 * bind a pooled select, map rows column by column into SubscribeOnlineGame, and close the cursor
 * and release the query in finally blocks. The nullable manual_push flag is stored as 1, 0 or NULL
 * and read back the same way, so an unset flag survives a round trip.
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

import com.mivarex.bsamagent.core.data.SubscribeOnlineGame;

import java.util.ArrayList;
import java.util.List;

public final class AgentSubscribeOnlineGameDao_Impl implements AgentSubscribeOnlineGameDao {
  /**
   * Database that all statements and transactions in this class use; it is set once in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes all thirteen columns; INSERT OR REPLACE means a row that clashes on a unique or primary
   * key is overwritten instead of making the insert fail.
   */
  private final EntityInsertionAdapter<SubscribeOnlineGame> __insertionAdapterOfSubscribeOnlineGame;

  /**
   * Deletes by app_pkg_name alone, so every row with the entity's package name is removed,
   * whatever its msg_id or app_id.
   */
  private final EntityDeletionOrUpdateAdapter<SubscribeOnlineGame> __deletionAdapterOfSubscribeOnlineGame;

  /**
   * One compiled delete that is shared across calls; each use must acquire it, bind it and release
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveSubscribeOnlineGame;

  public AgentSubscribeOnlineGameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscribeOnlineGame = new EntityInsertionAdapter<SubscribeOnlineGame>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscribe_online_game` (`msg_id`,`app_id`,`app_pkg_name`,`app_name`,`app_icon`,`apk_hash`,`app_desc`,`app_size`,`app_version_code`,`down_url`,`manual_push`,`dev_app_id`,`app_importance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribeOnlineGame value) {
        // Placeholders follow the column list: msg_id is 1, app_id 2, app_pkg_name 3, and so on up
        // to app_importance at 13. Getter names differ from column names here, for example getDesc
        // fills app_desc, getSize fills app_size and getDownloadUrl fills down_url.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        // app_id, app_version_code and app_importance are bound directly as numbers, with no null
        // branch.
        stmt.bindLong(2, value.getAppId());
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
        // Each nullable text field is bound as SQL NULL when absent, so an empty value and a
        // missing value stay distinct in the table.
        if (value.getApkHash() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApkHash());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDesc());
        }
        // app_size is bound as text rather than as a number, so the string held by the model is
        // stored exactly as it is.
        if (value.getSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSize());
        }
        stmt.bindLong(9, value.getVersionCode());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDownloadUrl());
        }
        // manual_push goes through an Integer so a null Boolean stays NULL: true is stored as 1,
        // false as 0, and null as SQL NULL.
        final Integer _tmp;
        if (value.getManualPush() == null) {
          _tmp = null;
        } else {
          _tmp = value.getManualPush() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getDevAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDevAppId());
        }
        stmt.bindLong(13, value.getImportance());
      }
    };
    this.__deletionAdapterOfSubscribeOnlineGame = new EntityDeletionOrUpdateAdapter<SubscribeOnlineGame>(__db) {
      @Override
      public String createQuery() {
        // Matches the column that the package-name delete below also uses, so both remove paths
        // reach the same rows.
        return "DELETE FROM `subscribe_online_game` WHERE `app_pkg_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscribeOnlineGame value) {
        // A null package name makes the WHERE test app_pkg_name = NULL, which SQL never treats as
        // true, so nothing is deleted.
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
      }
    };
    this.__preparedStmtOfRemoveSubscribeOnlineGame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same match as the entity delete, but driven by a plain package name string instead of a
        // whole entity.
        final String _query = "DELETE  FROM subscribe_online_game where app_pkg_name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SubscribeOnlineGame subscribeOnlineGame) {
    // Fails fast if this blocking call is made inside a suspending Room transaction that it cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscribeOnlineGame.insert(subscribeOnlineGame);
      // Reached only if insert did not throw; without it, endTransaction would roll the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeSubscribeOnlineGame(final SubscribeOnlineGame subGame) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed for the entity's package name, 0 when none
      // match.
      _total +=__deletionAdapterOfSubscribeOnlineGame.handle(subGame);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeSubscribeOnlineGame(final String pkgName) {
    __db.assertNotSuspendingTransaction();
    // The statement is rebound on every call and released in finally, so a failed delete still
    // returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSubscribeOnlineGame.acquire();
    int _argIndex = 1;
    if (pkgName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgName);
    }
    __db.beginTransaction();
    try {
      // Returns the count of deleted rows; a null pkgName matches no row and returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSubscribeOnlineGame.release(_stmt);
    }
  }

  @Override
  public SubscribeOnlineGame querySubscribeOnlineGame(final String pkgName) {
    final String _sql = "SELECT * FROM subscribe_online_game WHERE app_pkg_name = ?";
    // Pooled query with room for one bound argument; it is returned to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so a missing column throws at once and column order
      // in SELECT * does not matter.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfApkHash = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_hash");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_code");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfManualPush = CursorUtil.getColumnIndexOrThrow(_cursor, "manual_push");
      final int _cursorIndexOfDevAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_app_id");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "app_importance");
      final SubscribeOnlineGame _result;
      // Only the first matching row becomes the result; if no row has this package name the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpApkHash;
        _tmpApkHash = _cursor.getString(_cursorIndexOfApkHash);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final Boolean _tmpManualPush;
        final Integer _tmp;
        // isNull is checked before getInt because getInt alone cannot report NULL; this keeps an
        // unset flag as null instead of turning it into false. A stored 0 gives false, 1 gives
        // true, and any other non-zero value such as 2 also gives true.
        if (_cursor.isNull(_cursorIndexOfManualPush)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfManualPush);
        }
        if (_tmp == null) {
          _tmpManualPush = null;
        } else {
          _tmpManualPush = _tmp != 0;
        }
        final String _tmpDevAppId;
        _tmpDevAppId = _cursor.getString(_cursorIndexOfDevAppId);
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        // Arguments follow the insert column order; since several neighbours are Strings, a
        // swapped pair would compile but misplace data.
        _result = new SubscribeOnlineGame(_tmpMsgId,_tmpAppId,_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpApkHash,_tmpDesc,_tmpSize,_tmpVersionCode,_tmpDownloadUrl,_tmpManualPush,_tmpDevAppId,_tmpImportance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is always closed and the query returned to
      // its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubscribeOnlineGame> queryAllSubscribeOnlineGame() {
    final String _sql = "SELECT * FROM subscribe_online_game";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pkg_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfApkHash = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_hash");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_code");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
      final int _cursorIndexOfManualPush = CursorUtil.getColumnIndexOrThrow(_cursor, "manual_push");
      final int _cursorIndexOfDevAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_app_id");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "app_importance");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<SubscribeOnlineGame> _result = new ArrayList<SubscribeOnlineGame>(_cursor.getCount());
      // Each row is visited once in the order SQLite returns it, which is unspecified because the
      // query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final SubscribeOnlineGame _item;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpApkHash;
        _tmpApkHash = _cursor.getString(_cursorIndexOfApkHash);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final Boolean _tmpManualPush;
        final Integer _tmp;
        // Same three-way read as in querySubscribeOnlineGame: NULL stays null, 0 becomes false and
        // any non-zero value becomes true.
        if (_cursor.isNull(_cursorIndexOfManualPush)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfManualPush);
        }
        if (_tmp == null) {
          _tmpManualPush = null;
        } else {
          _tmpManualPush = _tmp != 0;
        }
        final String _tmpDevAppId;
        _tmpDevAppId = _cursor.getString(_cursorIndexOfDevAppId);
        final int _tmpImportance;
        _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
        // Builds a new object per row, so the items in the list share no state with each other.
        _item = new SubscribeOnlineGame(_tmpMsgId,_tmpAppId,_tmpPkgName,_tmpAppName,_tmpAppIcon,_tmpApkHash,_tmpDesc,_tmpSize,_tmpVersionCode,_tmpDownloadUrl,_tmpManualPush,_tmpDevAppId,_tmpImportance);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if a row fails to map part way
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
