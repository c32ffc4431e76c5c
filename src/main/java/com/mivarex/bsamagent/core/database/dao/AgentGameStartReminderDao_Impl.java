/*
 * Stores, removes and reads GameStartReminder rows in the game_start_reminder table of a Room
 * database. The constructor builds three reusable statements from the database it is given: an
 * insert-or-replace, an entity delete and a delete by package name. Each write method runs one of
 * them inside its own transaction, which commits only if the statement finishes without throwing.
 * The two query methods bind a pooled select, map cursor rows to GameStartReminder one column at a
 * time, and close the cursor and return the query to its pool in finally blocks. Both delete paths
 * match on package_name, so an entity and its package name remove the same rows.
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

import com.mivarex.bsamagent.core.data.GameStartReminder;

import java.util.ArrayList;
import java.util.List;

public final class AgentGameStartReminderDao_Impl implements AgentGameStartReminderDao {
  /**
   * Database that every statement and transaction here runs against; it is set once in the
   * constructor and shared by all methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole reminder; because the SQL says INSERT OR REPLACE, a row that clashes on a
   * unique or primary key is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<GameStartReminder> __insertionAdapterOfGameStartReminder;

  private final EntityDeletionOrUpdateAdapter<GameStartReminder> __deletionAdapterOfGameStartReminder;

  /**
   * One compiled delete reused across calls; removeGameStartReminder(String) acquires it, rebinds
   * it and releases it on each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveGameStartReminder;

  public AgentGameStartReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameStartReminder = new EntityInsertionAdapter<GameStartReminder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_start_reminder` (`package_name`,`app_name`,`from`,`app_icon`,`app_desc`,`start_type`,`reminder_times`,`reminder_type`,`installed_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameStartReminder value) {
        // Placeholders are 1-based and follow the column list in the INSERT, so package_name is 1,
        // from is 3 and app_desc is 5; a null string field is bound as SQL NULL rather than passed
        // to bindString.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFrom());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppIcon());
        }
        if (value.getAppDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppDesc());
        }
        // The four numeric fields are bound as longs with no null branch; installed_time at index
        // 9 keeps its full long value, and the int fields widen without loss.
        stmt.bindLong(6, value.getStartType());
        stmt.bindLong(7, value.getReminderTimes());
        stmt.bindLong(8, value.getReminderType());
        stmt.bindLong(9, value.getInstalledTime());
      }
    };
    this.__deletionAdapterOfGameStartReminder = new EntityDeletionOrUpdateAdapter<GameStartReminder>(__db) {
      @Override
      public String createQuery() {
        // Only the package name is bound, so deleting an entity removes every row with that
        // package name, whatever its other fields hold.
        return "DELETE FROM `game_start_reminder` WHERE `package_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameStartReminder value) {
        // With a null package name the test package_name = NULL is never true in SQL, so nothing
        // is deleted and the count is 0.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__preparedStmtOfRemoveGameStartReminder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM game_start_reminder where package_name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GameStartReminder gameStartReminder) {
    // Fails fast if this blocking call is made inside a suspending Room transaction that it cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameStartReminder.insert(gameStartReminder);
      // Marking success before endTransaction makes the write commit; if insert throws, this line
      // is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeGameStartReminder(final GameStartReminder reminder) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the delete touched, 0 when no row has that package name.
      _total +=__deletionAdapterOfGameStartReminder.handle(reminder);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeGameStartReminder(final String pkgName) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it is released in finally so the next
    // caller can reuse it even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveGameStartReminder.acquire();
    int _argIndex = 1;
    if (pkgName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgName);
    }
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows; a null pkgName matches nothing and yields 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveGameStartReminder.release(_stmt);
    }
  }

  @Override
  public GameStartReminder queryGameStartReminder(final String pkgName) {
    final String _sql = "SELECT * FROM game_start_reminder WHERE package_name = ?";
    // Pooled query sized for one argument; the release in the finally block returns it to the
    // pool.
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
      // Columns are found by name, so the column order of SELECT * does not matter, and a missing
      // column throws before any row is read.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "start_type");
      final int _cursorIndexOfReminderTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_times");
      final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
      final int _cursorIndexOfInstalledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_time");
      final GameStartReminder _result;
      // Only the first matching row is mapped; any further rows are ignored, and when no row
      // matches the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpAppDesc;
        _tmpAppDesc = _cursor.getString(_cursorIndexOfAppDesc);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final int _tmpReminderTimes;
        _tmpReminderTimes = _cursor.getInt(_cursorIndexOfReminderTimes);
        final int _tmpReminderType;
        _tmpReminderType = _cursor.getInt(_cursorIndexOfReminderType);
        final long _tmpInstalledTime;
        _tmpInstalledTime = _cursor.getLong(_cursorIndexOfInstalledTime);
        // Arguments go in the same order as the insert columns; swapping two String arguments
        // would still compile but put data in the wrong fields.
        _result = new GameStartReminder(_tmpPackageName,_tmpAppName,_tmpFrom,_tmpAppIcon,_tmpAppDesc,_tmpStartType,_tmpReminderTimes,_tmpReminderType,_tmpInstalledTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so neither is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GameStartReminder> queryAllGameStartReminder() {
    final String _sql = "SELECT * FROM game_start_reminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfAppDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "start_type");
      final int _cursorIndexOfReminderTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_times");
      final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_type");
      final int _cursorIndexOfInstalledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_time");
      // Presizing to the row count avoids regrowth; an empty table gives an empty list, never
      // null.
      final List<GameStartReminder> _result = new ArrayList<GameStartReminder>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once, in whatever
      // order SQLite returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final GameStartReminder _item;
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpAppDesc;
        _tmpAppDesc = _cursor.getString(_cursorIndexOfAppDesc);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final int _tmpReminderTimes;
        _tmpReminderTimes = _cursor.getInt(_cursorIndexOfReminderTimes);
        final int _tmpReminderType;
        _tmpReminderType = _cursor.getInt(_cursorIndexOfReminderType);
        final long _tmpInstalledTime;
        _tmpInstalledTime = _cursor.getLong(_cursorIndexOfInstalledTime);
        _item = new GameStartReminder(_tmpPackageName,_tmpAppName,_tmpFrom,_tmpAppIcon,_tmpAppDesc,_tmpStartType,_tmpReminderTimes,_tmpReminderType,_tmpInstalledTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
