/*
 * Room data access for the Tasks table, keyed by pkgName: looks up one task or all of them,
 * inserts, deletes, and sets the manualStop column.
 */
package com.mivarex.bsamagent.butler.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.bsamagent.butler.data.Task

@Dao
interface AgentTaskDao {

    @Query("SELECT * FROM Tasks WHERE pkgName = :pkg")
    fun queryTask(pkg: String): Task?

    @Query("SELECT * FROM Tasks")
    fun queryAllTask(): MutableList<Task>

    @Delete
    fun removeTask(task: Task): Int

    @Insert
    fun insert(task: Task)

    /**
     * Unlike insert, which keeps Room's default abort, this batch insert replaces any stored row
     * that clashes on key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tasks: List<Task>)

    @Query("UPDATE Tasks SET manualStop = :manualStop " +
            "WHERE pkgName = :pkgName")
    fun updateManualStop(pkgName: String, manualStop: Int): Int
}
