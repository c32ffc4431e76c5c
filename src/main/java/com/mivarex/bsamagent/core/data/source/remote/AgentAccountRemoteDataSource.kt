/*
 * Wraps each account endpoint of the agent web service in a suspend call that hands the request to
 * proceedRequest from IRequestProcessor and returns its Result. The Retrofit service comes from
 * the NetworkClients singleton when the instance is built, and processorContext starts as the I/O
 * context of AppExecutors. Token-taking calls forward the token as given, null included. One
 * instance is shared, made by the first getInstance call.
 */
package com.mivarex.bsamagent.core.data.source.remote

import android.content.Context
import com.mivarex.bsamagent.core.AppExecutors
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.BetaTest
import com.mivarex.bsamagent.core.data.GameOpen
import com.mivarex.bsamagent.core.data.IntegralH5Url
import com.mivarex.bsamagent.core.data.RegInfo
import com.mivarex.bsamagent.core.data.SharkUserFile
import com.mivarex.bsamagent.core.data.ShopCityUrl
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.VipInfo
import com.mivarex.bsamagent.core.retrofit.NetworkClients
import com.mivarex.bsamagent.core.retrofit.RetrofitService
import com.mivarex.common.data.Result
import kotlin.coroutines.CoroutineContext

/**
 * Account calls on the agent web service. Calls that answer no data are reported as a value:
 * logout as true, a registration report as 0 (the server's success code).
 */
class AgentAccountRemoteDataSource private constructor(private val mAppExecutors: AppExecutors) :
        IRequestProcessor {

    /**
     * Overrides the member IRequestProcessor declares; being a var on a shared instance, a
     * reassignment applies to every later call.
     */
    override var processorContext: CoroutineContext = mAppExecutors.ioContext

    /**
     * Fetched once when the instance is built, so every call goes through the same agent service
     * object.
     */
    val mAgentWebService: RetrofitService.BASMAgentService = NetworkClients.getInstance().getAgentService()

    suspend fun getUserData(token: String?): Result<SharkUserFile> =
            proceedRequest(mAgentWebService.getUserData(token))

    suspend fun login(context: Context, profile: UserProfile): Result<UserProfile> =
            proceedRequest(mAgentWebService.login(profile, CoreCenter.getInAppDeviceID(context)))

    suspend fun logout(context: Context, profile: UserProfile): Result<Boolean> =
            when (val result = proceedRequest(mAgentWebService.logout(profile))) {
                is Result.Success -> Result.Success(true, result.exHeaderMap)
                is Result.Error -> result
            }

    suspend fun isBeatUser(): Result<BetaTest> = proceedRequest(mAgentWebService.isBetaUser())

    suspend fun joinInBeta(account: String?, phone: String?, status: Int): Result<Void> =
            proceedRequest(mAgentWebService.joinInBeta(account, phone, status))

    suspend fun getPushSetting(): Result<Boolean> = proceedRequest(mAgentWebService.getPushSetting())

    suspend fun getCouponSetting(): Result<Int> = proceedRequest(mAgentWebService.getCouponSetting())

    suspend fun reportRegInfo(info: RegInfo): Result<Int> =
            when (val result = proceedRequest(mAgentWebService.reportReg(info))) {
                is Result.Success -> Result.Success(0, result.exHeaderMap)
                is Result.Error -> result
            }

    suspend fun getVipUrl(token: String?): Result<VipInfo> = proceedRequest(mAgentWebService.getVipUrl(token))

    suspend fun getIntegralUrl(token: String?): Result<String> =
            proceedRequest(mAgentWebService.getIntegralUrl(token))

    suspend fun getShopCityUrl(token: String?): Result<ShopCityUrl> =
            proceedRequest(mAgentWebService.getShopCityUrl(token))

    suspend fun getIntegralDescUrl(token: String?): Result<IntegralH5Url> =
            proceedRequest(mAgentWebService.getIntegralDescUrl(token))

    suspend fun getGameSign(token: String?): Result<Boolean> = proceedRequest(mAgentWebService.getGameSign(token))

    suspend fun getGameOpen(token: String?): Result<GameOpen> = proceedRequest(mAgentWebService.getGameOpen(token))

    companion object {
        private var instance: AgentAccountRemoteDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors): AgentAccountRemoteDataSource =
                instance ?: synchronized(this) {
                    // Checked again under the lock so two threads that both saw null still build
                    // one instance; the executors passed by later calls are ignored.
                    instance ?: AgentAccountRemoteDataSource(appExecutors).also { instance = it }
                }
    }
}
