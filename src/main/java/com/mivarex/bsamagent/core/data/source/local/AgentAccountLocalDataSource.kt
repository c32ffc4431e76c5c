/*
 * Keeps the signed-in profile in the database through AgentUserProfileDao and runs each DAO call
 * on the I/O context from AppExecutors, returning Result values. cacheProfile replaces the stored
 * row, loadProfile and isLogin read it, and clearProfile empties the table.
 */
package com.mivarex.bsamagent.core.data.source.local

import com.mivarex.bsamagent.butler.data.LocalDataNotFoundException
import com.mivarex.bsamagent.core.AppExecutors
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.database.dao.AgentUserProfileDao
import com.mivarex.common.data.Result
import kotlinx.coroutines.withContext

/**
 * The signed-in profile kept in the agent_up table (one row). Signed in means a stored profile
 * with an access token.
 */
class AgentAccountLocalDataSource private constructor(
        private val mAppExecutors: AppExecutors,
        private val mProfileDao: AgentUserProfileDao) {

    suspend fun cacheProfile(profile: UserProfile): Result<Boolean> = withContext(mAppExecutors.ioContext) {
        // Deleting first leaves a single stored profile, so the LIMIT 1 reads in loadProfile and
        // isLogin see the profile just saved.
        mProfileDao.deleteAll()
        mProfileDao.save(profile)
        Result.Success(true)
    }

    suspend fun loadProfile(): Result<UserProfile> = withContext(mAppExecutors.ioContext) {
        val profile = mProfileDao.load()
        // An empty table gives an Error wrapping LocalDataNotFoundException, not a null success.
        if (profile != null) Result.Success(profile) else Result.Error(LocalDataNotFoundException())
    }

    suspend fun clearProfile(): Result<Boolean> = withContext(mAppExecutors.ioContext) {
        mProfileDao.deleteAll()
        Result.Success(true)
    }

    suspend fun isLogin(): Boolean = withContext(mAppExecutors.ioContext) {
        !mProfileDao.load()?.accessToken.isNullOrEmpty()
    }

    companion object {
        private var instance: AgentAccountLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, profileDao: AgentUserProfileDao): AgentAccountLocalDataSource =
                instance ?: synchronized(this) {
                    // The second null check inside the lock means two threads that both missed
                    // still build one instance; arguments passed to later calls are ignored.
                    instance ?: AgentAccountLocalDataSource(appExecutors, profileDao).also { instance = it }
                }
    }
}
