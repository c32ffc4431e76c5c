/*
 * Declares the database operations for game start reminders, each looked up or removed by entity
 * or by package name.
 */
package com.mivarex.bsamagent.core.database.dao

import androidx.room.Dao
import com.mivarex.bsamagent.core.data.GameStartReminder

/** Its queries are in the committed AgentGameStartReminderDao_Impl. */
@Dao
interface AgentGameStartReminderDao {
    fun insert(gameStartReminder: GameStartReminder)

    fun removeGameStartReminder(reminder: GameStartReminder): Int

    fun removeGameStartReminder(pkgName: String): Int

    /**
     * Null when no reminder matches the package.
     */
    fun queryGameStartReminder(pkgName: String): GameStartReminder?

    fun queryAllGameStartReminder(): List<GameStartReminder>
}
