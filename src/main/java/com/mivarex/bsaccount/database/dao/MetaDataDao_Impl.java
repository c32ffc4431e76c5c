/*
 * Implements the metadata lookup. The key is bound once, and each subscription runs the query and
 * maps every row to a MetaData. Because k is the table's key, the list has one element when the
 * key exists and is empty otherwise.
 */
package com.mivarex.bsaccount.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.mivarex.bsaccount.data.MetaData;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of MetaDataDao (written as Room's processor would generate it).
 */
public final class MetaDataDao_Impl implements MetaDataDao {
  private final RoomDatabase __db;

  public MetaDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Observable<List<MetaData>> getMetaValue(final String key) {
    final String _sql = "SELECT * FROM meta_data WHERE k = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      // A null key binds NULL, and k = NULL matches no row, so the list comes back empty.
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    // Nothing runs until subscription, and then it runs on the subscriber's thread; the emitted
    // list is not refreshed when the table changes.
    return Observable.fromCallable(new Callable<List<MetaData>>() {
      @Override
      public List<MetaData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfK = CursorUtil.getColumnIndexOrThrow(_cursor, "k");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final List<MetaData> _result = new ArrayList<MetaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new MetaData(_cursor.getString(_cursorIndexOfK), _cursor.getString(_cursorIndexOfV)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is garbage-collected, so every
        // subscription reuses the same bound statement.
        _statement.release();
      }
    });
  }
}
