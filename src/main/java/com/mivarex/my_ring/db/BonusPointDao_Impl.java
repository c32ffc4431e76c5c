/*
 * Implements the BonusPoint data-access interface on top of Room. Three statement adapters are
 * built once in the constructor and reused for writes; reads run hand-written SQL through pooled
 * statements. Each write wraps its adapter call in its own transaction. Each read binds an account
 * and optional time bounds, walks a cursor and maps rows into BonusPoint objects. It then closes
 * the cursor and releases the statement in a finally block. Deletes and updates match rows on
 * dateTime alone, so that column acts as the row identity for writes.
 */
package com.mivarex.my_ring.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BonusPointDao_Impl implements BonusPointDao {
    /**
     * Shared by every adapter and query here; it owns the transactions that the write methods open
     * and close.
     */
    private final RoomDatabase __db;
    /**
     * Binds all five columns in the order listed by its INSERT OR REPLACE, so a row that conflicts
     * on a unique or key constraint is overwritten instead of making the insert fail.
     */
    private final EntityInsertionAdapter<BonusPoint> __insertionAdapterOfBonusPoint;
    /**
     * Binds only dateTime, so deleting an object removes whichever stored row has the same
     * dateTime, whatever its other fields hold.
     */
    private final EntityDeletionOrUpdateAdapter<BonusPoint> __deletionAdapterOfBonusPoint;
    /**
     * Binds six parameters: the five new column values, then dateTime again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<BonusPoint> __updateAdapterOfBonusPoint;

    public BonusPointDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBonusPoint = new EntityInsertionAdapter<BonusPoint>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BonusPoint value) {
                // Parameter positions are 1-based and must follow the column list in createQuery.
                // date and account may be null, so they go through bindNull rather than
                // bindString.
                stmt.bindLong(1, value.getDateTime());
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
                // The int bonus fields are widened to long for binding and read back with getInt.
                stmt.bindLong(4, value.getReadinessBonus());
                stmt.bindLong(5, value.getSleepBonus());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `BonusPoint` (`dateTime`,`date`,`account`,`readinessBonus`,`sleepBonus`) VALUES (?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfBonusPoint = new EntityDeletionOrUpdateAdapter<BonusPoint>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BonusPoint value) {
                stmt.bindLong(1, value.getDateTime());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `BonusPoint` WHERE `dateTime` = ?";
            }
        };
        this.__updateAdapterOfBonusPoint = new EntityDeletionOrUpdateAdapter<BonusPoint>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BonusPoint value) {
                // The first five bindings mirror the insert adapter exactly.
                stmt.bindLong(1, value.getDateTime());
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
                stmt.bindLong(4, value.getReadinessBonus());
                stmt.bindLong(5, value.getSleepBonus());
                // Both the SET value and the WHERE value come from the same getter, so this update
                // can rewrite a row's other columns but never move it to a new dateTime.
                stmt.bindLong(6, value.getDateTime());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. The exception leaves update before
                // setTransactionSuccessful, so endTransaction rolls the whole batch back.
                return "UPDATE OR ABORT `BonusPoint` SET `dateTime` = ?,`date` = ?,`account` = ?,`readinessBonus` = ?,`sleepBonus` = ? WHERE `dateTime` = ?";
            }
        };
    }

    @Override
    public void insert(final BonusPoint[] data) {
        // Checks that the database is not inside a suspending transaction before any blocking work
        // starts here.
        this.__db.assertNotSuspendingTransaction();
        // A single transaction spans the whole array, so if one row fails, none of the earlier
        // rows in the call are committed. An empty array runs no statements and commits nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBonusPoint.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final BonusPoint data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The single-object overload reuses the same adapter, so it has the same
            // replace-on-conflict behavior.
            this.__insertionAdapterOfBonusPoint.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int delete(final BonusPoint... data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple adds up the rows changed by each statement. Deleting three objects
            // where only two dateTimes exist returns 2, and an object with no stored match adds 0.
            int _total = this.__deletionAdapterOfBonusPoint.handleMultiple(data);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final BonusPoint... data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count is dropped, so objects whose dateTime matches no stored row
            // are skipped without any signal to the caller.
            this.__updateAdapterOfBonusPoint.handleMultiple(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<BonusPoint> load(final String account, final long offsetTs) {
        List<BonusPoint> _result;
        // Returns rows strictly after offsetTs, oldest first. The 2 is the number of bind
        // arguments, and the pooled statement must be released once the query is done.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BonusPoint WHERE account = ? AND dateTime > ? ORDER BY dateTime ASC", 2);
        // With a null account the SQL becomes account = NULL, which is never true, so the result
        // is an empty list. Every account-filtered query below behaves the same way.
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        _statement.bindLong(2, offsetTs);
        this.__db.assertNotSuspendingTransaction();
        // false asks for the cursor to be read directly rather than copied first, and null means
        // no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, so the column order of SELECT * does
            // not matter. A missing column throws before any row is read.
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfReadinessBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "readinessBonus");
            int _cursorIndexOfSleepBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepBonus");
            // The list is presized from the cursor's row count, so adding rows does not trigger
            // regrowth.
            List<BonusPoint> _result2 = new ArrayList<>(_cursor.getCount());
            while (true) {
                if (!_cursor.moveToNext()) {
                    break;
                }
                // date and account keep their nulls. The other columns are read as primitives, so
                // a SQL NULL in them would come back as 0.
                _result2.add(new BonusPoint(_cursor.getLong(_cursorIndexOfDateTime), !_cursor.isNull(_cursorIndexOfDate) ? _cursor.getString(_cursorIndexOfDate) : null, !_cursor.isNull(_cursorIndexOfAccount) ? _cursor.getString(_cursorIndexOfAccount) : null, _cursor.getInt(_cursorIndexOfReadinessBonus), _cursor.getInt(_cursorIndexOfSleepBonus)));
            }
            _result = _result2;
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, on both the normal
            // and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BonusPoint load(final String account, final long startTs, final long endTs) {
        BonusPoint _result;
        // BETWEEN includes both ends; with startTs 100 and endTs 200, rows at 100 and 200 both
        // match. Only the earliest one is returned, and the SQL is the same as in first().
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BonusPoint WHERE account = ? AND dateTime BETWEEN ? and ? ORDER BY dateTime ASC LIMIT 1", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        _statement.bindLong(2, startTs);
        _statement.bindLong(3, endTs);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfReadinessBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "readinessBonus");
            int _cursorIndexOfSleepBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepBonus");
            // An empty range yields null rather than an exception.
            if (_cursor.moveToFirst()) {
                _result = new BonusPoint(_cursor.getLong(_cursorIndexOfDateTime), !_cursor.isNull(_cursorIndexOfDate) ? _cursor.getString(_cursorIndexOfDate) : null, !_cursor.isNull(_cursorIndexOfAccount) ? _cursor.getString(_cursorIndexOfAccount) : null, _cursor.getInt(_cursorIndexOfReadinessBonus), _cursor.getInt(_cursorIndexOfSleepBonus));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long firstTs(final String account) {
        Long _result;
        // An aggregate over zero matching rows still returns one row, whose value is NULL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT min(dateTime) FROM BonusPoint WHERE account = ?", 1);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // For that reason NULL is checked explicitly, so an account with no rows gives null
            // instead of a misleading 0.
            if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                return null;
            }
            _result = Long.valueOf(_cursor.getLong(0));
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long lastTs(final String account) {
        Long _result;
        // Same shape as firstTs, but max picks the newest timestamp; it is also null when the
        // account has no rows.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT max(dateTime) FROM BonusPoint WHERE account = ?", 1);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                return null;
            }
            _result = Long.valueOf(_cursor.getLong(0));
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BonusPoint first(final String account, final long startTs, final long endTs) {
        BonusPoint _result;
        // Same query and mapping as the three-argument load, so both methods always return the
        // same row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BonusPoint WHERE account = ? AND dateTime BETWEEN ? and ? ORDER BY dateTime ASC LIMIT 1", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        _statement.bindLong(2, startTs);
        _statement.bindLong(3, endTs);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfReadinessBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "readinessBonus");
            int _cursorIndexOfSleepBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepBonus");
            if (_cursor.moveToFirst()) {
                _result = new BonusPoint(_cursor.getLong(_cursorIndexOfDateTime), !_cursor.isNull(_cursorIndexOfDate) ? _cursor.getString(_cursorIndexOfDate) : null, !_cursor.isNull(_cursorIndexOfAccount) ? _cursor.getString(_cursorIndexOfAccount) : null, _cursor.getInt(_cursorIndexOfReadinessBonus), _cursor.getInt(_cursorIndexOfSleepBonus));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BonusPoint last(final String account, final long startTs, final long endTs) {
        BonusPoint _result;
        // DESC with LIMIT 1 picks the newest row inside the inclusive range instead of the oldest.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BonusPoint WHERE account = ? AND dateTime BETWEEN ? and ? ORDER BY dateTime DESC LIMIT 1", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        _statement.bindLong(2, startTs);
        _statement.bindLong(3, endTs);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfReadinessBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "readinessBonus");
            int _cursorIndexOfSleepBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepBonus");
            if (_cursor.moveToFirst()) {
                _result = new BonusPoint(_cursor.getLong(_cursorIndexOfDateTime), !_cursor.isNull(_cursorIndexOfDate) ? _cursor.getString(_cursorIndexOfDate) : null, !_cursor.isNull(_cursorIndexOfAccount) ? _cursor.getString(_cursorIndexOfAccount) : null, _cursor.getInt(_cursorIndexOfReadinessBonus), _cursor.getInt(_cursorIndexOfSleepBonus));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount(final String account, final long startTs, final long endTs) {
        int _result;
        // count(*) always returns exactly one row. For example, rows at 100, 150 and 200 with
        // bounds 100 and 200 give 3, and a range where startTs is greater than endTs gives 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM BonusPoint WHERE account = ? AND dateTime BETWEEN ? and ?", 3);
        if (account == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, account);
        }
        _statement.bindLong(2, startTs);
        _statement.bindLong(3, endTs);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // This fallback only runs if the cursor unexpectedly has no row, so callers never
                // see a negative or null count.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The entity needs no type converters, so Room receives an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
