/*
 * Implements access to the registered-app table with Room adapters. insert and remove each run one
 * statement inside their own transaction, and the query lists all rows on subscription. Each
 * adapter binds the two key columns in the same order as the statement's placeholders.
 */
package com.mivarex.bsaccount.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mivarex.bsaccount.data.RegApp;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of RegAppDao (written as Room's processor would generate it).
 */
public final class RegAppDao_Impl implements RegAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RegApp> __insertionAdapterOfRegApp;

  private final EntityDeletionOrUpdateAdapter<RegApp> __deletionAdapterOfRegApp;

  public RegAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegApp = new EntityInsertionAdapter<RegApp>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting ("a", "p") twice leaves one row and raises no error.
        return "INSERT OR REPLACE INTO `reg_app` (`app_id`,`pkg_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegApp value) {
        stmt.bindString(1, value.getAppId());
        stmt.bindString(2, value.getPkgName());
      }
    };
    this.__deletionAdapterOfRegApp = new EntityDeletionOrUpdateAdapter<RegApp>(__db) {
      @Override
      public String createQuery() {
        // Both key columns must match; removing a pair that isn't stored deletes nothing and does
        // not fail.
        return "DELETE FROM `reg_app` WHERE `app_id` = ? AND `pkg_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegApp value) {
        stmt.bindString(1, value.getAppId());
        stmt.bindString(2, value.getPkgName());
      }
    };
  }

  @Override
  public void insert(final RegApp app) {
    // Throws when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so endTransaction rolls the transaction
      // back.
      __insertionAdapterOfRegApp.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final RegApp app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRegApp.handle(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<RegApp>> queryRegApps() {
    final String _sql = "SELECT * FROM reg_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on subscription, on the caller's thread, and emits the rows present at that moment
    // once; a table with no rows gives an empty list.
    return Observable.fromCallable(new Callable<List<RegApp>>() {
      @Override
      public List<RegApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final List<RegApp> _result = new ArrayList<RegApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new RegApp(_cursor.getString(_cursorIndexOfAppId), _cursor.getString(_cursorIndexOfPkgName)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
