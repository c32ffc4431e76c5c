/*
 * Reads metadata rows by key as an Observable that runs the query when subscribed.
 */
package com.mivarex.bsaccount.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.mivarex.bsaccount.data.MetaData
import io.reactivex.Observable

@Dao
interface MetaDataDao {
    @Query("SELECT * FROM meta_data WHERE k = :key")
    fun getMetaValue(key: String): Observable<List<MetaData>>
}
