/*
 * Stores, removes and lists registered apps, where a row is identified by its app id and package
 * together. Insert replaces, so inserting the same pair again keeps a single row.
 */
package com.mivarex.bsaccount.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.bsaccount.data.RegApp
import io.reactivex.Observable

@Dao
interface RegAppDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(app: RegApp)

    @Delete
    fun remove(app: RegApp)

    @Query("SELECT * FROM reg_app")
    fun queryRegApps(): Observable<List<RegApp>>
}
