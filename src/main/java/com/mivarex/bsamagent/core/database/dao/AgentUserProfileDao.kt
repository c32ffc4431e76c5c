/*
 * Room DAO for the signed-in profile in agent_up, readable once or as LiveData.
 */
package com.mivarex.bsamagent.core.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.bsamagent.core.data.UserProfile

@Dao
interface AgentUserProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(profile: UserProfile)

    /**
     * LIMIT 1 returns at most one row, and null when the table is empty.
     */
    @Query("SELECT * FROM agent_up LIMIT 1")
    fun load(): UserProfile?

    @Query("SELECT * FROM agent_up LIMIT 1")
    fun loadLive(): LiveData<UserProfile?>

    @Query("DELETE FROM agent_up")
    fun deleteAll()
}
