/*
 * Builds the app's repositories, data sources and database DAOs on request from a Context, as a
 * hand-written service locator. Each repository is assembled from a remote and a local data source
 * obtained through their getInstance methods, and all of them get the one AppExecutors held here.
 * DAOs come straight from AppDatabase.getInstance(context), and both account repositories use
 * agentUserProfileDao for their local side. Each provider stands alone, so they can be called in
 * any order.
 */
package com.mivarex.bsamagent.core.injection

import android.content.Context

import com.mivarex.bsamagent.core.AppExecutors
import com.mivarex.bsamagent.core.CoreDownloadManager
import com.mivarex.bsamagent.core.data.source.local.AgentAccountLocalDataSource
import com.mivarex.bsamagent.core.data.source.local.AgentGameLocalDataSource
import com.mivarex.bsamagent.core.data.source.local.ArsenalAccountLocalDataSource
import com.mivarex.bsamagent.core.data.source.local.ArsenalLocalDataSource
import com.mivarex.bsamagent.core.data.source.remote.AgentAccountRemoteDataSource
import com.mivarex.bsamagent.core.data.source.remote.AgentGameRemoteDataSource
import com.mivarex.bsamagent.core.data.source.remote.ArsenalAccountRemoteDataSource
import com.mivarex.bsamagent.core.data.source.remote.ArsenalRemoteDataSource
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.data.source.repository.AgentGameRepository
import com.mivarex.bsamagent.core.data.source.repository.ArsenalAccountRepository
import com.mivarex.bsamagent.core.data.source.repository.ArsenalRepository
import com.mivarex.bsamagent.core.data.source.repository.MediatorRepository
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.database.dao.AgentSubscribeOnlineGameDao
import com.mivarex.bsamagent.core.database.dao.AgentTaskExtensionDao
import com.mivarex.bsamagent.core.database.dao.AgentUpgradeAppDao

object Injection {

    /**
     * Created once, when the object is first used, and passed to every data source and to the
     * download manager, so they all share one set of executors instead of each making its own.
     */
    private val appExecutors = AppExecutors()

    @JvmStatic
    fun provideAgentGameRepository(context: Context): AgentGameRepository {
        // The remote side takes only the executors. The local side also gets the Context, unlike
        // the account sources below, which get a DAO instead.
        return AgentGameRepository.getInstance(
            AgentGameRemoteDataSource.getInstance(appExecutors),
            AgentGameLocalDataSource.getInstance(context, appExecutors)
        )
    }

    @JvmStatic
    fun provideAgentAccountRepository(context: Context): AgentAccountRepository {
        // The local account source is handed the user-profile DAO. provideArsenalAccountRepository
        // passes this same DAO, so both account repositories work on the same DAO.
        return AgentAccountRepository.getInstance(
            AgentAccountRemoteDataSource.getInstance(appExecutors),
            AgentAccountLocalDataSource.getInstance(
                appExecutors,
                AppDatabase.getInstance(context).agentUserProfileDao()
            )
        )
    }

    @JvmStatic
    fun provideCoreDownloadManager(context: Context): CoreDownloadManager {
        return CoreDownloadManager.getInstance(context, appExecutors)
    }

    @JvmStatic
    fun provideAgentTaskExtensionDao(context: Context): AgentTaskExtensionDao {
        // These DAO getters return the DAO directly, with no repository or executor in front, so
        // callers must handle threading themselves.
        return AppDatabase.getInstance(context).agentTaskExtensionDao()
    }

    @JvmStatic
    fun provideAgentSubscribeOnlineGameDao(context: Context): AgentSubscribeOnlineGameDao {
        return AppDatabase.getInstance(context).agentSubscribeOnlineGameDao()
    }

    @JvmStatic
    fun provideAgentUpgradeAppDao(context: Context): AgentUpgradeAppDao {
        return AppDatabase.getInstance(context).agentUpgradeAppDao()
    }

    @JvmStatic
    fun provideArsenalRepository(context: Context): ArsenalRepository {
        return ArsenalRepository.getInstance(
            ArsenalRemoteDataSource.getInstance(appExecutors),
            ArsenalLocalDataSource.getInstance(context, appExecutors)
        )
    }

    @JvmStatic
    fun provideArsenalAccountRepository(context: Context): ArsenalAccountRepository {
        return ArsenalAccountRepository.getInstance(
            ArsenalAccountRemoteDataSource.getInstance(appExecutors),
            ArsenalAccountLocalDataSource.getInstance(
                appExecutors,
                AppDatabase.getInstance(context).agentUserProfileDao()
            )
        )
    }

    @JvmStatic
    fun provideMediatorRepository(context: Context): MediatorRepository {
        // Unlike the other repositories, this one is built from the Context alone, with no data
        // sources or executors supplied here.
        return MediatorRepository.getInstance(context)
    }
}
