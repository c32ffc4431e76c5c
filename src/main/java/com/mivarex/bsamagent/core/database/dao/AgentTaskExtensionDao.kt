/*
 * Declares the stored task-extension operations: single or bulk inserts, removal by entity or task
 * key, flag and status updates by task id, and lookups.
 */
package com.mivarex.bsamagent.core.database.dao

import androidx.room.Dao
import com.mivarex.bsamagent.core.data.TaskExtension

/** Its queries are in the committed AgentTaskExtensionDao_Impl. */
@Dao
interface AgentTaskExtensionDao {
    fun insert(extension: TaskExtension)

    fun insertAll(list: List<TaskExtension>)

    fun removeExtension(extension: TaskExtension): Int

    fun removeExtension(taskKey: String): Int

    fun updateBannerShowed(taskId: String, showed: Boolean): Int

    fun updateTaskFinished(taskId: String, status: Long): Int

    /**
     * Null when the key has no stored extension.
     */
    fun queryExtension(taskKey: String): TaskExtension?

    fun queryAllExtensions(): List<TaskExtension>

    fun queryBannerShowed(showed: Boolean): List<TaskExtension>
}
