/*
 * Supplies shared dependencies: one AppExecutors instance, created with this object, is passed to
 * every AgentDownloadManager.getInstance call, and the task DAO comes from AppDatabase.getInstance
 * for the given context.
 */
package com.mivarex.bsamagent.butler.injection

import android.content.Context
import com.mivarex.bsamagent.butler.AgentDownloadManager
import com.mivarex.bsamagent.butler.AppExecutors
import com.mivarex.bsamagent.butler.database.AppDatabase
import com.mivarex.bsamagent.butler.database.dao.AgentTaskDao

object Injection {

    private val appExecutors = AppExecutors()

    @JvmStatic
    fun provideAgentDownloadManager(context: Context): AgentDownloadManager {
        return AgentDownloadManager.getInstance(context, appExecutors)
    }

    @JvmStatic
    fun provideAgentTaskDao(context: Context): AgentTaskDao {
        return AppDatabase.getInstance(context).agentTaskDao()
    }

}
