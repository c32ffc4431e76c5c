/*
 * Forwards profile loading, the sign-in check and logout to either the toolbox or the game-center
 * account repository, choosing by CommonCarrier.isToolBoxUse() at the moment of each call. Both
 * repositories are looked up from Injection on every property access rather than held here.
 */
package com.mivarex.bsamagent.core.data.source.repository

import android.content.Context
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result

/**
 * Answers account questions from the account repository of the app in use: the toolbox's when
 * CommonCarrier.isToolBoxUse(), else the game center's (as MediatorLogin does for sign-in).
 */
class MediatorRepository private constructor(context: Context) {

    /**
     * Only the application context is kept, so the shared instance holds no Activity; the context
     * given to logout is passed through as is.
     */
    private val mContext: Context = context.applicationContext

    private val agentAccountRepository: AgentAccountRepository
        get() = Injection.provideAgentAccountRepository(mContext)

    private val arsenalAccountRepository: ArsenalAccountRepository
        get() = Injection.provideArsenalAccountRepository(mContext)

    suspend fun loadProfile(): Result<UserProfile> =
            if (CommonCarrier.isToolBoxUse()) arsenalAccountRepository.loadProfile()
            else agentAccountRepository.loadProfile()

    suspend fun isLogin(): Boolean =
            if (CommonCarrier.isToolBoxUse()) arsenalAccountRepository.isLogin()
            else agentAccountRepository.isLogin()

    suspend fun logout(context: Context, profile: UserProfile): Result<Boolean?> =
            if (CommonCarrier.isToolBoxUse()) arsenalAccountRepository.logout(context, profile)
            else agentAccountRepository.logout(context, profile)

    companion object {
        private var instance: MediatorRepository? = null

        @JvmStatic
        fun getInstance(context: Context): MediatorRepository =
                instance ?: synchronized(this) {
                    instance ?: MediatorRepository(context).also { instance = it }
                }
    }
}
