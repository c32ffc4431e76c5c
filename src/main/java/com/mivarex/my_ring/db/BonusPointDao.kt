/*
 * Room queries over BonusPoint rows, each keyed by its dateTime. Every read filters on the account
 * column, and because account = NULL is never true in SQL, a null account finds nothing, even rows
 * stored with a null account.
 */
package com.mivarex.my_ring.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface BonusPointDao {
    /**
     * With REPLACE, a point whose dateTime is already stored overwrites the old row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg data: BonusPoint)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: BonusPoint)

    /**
     * Rows are matched by dateTime; the count removed is returned, 0 when none existed.
     */
    @Delete
    fun delete(vararg data: BonusPoint): Int

    @Update
    fun update(vararg data: BonusPoint)

    /**
     * offsetTs is exclusive: a point stored exactly at offsetTs is not returned.
     */
    @Query("SELECT * FROM BonusPoint WHERE account = :account AND dateTime > :offsetTs ORDER BY dateTime ASC")
    fun load(account: String?, offsetTs: Long): List<BonusPoint>

    /**
     * Both ends are inclusive, and ascending order with LIMIT 1 gives the earliest point in the
     * range, or null.
     */
    @Query("SELECT * FROM BonusPoint WHERE account = :account AND dateTime BETWEEN :startTs and :endTs ORDER BY dateTime ASC LIMIT 1")
    fun load(account: String?, startTs: Long, endTs: Long): BonusPoint?

    @Query("SELECT min(dateTime) FROM BonusPoint WHERE account = :account")
    fun firstTs(account: String?): Long?

    @Query("SELECT max(dateTime) FROM BonusPoint WHERE account = :account")
    fun lastTs(account: String?): Long?

    @Query("SELECT * FROM BonusPoint WHERE account = :account AND dateTime BETWEEN :startTs and :endTs ORDER BY dateTime ASC LIMIT 1")
    fun first(account: String?, startTs: Long, endTs: Long): BonusPoint?

    @Query("SELECT * FROM BonusPoint WHERE account = :account AND dateTime BETWEEN :startTs and :endTs ORDER BY dateTime DESC LIMIT 1")
    fun last(account: String?, startTs: Long, endTs: Long): BonusPoint?

    @Query("SELECT count(*) FROM BonusPoint WHERE account = :account AND dateTime BETWEEN :startTs and :endTs")
    fun getCount(account: String?, startTs: Long, endTs: Long): Int
}
