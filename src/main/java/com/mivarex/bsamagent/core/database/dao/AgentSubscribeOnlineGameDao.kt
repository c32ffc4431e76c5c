/*
 * Declares the database operations for subscribed online games, each keyed by an entity or its
 * package name.
 */
package com.mivarex.bsamagent.core.database.dao

import androidx.room.Dao
import com.mivarex.bsamagent.core.data.SubscribeOnlineGame

/** Its queries are in the committed AgentSubscribeOnlineGameDao_Impl. */
@Dao
interface AgentSubscribeOnlineGameDao {
    fun insert(subscribeOnlineGame: SubscribeOnlineGame)

    fun removeSubscribeOnlineGame(subGame: SubscribeOnlineGame): Int

    fun removeSubscribeOnlineGame(pkgName: String): Int

    /**
     * Returns null if nothing is stored for that package.
     */
    fun querySubscribeOnlineGame(pkgName: String): SubscribeOnlineGame?

    fun queryAllSubscribeOnlineGame(): List<SubscribeOnlineGame>
}
