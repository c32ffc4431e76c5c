/*
 * Room DAO for the agent_ud table: saves that replace on conflict, a live lookup by userId and a
 * full delete.
 */
package com.mivarex.bsamagent.core.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.bsamagent.core.data.SharkUserFile

@Dao
interface AgentUserDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(data: SharkUserFile)

    /**
     * The LiveData runs its query again after writes to agent_ud.
     */
    @Query("SELECT * FROM agent_ud WHERE userId = :id")
    fun load(id: Long): LiveData<SharkUserFile>

    @Query("DELETE FROM agent_ud")
    fun deleteAll()
}
