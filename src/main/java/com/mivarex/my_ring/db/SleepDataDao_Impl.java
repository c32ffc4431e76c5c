/*
 * Stores and queries sleep records in the SleepData table through Room, and turns them back into
 * SleepData objects or into per-day, per-week and per-month summary rows. The constructor builds
 * the statement helpers once. Each write method binds entity fields to one of those helpers inside
 * a transaction that is committed only if every step succeeds. Each read method binds the account,
 * and any time bounds, into a pooled RoomSQLiteQuery, walks the cursor, and closes the cursor and
 * releases the query in a finally block. All reads and both bulk deletes filter on account, and
 * most summaries add nap != 1. Calendar grouping is done by SQLite's strftime on the date text,
 * shifted to local time.
 */
package com.mivarex.my_ring.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SleepDataDao over one RoomDatabase. Every field is final and set in the constructor.
 * Each call gets its own RoomSQLiteQuery or borrows a shared statement, and returns it before the
 * call ends.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDataDao_Impl implements SleepDataDao {
  // Database used by every method to open transactions and run queries.
  private final RoomDatabase __db;

  // Writes a whole SleepData row with INSERT OR REPLACE; both insert overloads go through it.
  private final EntityInsertionAdapter<SleepData> __insertionAdapterOfSleepData;

  // Removes rows matched on sleepEnd only; used by delete(SleepData...).
  private final EntityDeletionOrUpdateAdapter<SleepData> __deletionAdapterOfSleepData;

  // Rewrites every column of the row matched on sleepEnd; used by update(SleepData...).
  private final EntityDeletionOrUpdateAdapter<SleepData> __updateAdapterOfSleepData;

  // Shared compiled statement for deleteAll. It is acquired before binding and released after the
  // transaction ends, so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared compiled statement for deleteByDate. It follows the same acquire, bind, execute,
  // release order as the deleteAll statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  // Only builds helper objects and stores the database. The SQL each helper returns from
  // createQuery is compiled by Room when that helper is first used.
  public SleepDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepData = new EntityInsertionAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row whose key clashes with a stored row deletes that row and
        // writes this one, instead of failing. The delete and update adapters match on sleepEnd,
        // so writing the same sleepEnd twice overwrites the first record. The 19 placeholders
        // follow the column list in order.
        return "INSERT OR REPLACE INTO `SleepData` (`sleepEnd`,`sleepStart`,`date`,`account`,`hr`,`hrv`,`br`,`spo2`,`ftcBase`,`ftcAvg`,`ftcMax`,`ftcMin`,`hrDip`,`duration`,`qualityDuration`,`deepDuration`,`efficiency`,`sleepStages`,`nap`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        // Placeholder indexes are 1-based and must follow the column order in createQuery. Moving
        // a column in that list means renumbering every bind call after it.
        stmt.bindLong(1, value.getSleepEnd());
        stmt.bindLong(2, value.getSleepStart());
        // date, account, spo2, sleepStages and nap are object types that may be null, so each has
        // a bindNull branch. The other fields are primitives and are always written as a number.
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccount());
        }
        // hr, hrv and br are stored as REAL. These columns are later averaged, and br is also
        // filtered with br > 0.0.
        stmt.bindDouble(5, value.getHr());
        stmt.bindDouble(6, value.getHrv());
        stmt.bindDouble(7, value.getBr());
        // A null spo2 becomes SQL NULL. The spo2 > 70.0 filters in the summaries then skip that
        // row, because a comparison with NULL is not true.
        if (value.getSpo2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getSpo2());
        }
        // The four ftc values are stored as separate REAL columns. loadDailyFtcList subtracts the
        // average of ftcBase from the averages of the other three.
        stmt.bindDouble(9, value.getFtcBase());
        stmt.bindDouble(10, value.getFtcAvg());
        stmt.bindDouble(11, value.getFtcMax());
        stmt.bindDouble(12, value.getFtcMin());
        stmt.bindDouble(13, value.getHrDip());
        // The three duration columns are bound as integers. This makes the sum()/count() quotients
        // in the summaries integer division, which drops any remainder.
        stmt.bindLong(14, value.getDuration());
        stmt.bindLong(15, value.getQualityDuration());
        stmt.bindLong(16, value.getDeepDuration());
        // efficiency is stored as REAL and is only read back as part of a whole SleepData row.
        stmt.bindDouble(17, value.getEfficiency());
        if (value.getSleepStages() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSleepStages());
        }
        // A null nap is stored as NULL. Every nap != 1 filter drops such a row just as it drops
        // nap = 1, since NULL != 1 is not true in SQL.
        if (value.getNap() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getNap());
        }
      }
    };
    this.__deletionAdapterOfSleepData = new EntityDeletionOrUpdateAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on sleepEnd alone, so every other field of the passed object is
        // ignored.
        return "DELETE FROM `SleepData` WHERE `sleepEnd` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        // Only the key is bound; a record whose sleepEnd has no stored row deletes nothing.
        stmt.bindLong(1, value.getSleepEnd());
      }
    };
    this.__updateAdapterOfSleepData = new EntityDeletionOrUpdateAdapter<SleepData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement with an exception, and
        // update() then rolls back its whole transaction. The SET list rewrites all 19 columns,
        // and the WHERE placeholder is a 20th slot.
        return "UPDATE OR ABORT `SleepData` SET `sleepEnd` = ?,`sleepStart` = ?,`date` = ?,`account` = ?,`hr` = ?,`hrv` = ?,`br` = ?,`spo2` = ?,`ftcBase` = ?,`ftcAvg` = ?,`ftcMax` = ?,`ftcMin` = ?,`hrDip` = ?,`duration` = ?,`qualityDuration` = ?,`deepDuration` = ?,`efficiency` = ?,`sleepStages` = ?,`nap` = ? WHERE `sleepEnd` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepData value) {
        // Indexes 1 to 19 repeat the insertion binding one for one; only index 20 is added.
        stmt.bindLong(1, value.getSleepEnd());
        stmt.bindLong(2, value.getSleepStart());
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccount());
        }
        stmt.bindDouble(5, value.getHr());
        stmt.bindDouble(6, value.getHrv());
        stmt.bindDouble(7, value.getBr());
        if (value.getSpo2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getSpo2());
        }
        stmt.bindDouble(9, value.getFtcBase());
        stmt.bindDouble(10, value.getFtcAvg());
        stmt.bindDouble(11, value.getFtcMax());
        stmt.bindDouble(12, value.getFtcMin());
        stmt.bindDouble(13, value.getHrDip());
        stmt.bindLong(14, value.getDuration());
        stmt.bindLong(15, value.getQualityDuration());
        stmt.bindLong(16, value.getDeepDuration());
        stmt.bindDouble(17, value.getEfficiency());
        if (value.getSleepStages() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSleepStages());
        }
        if (value.getNap() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getNap());
        }
        // The WHERE key comes from the same getter as index 1. An update therefore always keeps
        // the row at its current sleepEnd; changing the key takes a delete followed by an insert.
        stmt.bindLong(20, value.getSleepEnd());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the rows of the bound account, not the whole table.
        final String _query = "DELETE FROM SleepData WHERE account = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The date argument is compared with the four-digit year, a hyphen and the three-digit day
        // of year of each row's date, in local time. For example, 2024-045 selects 14 February
        // 2024. An argument in any other form, or a stored date strftime cannot parse, matches
        // nothing.
        final String _query = "DELETE FROM SleepData WHERE account = ? AND strftime('%Y-%j', date, 'localtime') = ?";
        return _query;
      }
    };
  }

  // Writes every record of the array in one transaction. If one row fails, the rows written before
  // it are rolled back too. An empty array commits a transaction that writes nothing.
  @Override
  public void insert(final SleepData[] data) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepData.insert(data);
      // Marks success only after every row is written. endTransaction in the finally block then
      // commits, or rolls back if an exception skipped this line.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-record form of the array insert. It still runs inside its own transaction, which nests
  // inside a caller's transaction if one is already open.
  @Override
  public void insert(final SleepData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each record by its sleepEnd and returns the number of rows removed, summed over all of
  // them by handleMultiple. For example, passing three records of which only two are stored
  // returns 2. An empty varargs returns 0.
  @Override
  public int delete(final SleepData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count is read inside the try, but the method only returns after the finally block has
      // ended the transaction.
      int _total = __deletionAdapterOfSleepData.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each record in place, matched by sleepEnd. The row count from handleMultiple is
  // dropped, so a record with no stored row changes nothing and raises no error.
  @Override
  public void update(final SleepData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSleepData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of one account. The argument is bound before the transaction begins, and
  // only the execution runs inside it.
  @Override
  public void deleteAll(final String account) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // A null account binds NULL. Because account = NULL is never true in SQL, nothing is deleted;
    // the read methods behave the same way and return no rows.
    if (account == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, account);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the shared statement back even when execution throws. This
      // keeps it available for the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes one account's rows that fall on one local calendar day and returns how many were
  // removed. For example, three stored records on day 2024-045 give 3, and a day with no records
  // gives 0.
  @Override
  public int deleteByDate(final String account, final String date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    if (account == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, account);
    }
    if (date == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, date);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE changed; that count is the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  // Returns full SleepData rows for one account, ordered from the oldest sleepEnd to the newest.
  // If nothing matches, the result is an empty list, not null.
  @Override
  public List<SleepData> load(final String account) {
    // The bare "AND sleepEnd" is a truth test in SQLite. A row whose sleepEnd is 0 or NULL is left
    // out, so every row of the account with a nonzero sleepEnd is returned.
    final String _sql = "SELECT * FROM SleepData WHERE account = ? AND sleepEnd ORDER BY sleepEnd ASC";
    // Takes a pooled query object with one argument slot. It must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor it returns is closed in the finally
    // block, even when reading throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, because SELECT * fixes no
      // order in this code. getColumnIndexOrThrow throws if a column is missing, so a field is
      // never filled from the wrong column.
      final int _cursorIndexOfSleepEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEnd");
      final int _cursorIndexOfSleepStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStart");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfFtcBase = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcBase");
      final int _cursorIndexOfFtcAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcAvg");
      final int _cursorIndexOfFtcMax = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcMax");
      final int _cursorIndexOfFtcMin = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcMin");
      final int _cursorIndexOfHrDip = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDip");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfQualityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityDuration");
      final int _cursorIndexOfDeepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepDuration");
      final int _cursorIndexOfEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiency");
      final int _cursorIndexOfSleepStages = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStages");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      // Presizes the list to the cursor's row count, so filling it never grows the array.
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final long _tmpSleepEnd;
        _tmpSleepEnd = _cursor.getLong(_cursorIndexOfSleepEnd);
        final long _tmpSleepStart;
        _tmpSleepStart = _cursor.getLong(_cursorIndexOfSleepStart);
        final String _tmpDate;
        // Each column that may be null is tested with isNull first, so SQL NULL becomes a Java
        // null in the entity. Primitive columns are read without the test.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        final double _tmpHr;
        _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
        final double _tmpHrv;
        _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
        final double _tmpBr;
        _tmpBr = _cursor.getDouble(_cursorIndexOfBr);
        // spo2 is read into a boxed Double, so a NULL stored by insert comes back as null rather
        // than 0.0.
        final Double _tmpSpo2;
        if (_cursor.isNull(_cursorIndexOfSpo2)) {
          _tmpSpo2 = null;
        } else {
          _tmpSpo2 = _cursor.getDouble(_cursorIndexOfSpo2);
        }
        final double _tmpFtcBase;
        _tmpFtcBase = _cursor.getDouble(_cursorIndexOfFtcBase);
        final double _tmpFtcAvg;
        _tmpFtcAvg = _cursor.getDouble(_cursorIndexOfFtcAvg);
        final double _tmpFtcMax;
        _tmpFtcMax = _cursor.getDouble(_cursorIndexOfFtcMax);
        final double _tmpFtcMin;
        _tmpFtcMin = _cursor.getDouble(_cursorIndexOfFtcMin);
        final double _tmpHrDip;
        _tmpHrDip = _cursor.getDouble(_cursorIndexOfHrDip);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpQualityDuration;
        _tmpQualityDuration = _cursor.getLong(_cursorIndexOfQualityDuration);
        final long _tmpDeepDuration;
        _tmpDeepDuration = _cursor.getLong(_cursorIndexOfDeepDuration);
        final double _tmpEfficiency;
        _tmpEfficiency = _cursor.getDouble(_cursorIndexOfEfficiency);
        final String _tmpSleepStages;
        if (_cursor.isNull(_cursorIndexOfSleepStages)) {
          _tmpSleepStages = null;
        } else {
          _tmpSleepStages = _cursor.getString(_cursorIndexOfSleepStages);
        }
        // nap is read into an Integer, so a stored NULL stays null and can be told apart from 0.
        final Integer _tmpNap;
        if (_cursor.isNull(_cursorIndexOfNap)) {
          _tmpNap = null;
        } else {
          _tmpNap = _cursor.getInt(_cursorIndexOfNap);
        }
        // Arguments must follow the SleepData constructor order exactly. Neighbours share types,
        // such as five doubles from ftcBase to hrDip and three longs for the durations, so
        // swapping two would compile and put values in the wrong fields.
        _item = new SleepData(_tmpSleepEnd,_tmpSleepStart,_tmpDate,_tmpAccount,_tmpHr,_tmpHrv,_tmpBr,_tmpSpo2,_tmpFtcBase,_tmpFtcAvg,_tmpFtcMax,_tmpFtcMin,_tmpHrDip,_tmpDuration,_tmpQualityDuration,_tmpDeepDuration,_tmpEfficiency,_tmpSleepStages,_tmpNap);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, in that order, even when the
      // loop throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as load(account), limited to sleepEnd between startTs and endTs.
  @Override
  public List<SleepData> load(final String account, final long startTs, final long endTs) {
    // BETWEEN includes both ends. With startTs 100 and endTs 200, rows ending at 100 and at 200
    // are both returned. If startTs is greater than endTs, nothing matches.
    final String _sql = "SELECT * FROM SleepData WHERE account = ? AND sleepEnd BETWEEN ? and ? ORDER BY sleepEnd ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // _argIndex follows the placeholder order in the SQL: account first, then the lower and upper
    // bound.
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSleepEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEnd");
      final int _cursorIndexOfSleepStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStart");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfFtcBase = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcBase");
      final int _cursorIndexOfFtcAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcAvg");
      final int _cursorIndexOfFtcMax = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcMax");
      final int _cursorIndexOfFtcMin = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcMin");
      final int _cursorIndexOfHrDip = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDip");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfQualityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityDuration");
      final int _cursorIndexOfDeepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepDuration");
      final int _cursorIndexOfEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiency");
      final int _cursorIndexOfSleepStages = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStages");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final long _tmpSleepEnd;
        _tmpSleepEnd = _cursor.getLong(_cursorIndexOfSleepEnd);
        final long _tmpSleepStart;
        _tmpSleepStart = _cursor.getLong(_cursorIndexOfSleepStart);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        final double _tmpHr;
        _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
        final double _tmpHrv;
        _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
        final double _tmpBr;
        _tmpBr = _cursor.getDouble(_cursorIndexOfBr);
        final Double _tmpSpo2;
        if (_cursor.isNull(_cursorIndexOfSpo2)) {
          _tmpSpo2 = null;
        } else {
          _tmpSpo2 = _cursor.getDouble(_cursorIndexOfSpo2);
        }
        final double _tmpFtcBase;
        _tmpFtcBase = _cursor.getDouble(_cursorIndexOfFtcBase);
        final double _tmpFtcAvg;
        _tmpFtcAvg = _cursor.getDouble(_cursorIndexOfFtcAvg);
        final double _tmpFtcMax;
        _tmpFtcMax = _cursor.getDouble(_cursorIndexOfFtcMax);
        final double _tmpFtcMin;
        _tmpFtcMin = _cursor.getDouble(_cursorIndexOfFtcMin);
        final double _tmpHrDip;
        _tmpHrDip = _cursor.getDouble(_cursorIndexOfHrDip);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpQualityDuration;
        _tmpQualityDuration = _cursor.getLong(_cursorIndexOfQualityDuration);
        final long _tmpDeepDuration;
        _tmpDeepDuration = _cursor.getLong(_cursorIndexOfDeepDuration);
        final double _tmpEfficiency;
        _tmpEfficiency = _cursor.getDouble(_cursorIndexOfEfficiency);
        final String _tmpSleepStages;
        if (_cursor.isNull(_cursorIndexOfSleepStages)) {
          _tmpSleepStages = null;
        } else {
          _tmpSleepStages = _cursor.getString(_cursorIndexOfSleepStages);
        }
        final Integer _tmpNap;
        if (_cursor.isNull(_cursorIndexOfNap)) {
          _tmpNap = null;
        } else {
          _tmpNap = _cursor.getInt(_cursorIndexOfNap);
        }
        _item = new SleepData(_tmpSleepEnd,_tmpSleepStart,_tmpDate,_tmpAccount,_tmpHr,_tmpHrv,_tmpBr,_tmpSpo2,_tmpFtcBase,_tmpFtcAvg,_tmpFtcMax,_tmpFtcMin,_tmpHrDip,_tmpDuration,_tmpQualityDuration,_tmpDeepDuration,_tmpEfficiency,_tmpSleepStages,_tmpNap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Averages hrv over one account's rows with nap != 1 and sleepEnd between the bounds, both
  // included. For example, three rows with hrv 40.0, 50.0 and 60.0 give 50.0.
  @Override
  public double avgSleepHrv(final String account, final long startTs, final long endTs) {
    // nap != 1 also drops rows whose nap is NULL, because a comparison with NULL is never true.
    final String _sql = "SELECT avg(hrv) FROM SleepData WHERE account = ? AND nap != 1 AND sleepEnd BETWEEN ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate with no GROUP BY returns exactly one row even when no record matches. This
      // branch is therefore taken, and the value comes from getDouble, even for an empty range.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Average qualityDuration per distinct local calendar day, for one account's records whose date
  // text falls in a window around the present moment. Rows with nap = 1 are not excluded here.
  @Override
  public long avg7DaysSleepDuration(final String account) {
    // The quotient is integer division, and two records on one day add to the sum but count as one
    // day. For example, 21000 and 7000 on one day plus 28000 on another give 56000 / 2 = 28000.
    // The window compares date as text with datetime strings from six days before now to one day
    // after now. It therefore needs date stored in the same YYYY-MM-DD HH:MM:SS form.
    final String _sql = "SELECT sum(qualityDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime')) FROM SleepData WHERE account = ? AND date BETWEEN datetime('now','localtime', '-6 days') AND datetime('now','localtime', '+1 days')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // getLong truncates the quotient to a whole number, which matches the integer division in
        // the SQL.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the sleepEnd and ftcBase of the account's newest row, or null when the account has no
  // rows.
  @Override
  public SleepFtcBase getCurrFtcBase(final String account) {
    // Reads only two columns, taken by position (0 for sleepEnd, 1 for ftcBase). Changing the
    // SELECT order therefore means changing both reads below.
    final String _sql = "SELECT sleepEnd, ftcBase FROM SleepData WHERE account = ? ORDER BY sleepEnd DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SleepFtcBase _result;
      if(_cursor.moveToFirst()) {
        final long _tmpSleepEnd;
        _tmpSleepEnd = _cursor.getLong(0);
        final double _tmpFtcBase;
        _tmpFtcBase = _cursor.getDouble(1);
        _result = new SleepFtcBase(_tmpSleepEnd,_tmpFtcBase);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One SleepDailyLong per local calendar day, holding the total duration of that day's records,
  // rows with nap = 1 included.
  @Override
  public List<SleepDailyLong> loadDailyDurationList(final String account) {
    // The localtime modifier treats the stored date as UTC and shifts it to the device's zone
    // before taking fields. %j gives the day of year as 001 to 366, and %w gives 0 for Sunday to 6
    // for Saturday, so the + 1 yields 1 to 7. That is the numbering of java.util.Calendar's
    // DAY_OF_WEEK. Grouping on year and day keeps the same day number of different years apart.
    // Because sleepEnd is not aggregated, SQLite orders each group by the sleepEnd of one of its
    // rows.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, sum(duration) AS value FROM SleepData WHERE account = ? GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyLong> _result = new ArrayList<SleepDailyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyLong _item;
        final int _tmpYear;
        // year comes back as text such as 2024, and getInt converts it to a number.
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        // day keeps its text form, with leading zeros such as 045. It is null only when strftime
        // cannot parse the row's date.
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        // All rows of a group share the same date, so the dayOfWeek value SQLite picks for the
        // group is the same whichever row it comes from.
        _tmpDayOfWeek = _cursor.getInt(2);
        final long _tmpValue;
        // sum() of integer durations is read as a long, so large totals do not overflow.
        _tmpValue = _cursor.getLong(3);
        _item = new SleepDailyLong(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One SleepWeeklyLong per local year and week, holding the average duration per day that has
  // records.
  @Override
  public List<SleepWeeklyLong> loadWeeklyDurationList(final String account) {
    // %W numbers weeks 00 to 53 with Monday as the first day, and days before a year's first
    // Monday fall in week 00. The divisor counts distinct days with data, not seven. For example,
    // 25200 on each of three days gives 75600 / 3 = 25200, so days without records do not lower
    // the value.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, (sum(duration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = ? GROUP BY year, week ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepWeeklyLong> _result = new ArrayList<SleepWeeklyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepWeeklyLong _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpWeek;
        if (_cursor.isNull(1)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(1);
        }
        final long _tmpValue;
        // The integer quotient from SQLite is read as a long, with the remainder already dropped.
        _tmpValue = _cursor.getLong(2);
        _item = new SleepWeeklyLong(_tmpYear,_tmpWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One SleepMonthlyLong per local year and month, holding the average duration per day that has
  // records.
  @Override
  public List<SleepMonthlyLong> loadMonthlyDurationList(final String account) {
    // %m gives the month as text 01 to 12. The value divides the month's total by its distinct
    // recorded days, as the weekly query does; for example, 140000 spread over five days gives
    // 28000.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, (sum(duration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = ? GROUP BY year, month ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepMonthlyLong> _result = new ArrayList<SleepMonthlyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepMonthlyLong _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpMonth;
        if (_cursor.isNull(1)) {
          _tmpMonth = null;
        } else {
          // month is kept as the two-digit text, including its leading zero.
          _tmpMonth = _cursor.getString(1);
        }
        final long _tmpValue;
        _tmpValue = _cursor.getLong(2);
        _item = new SleepMonthlyLong(_tmpYear,_tmpMonth,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Daily total of qualityDuration, unlike loadDailyDurationList. It also drops rows with nap = 1
  // or a NULL nap.
  @Override
  public List<SleepDailyLong> loadDailyQualityDurationList(final String account) {
    // Day, weekday and local-time handling match the daily duration query; only the summed column
    // and the nap filter differ.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, sum(qualityDuration) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyLong> _result = new ArrayList<SleepDailyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyLong _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(2);
        final long _tmpValue;
        _tmpValue = _cursor.getLong(3);
        _item = new SleepDailyLong(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Weekly average of qualityDuration per recorded day, with the nap != 1 filter applied.
  @Override
  public List<SleepWeeklyLong> loadWeeklyQualityDurationList(final String account) {
    // Integer division again: 30000 and 31000 on two days of one week give 61000 / 2 = 30500, and
    // an odd total such as 61001 also gives 30500.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, (sum(qualityDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepWeeklyLong> _result = new ArrayList<SleepWeeklyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepWeeklyLong _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpWeek;
        if (_cursor.isNull(1)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(1);
        }
        final long _tmpValue;
        _tmpValue = _cursor.getLong(2);
        _item = new SleepWeeklyLong(_tmpYear,_tmpWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Monthly average of qualityDuration per recorded day, with the nap != 1 filter applied.
  @Override
  public List<SleepMonthlyLong> loadMonthlyQualityDurationList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, (sum(qualityDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepMonthlyLong> _result = new ArrayList<SleepMonthlyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepMonthlyLong _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpMonth;
        if (_cursor.isNull(1)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(1);
        }
        final long _tmpValue;
        _tmpValue = _cursor.getLong(2);
        _item = new SleepMonthlyLong(_tmpYear,_tmpMonth,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Daily total of deepDuration for rows passing the nap != 1 filter.
  @Override
  public List<SleepDailyLong> loadDailyDeepDurationList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, sum(deepDuration) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyLong> _result = new ArrayList<SleepDailyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyLong _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(2);
        final long _tmpValue;
        _tmpValue = _cursor.getLong(3);
        _item = new SleepDailyLong(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Weekly average of deepDuration per recorded day, for rows passing the nap != 1 filter.
  @Override
  public List<SleepWeeklyLong> loadWeeklyDeepDurationList(final String account) {
    // For example, deepDuration 5000, 6000 and 7000 on three days of one week give 18000 / 3 =
    // 6000.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, (sum(deepDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepWeeklyLong> _result = new ArrayList<SleepWeeklyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepWeeklyLong _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpWeek;
        if (_cursor.isNull(1)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(1);
        }
        final long _tmpValue;
        _tmpValue = _cursor.getLong(2);
        _item = new SleepWeeklyLong(_tmpYear,_tmpWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Monthly average of deepDuration per recorded day, for rows passing the nap != 1 filter.
  @Override
  public List<SleepMonthlyLong> loadMonthlyDeepDurationList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, (sum(deepDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepMonthlyLong> _result = new ArrayList<SleepMonthlyLong>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepMonthlyLong _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpMonth;
        if (_cursor.isNull(1)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(1);
        }
        final long _tmpValue;
        _tmpValue = _cursor.getLong(2);
        _item = new SleepMonthlyLong(_tmpYear,_tmpMonth,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Daily average of hrDip, unlike the duration lists, which sum. Only rows with hrDip above 0.0
  // and passing the nap != 1 filter count.
  @Override
  public List<SleepDailyDouble> loadDailyHrDipList(final String account) {
    // hrDip > 0.0 drops zero and negative values before averaging. For example, 0.0, 0.12 and 0.18
    // on one day give (0.12 + 0.18) / 2 = 0.15. A day whose values are all dropped yields no row
    // at all.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(hrDip) AS value FROM SleepData WHERE account = ? AND hrDip > 0.0 AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyDouble> _result = new ArrayList<SleepDailyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(2);
        final double _tmpValue;
        // avg() yields a REAL, read here as a double.
        _tmpValue = _cursor.getDouble(3);
        _item = new SleepDailyDouble(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Weekly average of hrDip, with the same hrDip > 0.0 and nap filters as the daily list.
  @Override
  public List<SleepWeeklyDouble> loadWeeklyHrDipList(final String account) {
    // avg() here weighs each record, not each day. A day with two records counts twice, unlike the
    // per-day division in the duration queries.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, avg(hrDip) AS value FROM SleepData WHERE account = ? AND hrDip > 0.0 AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepWeeklyDouble> _result = new ArrayList<SleepWeeklyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepWeeklyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpWeek;
        if (_cursor.isNull(1)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepWeeklyDouble(_tmpYear,_tmpWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Monthly average of hrDip over qualifying records, filtered like the daily and weekly hrDip
  // lists.
  @Override
  public List<SleepMonthlyDouble> loadMonthlyHrDipList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(hrDip) AS value FROM SleepData WHERE account = ? AND hrDip > 0.0 AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepMonthlyDouble> _result = new ArrayList<SleepMonthlyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepMonthlyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpMonth;
        if (_cursor.isNull(1)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepMonthlyDouble(_tmpYear,_tmpMonth,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Daily average of hr for rows passing the nap != 1 filter. It has no value threshold, so a
  // stored 0.0 counts in the average.
  @Override
  public List<SleepDailyDouble> loadDailyHrList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(hr) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyDouble> _result = new ArrayList<SleepDailyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(2);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(3);
        _item = new SleepDailyDouble(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Weekly average of hr over records, with each record weighed equally.
  @Override
  public List<SleepWeeklyDouble> loadWeeklyHrList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, avg(hr) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepWeeklyDouble> _result = new ArrayList<SleepWeeklyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepWeeklyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpWeek;
        if (_cursor.isNull(1)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepWeeklyDouble(_tmpYear,_tmpWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Monthly average of hr over records, with each record weighed equally.
  @Override
  public List<SleepMonthlyDouble> loadMonthlyHrList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(hr) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepMonthlyDouble> _result = new ArrayList<SleepMonthlyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepMonthlyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpMonth;
        if (_cursor.isNull(1)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepMonthlyDouble(_tmpYear,_tmpMonth,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Daily average of hrv for rows passing the nap != 1 filter. Like hr, there is no threshold, so
  // 0.0 values lower the result.
  @Override
  public List<SleepDailyDouble> loadDailyHrvList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(hrv) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyDouble> _result = new ArrayList<SleepDailyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(2);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(3);
        _item = new SleepDailyDouble(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Weekly average of hrv over records.
  @Override
  public List<SleepWeeklyDouble> loadWeeklyHrvList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, avg(hrv) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepWeeklyDouble> _result = new ArrayList<SleepWeeklyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepWeeklyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpWeek;
        if (_cursor.isNull(1)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepWeeklyDouble(_tmpYear,_tmpWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Monthly average of hrv over records.
  @Override
  public List<SleepMonthlyDouble> loadMonthlyHrvList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(hrv) AS value FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepMonthlyDouble> _result = new ArrayList<SleepMonthlyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepMonthlyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpMonth;
        if (_cursor.isNull(1)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepMonthlyDouble(_tmpYear,_tmpMonth,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Daily average of spo2 for rows passing the nap != 1 filter.
  @Override
  public List<SleepDailyDouble> loadDailySpO2List(final String account) {
    // spo2 > 70.0 drops NULL readings and any value at or below 70.0. For example, 95.0, 97.0 and
    // 60.0 on one day give (95.0 + 97.0) / 2 = 96.0.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(spo2) AS value FROM SleepData WHERE account = ? AND spo2 > 70.0 AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyDouble> _result = new ArrayList<SleepDailyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(2);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(3);
        _item = new SleepDailyDouble(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Weekly average of spo2 over records above 70.0 that pass the nap != 1 filter.
  @Override
  public List<SleepWeeklyDouble> loadWeeklySpO2List(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, avg(spo2) AS value FROM SleepData WHERE account = ? AND spo2 > 70.0 AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepWeeklyDouble> _result = new ArrayList<SleepWeeklyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepWeeklyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpWeek;
        if (_cursor.isNull(1)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepWeeklyDouble(_tmpYear,_tmpWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Monthly average of spo2 over records above 70.0 that pass the nap != 1 filter.
  @Override
  public List<SleepMonthlyDouble> loadMonthlySpO2List(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(spo2) AS value FROM SleepData WHERE account = ? AND spo2 > 70.0 AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepMonthlyDouble> _result = new ArrayList<SleepMonthlyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepMonthlyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpMonth;
        if (_cursor.isNull(1)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepMonthlyDouble(_tmpYear,_tmpMonth,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Daily average of br for rows with br above 0.0 that pass the nap != 1 filter. For example,
  // 0.0, 14.0 and 16.0 give 15.0.
  @Override
  public List<SleepDailyDouble> loadDailyBrList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(br) AS value FROM SleepData WHERE account = ? AND br > 0.0 AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyDouble> _result = new ArrayList<SleepDailyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(2);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(3);
        _item = new SleepDailyDouble(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Weekly average of br over records above 0.0 that pass the nap != 1 filter.
  @Override
  public List<SleepWeeklyDouble> loadWeeklyBrList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime') AS week, avg(br) AS value FROM SleepData WHERE account = ? AND br > 0.0 AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepWeeklyDouble> _result = new ArrayList<SleepWeeklyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepWeeklyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpWeek;
        if (_cursor.isNull(1)) {
          _tmpWeek = null;
        } else {
          _tmpWeek = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepWeeklyDouble(_tmpYear,_tmpWeek,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Monthly average of br over records above 0.0 that pass the nap != 1 filter.
  @Override
  public List<SleepMonthlyDouble> loadMonthlyBrList(final String account) {
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(br) AS value FROM SleepData WHERE account = ? AND br > 0.0 AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepMonthlyDouble> _result = new ArrayList<SleepMonthlyDouble>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepMonthlyDouble _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpMonth;
        if (_cursor.isNull(1)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(1);
        }
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(2);
        _item = new SleepMonthlyDouble(_tmpYear,_tmpMonth,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Average duration per distinct local day for records whose sleepEnd lies in the inclusive
  // range, with rows where nap = 1 counted. With no matching rows, sum is NULL and count is 0.
  // SQLite's NULL result then becomes a null Long rather than 0.
  @Override
  public Long durationAverageOfTimeRange(final String account, final long fromTs, final long toTs) {
    // For example, 30000 and 6000 on one day plus 28000 on another give 64000 / 2 = 32000.
    final String _sql = "SELECT (sum(duration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) FROM SleepData WHERE account = ? AND sleepEnd BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toTs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // A NULL aggregate maps to null, so callers can tell "no data" from a real average of 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like durationAverageOfTimeRange but for deepDuration, and rows failing the nap != 1 filter are
  // excluded. An empty range returns null.
  @Override
  public Long deepDurationAverageOfTimeRange(final String account, final long fromTs,
      final long toTs) {
    final String _sql = "SELECT (sum(deepDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) FROM SleepData WHERE account = ? AND nap != 1 AND sleepEnd BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toTs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like deepDurationAverageOfTimeRange but averaging qualityDuration per distinct recorded day.
  // It also returns null for an empty range.
  @Override
  public Long qualityDurationAverageOfTimeRange(final String account, final long fromTs,
      final long toTs) {
    final String _sql = "SELECT (sum(qualityDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) FROM SleepData WHERE account = ? AND nap != 1 AND sleepEnd BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toTs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One SleepDailyFtc per local day, giving how far the day's average ftcAvg, ftcMax and ftcMin
  // lie from its average ftcBase.
  @Override
  public List<SleepDailyFtc> loadDailyFtcList(final String account) {
    // Each value is a difference of averages. For example, ftcAvg 34.0 and 35.0 with ftcBase 33.0
    // and 33.0 give avgVal 34.5 - 33.0 = 1.5. Rows with nap = 1 or a NULL nap are left out.
    final String _sql = "SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(ftcAvg) - avg(ftcBase) AS avgVal, avg(ftcMax) - avg(ftcBase) AS maxVal, avg(ftcMin) - avg(ftcBase) AS minVal FROM SleepData WHERE account = ? AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepDailyFtc> _result = new ArrayList<SleepDailyFtc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDailyFtc _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(0);
        final String _tmpDay;
        if (_cursor.isNull(1)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(1);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(2);
        final double _tmpAvgVal;
        // The three differences are read in SELECT order: avgVal, maxVal, minVal.
        _tmpAvgVal = _cursor.getDouble(3);
        final double _tmpMaxVal;
        _tmpMaxVal = _cursor.getDouble(4);
        final double _tmpMinVal;
        _tmpMinVal = _cursor.getDouble(5);
        _item = new SleepDailyFtc(_tmpYear,_tmpDay,_tmpDayOfWeek,_tmpAvgVal,_tmpMaxVal,_tmpMinVal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Earliest sleepEnd among the account's rows that pass the nap != 1 filter, or null when there
  // is none. min() over no rows gives NULL, which maps to null.
  @Override
  public Long firstDataSleepEnd(final String account) {
    final String _sql = "SELECT min(sleepEnd) FROM SleepData WHERE account = ? AND nap != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the account's row with the largest sleepEnd, mapped in full, or null when the account
  // has no rows.
  @Override
  public SleepData newestSleepData(final String account) {
    final String _sql = "SELECT * FROM SleepData WHERE account = ? ORDER BY sleepEnd DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSleepEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEnd");
      final int _cursorIndexOfSleepStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStart");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfFtcBase = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcBase");
      final int _cursorIndexOfFtcAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcAvg");
      final int _cursorIndexOfFtcMax = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcMax");
      final int _cursorIndexOfFtcMin = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcMin");
      final int _cursorIndexOfHrDip = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDip");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfQualityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityDuration");
      final int _cursorIndexOfDeepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepDuration");
      final int _cursorIndexOfEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiency");
      final int _cursorIndexOfSleepStages = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStages");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final SleepData _result;
      // LIMIT 1 means at most one row is read; a second row is never checked.
      if(_cursor.moveToFirst()) {
        final long _tmpSleepEnd;
        _tmpSleepEnd = _cursor.getLong(_cursorIndexOfSleepEnd);
        final long _tmpSleepStart;
        _tmpSleepStart = _cursor.getLong(_cursorIndexOfSleepStart);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        final double _tmpHr;
        _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
        final double _tmpHrv;
        _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
        final double _tmpBr;
        _tmpBr = _cursor.getDouble(_cursorIndexOfBr);
        final Double _tmpSpo2;
        if (_cursor.isNull(_cursorIndexOfSpo2)) {
          _tmpSpo2 = null;
        } else {
          _tmpSpo2 = _cursor.getDouble(_cursorIndexOfSpo2);
        }
        final double _tmpFtcBase;
        _tmpFtcBase = _cursor.getDouble(_cursorIndexOfFtcBase);
        final double _tmpFtcAvg;
        _tmpFtcAvg = _cursor.getDouble(_cursorIndexOfFtcAvg);
        final double _tmpFtcMax;
        _tmpFtcMax = _cursor.getDouble(_cursorIndexOfFtcMax);
        final double _tmpFtcMin;
        _tmpFtcMin = _cursor.getDouble(_cursorIndexOfFtcMin);
        final double _tmpHrDip;
        _tmpHrDip = _cursor.getDouble(_cursorIndexOfHrDip);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpQualityDuration;
        _tmpQualityDuration = _cursor.getLong(_cursorIndexOfQualityDuration);
        final long _tmpDeepDuration;
        _tmpDeepDuration = _cursor.getLong(_cursorIndexOfDeepDuration);
        final double _tmpEfficiency;
        _tmpEfficiency = _cursor.getDouble(_cursorIndexOfEfficiency);
        final String _tmpSleepStages;
        if (_cursor.isNull(_cursorIndexOfSleepStages)) {
          _tmpSleepStages = null;
        } else {
          _tmpSleepStages = _cursor.getString(_cursorIndexOfSleepStages);
        }
        final Integer _tmpNap;
        if (_cursor.isNull(_cursorIndexOfNap)) {
          _tmpNap = null;
        } else {
          _tmpNap = _cursor.getInt(_cursorIndexOfNap);
        }
        _result = new SleepData(_tmpSleepEnd,_tmpSleepStart,_tmpDate,_tmpAccount,_tmpHr,_tmpHrv,_tmpBr,_tmpSpo2,_tmpFtcBase,_tmpFtcAvg,_tmpFtcMax,_tmpFtcMin,_tmpHrDip,_tmpDuration,_tmpQualityDuration,_tmpDeepDuration,_tmpEfficiency,_tmpSleepStages,_tmpNap);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to 1000 full rows with sleepEnd strictly greater than offsetTs, oldest first.
  // Because the bound is exclusive, passing the largest sleepEnd of the previous batch fetches the
  // next batch without repeating that row.
  @Override
  public List<SleepData> loadForUploadService(final String account, final long offsetTs) {
    // For example, with offsetTs 500 and rows at 500, 600 and 700, only 600 and 700 are returned.
    // With 1500 matching rows, only the 1000 oldest come back.
    final String _sql = "SELECT * FROM SleepData WHERE account = ? AND sleepEnd > ? ORDER BY sleepEnd ASC LIMIT 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, offsetTs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSleepEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEnd");
      final int _cursorIndexOfSleepStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStart");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
      final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfFtcBase = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcBase");
      final int _cursorIndexOfFtcAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcAvg");
      final int _cursorIndexOfFtcMax = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcMax");
      final int _cursorIndexOfFtcMin = CursorUtil.getColumnIndexOrThrow(_cursor, "ftcMin");
      final int _cursorIndexOfHrDip = CursorUtil.getColumnIndexOrThrow(_cursor, "hrDip");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfQualityDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityDuration");
      final int _cursorIndexOfDeepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deepDuration");
      final int _cursorIndexOfEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiency");
      final int _cursorIndexOfSleepStages = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStages");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final List<SleepData> _result = new ArrayList<SleepData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepData _item;
        final long _tmpSleepEnd;
        _tmpSleepEnd = _cursor.getLong(_cursorIndexOfSleepEnd);
        final long _tmpSleepStart;
        _tmpSleepStart = _cursor.getLong(_cursorIndexOfSleepStart);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        final double _tmpHr;
        _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
        final double _tmpHrv;
        _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
        final double _tmpBr;
        _tmpBr = _cursor.getDouble(_cursorIndexOfBr);
        final Double _tmpSpo2;
        if (_cursor.isNull(_cursorIndexOfSpo2)) {
          _tmpSpo2 = null;
        } else {
          _tmpSpo2 = _cursor.getDouble(_cursorIndexOfSpo2);
        }
        final double _tmpFtcBase;
        _tmpFtcBase = _cursor.getDouble(_cursorIndexOfFtcBase);
        final double _tmpFtcAvg;
        _tmpFtcAvg = _cursor.getDouble(_cursorIndexOfFtcAvg);
        final double _tmpFtcMax;
        _tmpFtcMax = _cursor.getDouble(_cursorIndexOfFtcMax);
        final double _tmpFtcMin;
        _tmpFtcMin = _cursor.getDouble(_cursorIndexOfFtcMin);
        final double _tmpHrDip;
        _tmpHrDip = _cursor.getDouble(_cursorIndexOfHrDip);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpQualityDuration;
        _tmpQualityDuration = _cursor.getLong(_cursorIndexOfQualityDuration);
        final long _tmpDeepDuration;
        _tmpDeepDuration = _cursor.getLong(_cursorIndexOfDeepDuration);
        final double _tmpEfficiency;
        _tmpEfficiency = _cursor.getDouble(_cursorIndexOfEfficiency);
        final String _tmpSleepStages;
        if (_cursor.isNull(_cursorIndexOfSleepStages)) {
          _tmpSleepStages = null;
        } else {
          _tmpSleepStages = _cursor.getString(_cursorIndexOfSleepStages);
        }
        final Integer _tmpNap;
        if (_cursor.isNull(_cursorIndexOfNap)) {
          _tmpNap = null;
        } else {
          _tmpNap = _cursor.getInt(_cursorIndexOfNap);
        }
        _item = new SleepData(_tmpSleepEnd,_tmpSleepStart,_tmpDate,_tmpAccount,_tmpHr,_tmpHrv,_tmpBr,_tmpSpo2,_tmpFtcBase,_tmpFtcAvg,_tmpFtcMax,_tmpFtcMin,_tmpHrDip,_tmpDuration,_tmpQualityDuration,_tmpDeepDuration,_tmpEfficiency,_tmpSleepStages,_tmpNap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns start and end pairs, earliest start first, for records that begin or end within
  // [dayStart, dayEnd].
  @Override
  public List<SleepCycle> sleepCycleListOfDay(final String account, final long dayStart,
      final long dayEnd) {
    // A row counts if its start or its end lies inside the range. With dayStart 1000 and dayEnd
    // 2000, a row from 500 to 1500 matches by its end and a row from 1500 to 2500 by its start. A
    // row from 500 to 2500 matches neither test and is not returned.
    final String _sql = "SELECT sleepStart, sleepEnd FROM SleepData WHERE account = ? AND ((sleepStart >= ? AND sleepStart <= ?) OR (sleepEnd >= ? AND sleepEnd <= ?)) ORDER BY sleepStart ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // dayStart and dayEnd are each bound twice, into slots 2 and 4 and slots 3 and 5, once for the
    // start test and once for the end test.
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayStart);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayEnd);
    _argIndex = 4;
    _statement.bindLong(_argIndex, dayStart);
    _argIndex = 5;
    _statement.bindLong(_argIndex, dayEnd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SleepCycle> _result = new ArrayList<SleepCycle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepCycle _item;
        final long _tmpStart;
        // Columns are read by position, so SELECT order gives sleepStart first and sleepEnd second
        // to the SleepCycle constructor.
        _tmpStart = _cursor.getLong(0);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(1);
        _item = new SleepCycle(_tmpStart,_tmpEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column is stored with plain long, double or string binding, so no
  // type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
