/*
 * Room DAO for the agent_upgrade_app table: it bulk-inserts upgrade entries, deletes a package's
 * rows, and reads rows split by the ignore column.
 */
package com.mivarex.bsamagent.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.bsamagent.core.data.UpgradeApp

@Dao
interface AgentUpgradeAppDao {

    /**
     * REPLACE overwrites a row whose key already exists instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: MutableList<UpgradeApp>)

    /**
     * Returns the number of rows deleted, which is 0 when the package has no row.
     */
    @Query("DELETE  FROM agent_upgrade_app WHERE app_pkg_name = :pkgName")
    fun removeSuccessUpdatedApp(pkgName: String): Int

    /**
     * A row with ignore equal to 0 is listed here, and any nonzero value goes to queryIgnoredApp.
     */
    @Query("SELECT * FROM agent_upgrade_app WHERE `ignore` == 0")
    fun queryAll(): MutableList<UpgradeApp>

    @Query("SELECT * FROM agent_upgrade_app WHERE `ignore` <> 0")
    fun queryIgnoredApp(): MutableList<UpgradeApp>
}
