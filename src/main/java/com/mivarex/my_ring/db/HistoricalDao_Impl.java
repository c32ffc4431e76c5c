/*
 * Runs each HistoricalDao query against a RoomDatabase on the calling thread. Writes go through
 * one EntityInsertionAdapter, built in the constructor, which binds every Historical field into an
 * INSERT OR REPLACE statement inside a transaction. Each read acquires a pooled RoomSQLiteQuery
 * and binds the account and then the other arguments in the order their placeholders appear in the
 * SQL. It then opens a cursor through DBUtil.query, maps the rows into the result type, and in
 * finally closes the cursor and releases the statement. SELECT * reads share a private converter
 * that tolerates absent columns, while projected reads look columns up by name and throw if one is
 * missing.
 */
package com.mivarex.my_ring.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.smartsleep.sleepstaging.SleepStagingParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Room DAO for Historical rows. Writes run in a transaction; reads open a cursor directly.
 */
public final class HistoricalDao_Impl implements HistoricalDao {
  /**
   * The database every query and the insertion adapter run against; it is set once in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it holds the INSERT text and the field-to-placeholder
   * binding.
   */
  private final EntityInsertionAdapter<Historical> __insertionAdapterOfHistorical;

  /**
   * Both fields are final and filled here, so the DAO is usable for any call as soon as it is
   * constructed.
   */
  public HistoricalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistorical = new EntityInsertionAdapter<Historical>(__db) {
      @Override
      public String createQuery() {
        // The column list and its 14 placeholders must stay in the same order as the bind indices
        // below. OR REPLACE means a row that clashes with a stored one on a unique key replaces it
        // instead of throwing.
        return "INSERT OR REPLACE INTO `Historical` (`ts`,`date`,`account`,`sourceBy`,`motion`,`hr`,`rawHr`,`hrv`,`spo2`,`steps`,`skinTc`,`rr`,`workout`,`fixedStepVer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Historical value) {
        // Index 1 is ts. Primitive fields bind directly, and each nullable field binds SQL NULL
        // when absent, so no null reaches bindString or bindLong.
        stmt.bindLong(1, value.getTs());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getSourceBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSourceBy());
        }
        // motion and hr are always bound as numbers, 0 included; the reads then keep or drop those
        // zeros through their own filters.
        stmt.bindLong(5, value.getMotion());
        stmt.bindLong(6, value.getHr());
        // rawHr is stored as text, not as a number.
        if (value.getRawHr() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRawHr());
        }
        stmt.bindLong(8, value.getHrv());
        stmt.bindLong(9, value.getSpo2());
        stmt.bindLong(10, value.getSteps());
        // skinTc is the only real-valued column and is bound with bindDouble.
        stmt.bindDouble(11, value.getSkinTc());
        // rr, workout and fixedStepVer are nullable integers. NULL keeps "not set" apart from 0,
        // and lastSteps later folds a NULL fixedStepVer to 0 with ifnull.
        if (value.getRr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRr());
        }
        if (value.getWorkout() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getWorkout());
        }
        if (value.getFixedStepVer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFixedStepVer());
        }
      }
    };
  }

  @Override
  public void insert(final Historical... data) {
    // Room throws here if a suspending transaction is active, because this blocking path would run
    // outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistorical.insert(data);
      // This must follow the adapter's insert and precede endTransaction. If any bind or insert
      // throws, endTransaction runs without it and rolls back the whole vararg batch, so either
      // every row is written or none. An empty vararg commits an empty transaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row newer than offsetTs, oldest first. For example, offsetTs 1000 skips a row at
   * 1000 and returns rows at 1001 and later.
   */
  @Override
  public List<Historical> load(final String account, final long offsetTs) {
    final String _sql = "SELECT * FROM Historical WHERE account = ? AND ts > ? ORDER BY ts ASC";
    // The second argument is the placeholder count and must match the two ? in the SQL. The
    // statement comes from a shared pool, which is why it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null account binds NULL, and account = NULL is never true in SQL, so the list then comes
    // back empty.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // _argIndex is 1-based and advances after each bind, so placeholders are filled left to right.
    _argIndex++;
    _statement.bindLong(_argIndex, offsetTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal; the cursor is fully read before the method
    // returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count presizes the list, so the list does not grow while it is filled.
      final List<Historical> _result = new ArrayList<Historical>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row goes through the shared converter, which copes with whatever columns SELECT *
        // yields.
        _result.add(__entityCursorConverter_comMivarexMyRingDbHistorical(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement is then returned to the pool; the statement
      // must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same SQL, binding and mapping as load, so both return identical lists for the same arguments.
   */
  @Override
  public List<Historical> loadForUploadService(final String account, final long offsetTs) {
    final String _sql = "SELECT * FROM Historical WHERE account = ? AND ts > ? ORDER BY ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, offsetTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Historical> _result = new ArrayList<Historical>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comMivarexMyRingDbHistorical(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * min() yields one row even for an account with no samples, and that row holds NULL, so isNull
   * decides the result. Samples at 500 and 900 give 500, and no samples give null.
   */
  @Override
  public Long firstTs(final String account) {
    final String _sql = "SELECT min(ts) FROM Historical WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mirror of firstTs using max(): samples at 500 and 900 give 900, and no samples give null.
   */
  @Override
  public Long lastTs(final String account) {
    final String _sql = "SELECT max(ts) FROM Historical WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * count(*) yields one row, holding 0 when nothing matches. With in-window hr values 70, 0 and
   * 65, the result is 2, because the zero is skipped.
   */
  @Override
  public int getCount(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT count(*) FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hr > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    // startTs and endTs fill the two BETWEEN placeholders, so both bounds are inclusive.
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * startTs is bound to ts > ?, so a window from 1000 to 2000 takes rows at 1001 through 2000.
   * Rows with hr 0 are dropped, but hrv, motion and steps are not checked.
   */
  @Override
  public List<SleepStagingParam> loadCalcSleepParamV3(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ts, hr, hrv, motion, steps FROM Historical WHERE account = ? AND ts > ? AND ts <= ? AND hr > 0 ORDER BY ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow makes a missing column fail at once instead of reading a wrong
      // index.
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "motion");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final List<SleepStagingParam> _result = new ArrayList<SleepStagingParam>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the SleepStagingParam order ts, hr, hrv, motion, steps. Indices come by
        // name, so reordering the SELECT is harmless, but reordering these arguments would swap
        // values.
        _result.add(new SleepStagingParam(_cursor.getLong(_cursorIndexOfTs), _cursor.getInt(_cursorIndexOfHr), _cursor.getInt(_cursorIndexOfHrv), _cursor.getInt(_cursorIndexOfMotion), _cursor.getInt(_cursorIndexOfSteps)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Positive hr samples in the inclusive window, oldest first, returned as HrData pairs.
   */
  @Override
  public List<HrData> loadCalcSleepParam(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ts, hr FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hr > 0 ORDER BY ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final List<HrData> _result = new ArrayList<HrData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HrData(_cursor.getLong(_cursorIndexOfTs), _cursor.getInt(_cursorIndexOfHr)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * avg over no matching rows is NULL, which gives null here. With minHr 40 and maxHr 180,
   * readings of 30, 60 and 180 average to 120.0, because 30 is outside the band.
   */
  @Override
  public Double avgHr(final String account, final long startTs, final long endTs, final int maxHr, final int minHr) {
    final String _sql = "SELECT avg(hr) FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hr BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    // minHr is bound to the fourth placeholder and maxHr to the fifth, the reverse of the
    // parameter order, to match BETWEEN ? AND ?. If minHr exceeds maxHr, nothing matches and the
    // result is null.
    _statement.bindLong(_argIndex, minHr);
    _argIndex++;
    _statement.bindLong(_argIndex, maxHr);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getDouble(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ifnull folds "no positive hrv" into 0 in SQL, so the method returns a primitive and 0 means no
   * data. Readings of 40 and 50 give 45.0.
   */
  @Override
  public double avgHrv(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ifnull(avg(hrv), 0) FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hrv > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The fallback of 0 keeps the same meaning as the SQL's ifnull.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike avgHrv there is no ifnull, so a window without positive spo2 gives null; readings of 96
   * and 98 give 97.0.
   */
  @Override
  public Double avgSpo2(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT avg(spo2) FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND spo2 > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getDouble(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as avgSpo2, taken over rr > 0.
   */
  @Override
  public Double avgRr(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT avg(rr) FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND rr > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getDouble(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All three columns are wrapped in ifnull, so an empty window yields max 0, min 0 and avg 0.0.
   * Readings of 60, 72 and 90 give 90, 60 and 74.0.
   */
  @Override
  public HrStatistics statisticsHr(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ifnull(max(hr), 0) AS max, ifnull(min(hr), 0) AS min, ifnull(avg(hr), 0) AS avg FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hr > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The aliases max, min and avg are looked up by name, so renaming an alias in the SQL breaks
      // this lookup.
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
      final HrStatistics _result;
      if (_cursor.moveToFirst()) {
        // max and min are read as int and avg as double, matching the HrStatistics argument order
        // max, min, avg.
        _result = new HrStatistics(_cursor.getInt(_cursorIndexOfMax), _cursor.getInt(_cursorIndexOfMin), _cursor.getDouble(_cursorIndexOfAvg));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ifnull folds no data to 0. Only hrv > 0 counts, so any real maximum is at least 1.
   */
  @Override
  public int maxHrv(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ifnull(max(hrv), 0) FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hrv > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like maxHrv but with min(): readings of 30, 0 and 45 give 30, because the 0 is filtered out
   * before min() runs.
   */
  @Override
  public int minHrv(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ifnull(min(hrv), 0) FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hrv > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Positive hrv samples in the inclusive window, oldest first.
   */
  @Override
  public List<HrvData> loadHrvDataAsc(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ts, hrv FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hrv > 0 ORDER BY ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final List<HrvData> _result = new ArrayList<HrvData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HrvData(_cursor.getLong(_cursorIndexOfTs), _cursor.getInt(_cursorIndexOfHrv)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both temperature bounds are inclusive: with minTemp 30.0 and maxTemp 42.0, readings of 30.0
   * and 42.0 are kept and 29.9 is dropped.
   */
  @Override
  public List<TempData> loadSkinTcListAsc(final String account, final long startTs, final long endTs, final double maxTemp, final double minTemp) {
    final String _sql = "SELECT ts, skinTc FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND skinTc BETWEEN ? AND ? ORDER BY ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    // minTemp fills the fourth placeholder and maxTemp the fifth, the reverse of the parameter
    // order, to match BETWEEN ? AND ?.
    _statement.bindDouble(_argIndex, minTemp);
    _argIndex++;
    _statement.bindDouble(_argIndex, maxTemp);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSkinTc = CursorUtil.getColumnIndexOrThrow(_cursor, "skinTc");
      final List<TempData> _result = new ArrayList<TempData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // skinTc is read as a double without rounding.
        _result.add(new TempData(_cursor.getLong(_cursorIndexOfTs), _cursor.getDouble(_cursorIndexOfSkinTc)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Only skinTc > 0 counts, and all three values fall back to 0.0 when nothing matches. Readings
   * of 36.1 and 36.5 give max 36.5, min 36.1 and avg 36.3.
   */
  @Override
  public TempStatistics statisticsTemp(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ifnull(max(skinTc), 0) AS max, ifnull(min(skinTc), 0) AS min, ifnull(avg(skinTc), 0) AS avg FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND skinTc > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
      final TempStatistics _result;
      if (_cursor.moveToFirst()) {
        // All three statistics are read as doubles, in TempStatistics order max, min, avg.
        _result = new TempStatistics(_cursor.getDouble(_cursorIndexOfMax), _cursor.getDouble(_cursorIndexOfMin), _cursor.getDouble(_cursorIndexOfAvg));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same result shape, filtered by skinTc >= minTemp: with minTemp 32.0, a 32.0 reading counts and
   * 31.9 does not. A minTemp at or below 0 lets zero readings pull min and avg down.
   */
  @Override
  public TempStatistics statisticsTemp(final String account, final long startTs, final long endTs, final double minTemp) {
    final String _sql = "SELECT ifnull(max(skinTc), 0) AS max, ifnull(min(skinTc), 0) AS min, ifnull(avg(skinTc), 0) AS avg FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND skinTc >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    // minTemp is the fourth and last placeholder, after the two time bounds.
    _statement.bindDouble(_argIndex, minTemp);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
      final TempStatistics _result;
      if (_cursor.moveToFirst()) {
        _result = new TempStatistics(_cursor.getDouble(_cursorIndexOfMax), _cursor.getDouble(_cursorIndexOfMin), _cursor.getDouble(_cursorIndexOfAvg));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The newest row in the window with steps of 0 or more, via ORDER BY ts DESC LIMIT 1, or null
   * when there is none.
   */
  @Override
  public StepData lastSteps(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ts, steps, ifnull(fixedStepVer, 0) AS isFixedStepVer FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND steps >= 0 ORDER BY ts DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfIsFixedStepVer = CursorUtil.getColumnIndexOrThrow(_cursor, "isFixedStepVer");
      final StepData _result;
      if (_cursor.moveToFirst()) {
        // isFixedStepVer comes from ifnull(fixedStepVer, 0), so NULL and 0 map to false and any
        // other value, such as 2, maps to true.
        _result = new StepData(_cursor.getLong(_cursorIndexOfTs), _cursor.getInt(_cursorIndexOfSteps), _cursor.getInt(_cursorIndexOfIsFixedStepVer) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Subtracts the smallest steps value from the largest in the window. Readings of 1200, 1800 and
   * 3500 give 2300, and a single reading gives 0. With no readings, max and min are NULL, so the
   * difference is NULL and the result is null.
   */
  @Override
  public Integer loadStepsBetween(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT max(steps) - min(steps) FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND steps >= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Ordered by hr rather than time, so the first element is the lowest heart rate; rows with equal
   * hr come in no defined order.
   */
  @Override
  public List<HrData> loadHrListOrderByHrAsc(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ts, hr FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hr > 0 ORDER BY hr ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final List<HrData> _result = new ArrayList<HrData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HrData(_cursor.getLong(_cursorIndexOfTs), _cursor.getInt(_cursorIndexOfHr)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The newest positive hr in the window, or null when there is none.
   */
  @Override
  public HrData lastHr(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ts, hr FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hr > 0 ORDER BY ts DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final HrData _result;
      if (_cursor.moveToFirst()) {
        _result = new HrData(_cursor.getLong(_cursorIndexOfTs), _cursor.getInt(_cursorIndexOfHr));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * hrv is aliased to value. getDouble widens the stored integer, so 42 becomes 42.0.
   */
  @Override
  public List<HistoryRecordOnce> loadOnceHrvData(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ts, hrv AS value FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hrv > 0 ORDER BY ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<HistoryRecordOnce> _result = new ArrayList<HistoryRecordOnce>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HistoryRecordOnce(_cursor.getLong(_cursorIndexOfTs), _cursor.getDouble(_cursorIndexOfValue)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as loadOnceHrvData, taken over hr > 0.
   */
  @Override
  public List<HistoryRecordOnce> loadOnceHrData(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT ts, hr AS value FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hr > 0 ORDER BY ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<HistoryRecordOnce> _result = new ArrayList<HistoryRecordOnce>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HistoryRecordOnce(_cursor.getLong(_cursorIndexOfTs), _cursor.getDouble(_cursorIndexOfValue)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ts is in milliseconds, so ts / 1000 (integer division) gives the seconds that unixepoch
   * expects, and localtime shifts to the device's time zone. %Y and %j (day of year, 1 to 366)
   * then identify one local calendar day per group.
   */
  @Override
  public List<HistoryRecordDailyDouble> loadDailyHrvList(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT CAST(strftime('%Y', ts / 1000, 'unixepoch', 'localtime') AS INTEGER) AS year, CAST(strftime('%j', ts / 1000, 'unixepoch', 'localtime') AS INTEGER) AS day, max(hrv) AS max, min(hrv) AS min, avg(hrv) AS avg FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hrv > 0 GROUP BY year, day ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
      // ORDER BY ts DESC sorts groups by a ts taken from inside each group. Local days do not
      // overlap, so the list runs from the newest day to the oldest.
      final List<HistoryRecordDailyDouble> _result = new ArrayList<HistoryRecordDailyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // year and day are read as int, and each aggregate is read as a nullable Double through an
        // isNull check.
        _result.add(new HistoryRecordDailyDouble(_cursor.getInt(_cursorIndexOfYear), _cursor.getInt(_cursorIndexOfDay), _cursor.isNull(_cursorIndexOfMax) ? null : _cursor.getDouble(_cursorIndexOfMax), _cursor.isNull(_cursorIndexOfMin) ? null : _cursor.getDouble(_cursorIndexOfMin), _cursor.isNull(_cursorIndexOfAvg) ? null : _cursor.getDouble(_cursorIndexOfAvg)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same per-day grouping as loadDailyHrvList, taken over hr > 0. hr readings of 60 and 80 on
   * one local day give a row with max 80.0, min 60.0 and avg 70.0.
   */
  @Override
  public List<HistoryRecordDailyDouble> loadDailyHrList(final String account, final long startTs, final long endTs) {
    final String _sql = "SELECT CAST(strftime('%Y', ts / 1000, 'unixepoch', 'localtime') AS INTEGER) AS year, CAST(strftime('%j', ts / 1000, 'unixepoch', 'localtime') AS INTEGER) AS day, max(hr) AS max, min(hr) AS min, avg(hr) AS avg FROM Historical WHERE account = ? AND ts BETWEEN ? AND ? AND hr > 0 GROUP BY year, day ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, startTs);
    _argIndex++;
    _statement.bindLong(_argIndex, endTs);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
      final List<HistoryRecordDailyDouble> _result = new ArrayList<HistoryRecordDailyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HistoryRecordDailyDouble(_cursor.getInt(_cursorIndexOfYear), _cursor.getInt(_cursorIndexOfDay), _cursor.isNull(_cursorIndexOfMax) ? null : _cursor.getDouble(_cursorIndexOfMax), _cursor.isNull(_cursorIndexOfMin) ? null : _cursor.getDouble(_cursorIndexOfMin), _cursor.isNull(_cursorIndexOfAvg) ? null : _cursor.getDouble(_cursorIndexOfAvg)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps the cursor's current row to a Historical without moving the cursor. getColumnIndex
   * returns -1 for an absent column instead of throwing, so a missing column yields 0 for
   * primitive fields and null for nullable ones.
   */
  private Historical __entityCursorConverter_comMivarexMyRingDbHistorical(Cursor cursor) {
    final int _cursorIndexOfTs = CursorUtil.getColumnIndex(cursor, "ts");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndex(cursor, "date");
    final int _cursorIndexOfAccount = CursorUtil.getColumnIndex(cursor, "account");
    final int _cursorIndexOfSourceBy = CursorUtil.getColumnIndex(cursor, "sourceBy");
    final int _cursorIndexOfMotion = CursorUtil.getColumnIndex(cursor, "motion");
    final int _cursorIndexOfHr = CursorUtil.getColumnIndex(cursor, "hr");
    final int _cursorIndexOfRawHr = CursorUtil.getColumnIndex(cursor, "rawHr");
    final int _cursorIndexOfHrv = CursorUtil.getColumnIndex(cursor, "hrv");
    final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndex(cursor, "spo2");
    final int _cursorIndexOfSteps = CursorUtil.getColumnIndex(cursor, "steps");
    final int _cursorIndexOfSkinTc = CursorUtil.getColumnIndex(cursor, "skinTc");
    final int _cursorIndexOfRr = CursorUtil.getColumnIndex(cursor, "rr");
    final int _cursorIndexOfWorkout = CursorUtil.getColumnIndex(cursor, "workout");
    final int _cursorIndexOfFixedStepVer = CursorUtil.getColumnIndex(cursor, "fixedStepVer");
    final long _tmpTs = _cursorIndexOfTs == -1 ? 0 : cursor.getLong(_cursorIndexOfTs);
    // Nullable text and integer fields check both the -1 index and a SQL NULL before reading.
    final String _tmpDate = _cursorIndexOfDate == -1 || cursor.isNull(_cursorIndexOfDate) ? null : cursor.getString(_cursorIndexOfDate);
    final String _tmpAccount = _cursorIndexOfAccount == -1 || cursor.isNull(_cursorIndexOfAccount) ? null : cursor.getString(_cursorIndexOfAccount);
    final String _tmpSourceBy = _cursorIndexOfSourceBy == -1 || cursor.isNull(_cursorIndexOfSourceBy) ? null : cursor.getString(_cursorIndexOfSourceBy);
    final int _tmpMotion = _cursorIndexOfMotion == -1 ? 0 : cursor.getInt(_cursorIndexOfMotion);
    final int _tmpHr = _cursorIndexOfHr == -1 ? 0 : cursor.getInt(_cursorIndexOfHr);
    final String _tmpRawHr = _cursorIndexOfRawHr == -1 || cursor.isNull(_cursorIndexOfRawHr) ? null : cursor.getString(_cursorIndexOfRawHr);
    final int _tmpHrv = _cursorIndexOfHrv == -1 ? 0 : cursor.getInt(_cursorIndexOfHrv);
    final int _tmpSpo2 = _cursorIndexOfSpo2 == -1 ? 0 : cursor.getInt(_cursorIndexOfSpo2);
    final int _tmpSteps = _cursorIndexOfSteps == -1 ? 0 : cursor.getInt(_cursorIndexOfSteps);
    final double _tmpSkinTc = _cursorIndexOfSkinTc == -1 ? 0 : cursor.getDouble(_cursorIndexOfSkinTc);
    final Integer _tmpRr = _cursorIndexOfRr == -1 || cursor.isNull(_cursorIndexOfRr) ? null : cursor.getInt(_cursorIndexOfRr);
    final Integer _tmpWorkout = _cursorIndexOfWorkout == -1 || cursor.isNull(_cursorIndexOfWorkout) ? null : cursor.getInt(_cursorIndexOfWorkout);
    final Integer _tmpFixedStepVer = _cursorIndexOfFixedStepVer == -1 || cursor.isNull(_cursorIndexOfFixedStepVer) ? null : cursor.getInt(_cursorIndexOfFixedStepVer);
    // Arguments follow the Historical constructor order, which is also the INSERT column order.
    return new Historical(_tmpTs, _tmpDate, _tmpAccount, _tmpSourceBy, _tmpMotion, _tmpHr, _tmpRawHr, _tmpHrv, _tmpSpo2, _tmpSteps, _tmpSkinTc, _tmpRr, _tmpWorkout, _tmpFixedStepVer);
  }

  /**
   * Returns an empty list, because this DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
