/*
 * Fronts account operations by implementing ArsenalAccountDataSource over a remote data source and
 * a local data source. Most calls go straight to the remote source, while profile caching,
 * loading, clearing and login state go to the local one. login ties the two together by caching
 * the profile when the remote login succeeds. getUser wraps the user record in a
 * NetworkBoundResource that reads from the database through AppDatabase's agentUserDataDao,
 * fetches from the web service when needed and saves the response. The companion creates one
 * shared instance on first request.
 */
package com.mivarex.bsamagent.core.data.source.repository

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData

import com.mivarex.bsamagent.core.AppExecutors2
import com.mivarex.bsamagent.core.data.GameOpen
import com.mivarex.bsamagent.core.data.IntegralH5Url
import com.mivarex.bsamagent.core.data.RegInfo
import com.mivarex.bsamagent.core.data.Resource
import com.mivarex.bsamagent.core.data.SharkUserFile
import com.mivarex.bsamagent.core.data.ShopCityUrl
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.VipInfo
import com.mivarex.bsamagent.core.data.WebServiceResult
import com.mivarex.bsamagent.core.data.datasource.ArsenalAccountDataSource
import com.mivarex.bsamagent.core.data.source.local.ArsenalAccountLocalDataSource
import com.mivarex.bsamagent.core.data.source.remote.ArsenalAccountRemoteDataSource
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.event.arsenal.ArsenalAccountEvent
import com.mivarex.bsamagent.core.retrofit.ApiResponse
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

import org.greenrobot.eventbus.EventBus

class ArsenalAccountRepository private constructor(private val mRemoteDataSource: ArsenalAccountRemoteDataSource, private val mLocalDataSource: ArsenalAccountLocalDataSource) : ArsenalAccountDataSource {
    /**
     * Returns the remote result unchanged; success is only logged and nothing is cached.
     */
    override suspend fun getUserData(token:String?): Result<SharkUserFile> {
        val result = mRemoteDataSource.getUserData(token)
        if(result is Result.Success){
            Log.i(TAG,"getUserData success")
        }
        return result
    }

    /**
     * The record is keyed by id, which drives both the database lookup and the id stamped onto
     * fetched data.
     */
    fun getUser(context: Context, token: String?, id:Long, force: Boolean): LiveData<Resource<SharkUserFile>> {
        Log.i(TAG,"getUser")
        return object: NetworkBoundResource<SharkUserFile, WebServiceResult<SharkUserFile>>(AppExecutors2) {
            override fun saveCallResult(item: WebServiceResult<SharkUserFile>) {
                Log.d(TAG,"saveCallResult")
                // Only a response whose errorCode is the string "0" is saved, so any other code
                // leaves the stored record as it was.
                if(item.errorCode == "0") {
                    // Setting userId to id means the saved record carries the same id that
                    // loadFromDb passes to load.
                    item.data.userId = id
                    AppDatabase.getInstance(context).agentUserDataDao().save(item.data)
                }
            }

            override fun shouldFetch(data: SharkUserFile?): Boolean {
                Log.d(TAG,"shouldFetch")
                // Fetches when nothing is stored for id or when force is true. For example, force
                // = false with a stored record makes no network call.
                return data == null || force
            }

            override fun loadFromDb(): LiveData<SharkUserFile> {
                Log.d(TAG,"loadFromDb")
                return AppDatabase.getInstance(context).agentUserDataDao().load(id)
            }

            override fun createCall(): LiveData<ApiResponse<WebServiceResult<SharkUserFile>>> {
                Log.d(TAG,"createCall")
                // Calls the web service held by the remote data source directly, returning a
                // LiveData of ApiResponse rather than a Result.
                return mRemoteDataSource.mArsenalWebService.getUserData2(token)
            }
        }.asLiveData()
    }

    fun clearUserData(context: Context){
        Log.i(TAG,"clearUserData")
        // Deletes every stored user record, not just one id.
        launchSilent {AppDatabase.getInstance(context).agentUserDataDao().deleteAll()}
    }

    override suspend fun login(context: Context, profile: UserProfile): Result<UserProfile> {
        Log.i(TAG,"login")
        val result = mRemoteDataSource.login(context, profile)
        // Only a successful login is cached locally, and the result is returned unchanged in
        // either case.
        if (result is Result.Success) {
            mLocalDataSource.cacheProfile(result.data)
        }
        return result
    }

    override suspend fun logout(context: Context, profile: UserProfile): Result<Boolean> {
        // Makes no remote or local call: it posts ArsenalAccountEvent(2) on the default EventBus
        // and always returns Success(false).
        EventBus.getDefault().post(ArsenalAccountEvent(2))
        return Result.Success(false)
    }

    override suspend fun cacheProfile(profile: UserProfile) = mLocalDataSource.cacheProfile(profile)

    override suspend fun loadProfile() = mLocalDataSource.loadProfile()

    override suspend fun clearProfile() = mLocalDataSource.clearProfile()

    override suspend fun isLogin() = mLocalDataSource.isLogin()

    override suspend fun isBeatUser() = mRemoteDataSource.isBeatUser()

    override suspend fun joinInBeta(account: String?, phone: String?, status: Int): Result<Void?> =
            mRemoteDataSource.joinInBeta(account, phone, status)

    override suspend fun getPushSetting(): Result<Boolean?> = mRemoteDataSource.getPushSetting()

    override suspend fun getCouponSetting(): Result<Int?> = mRemoteDataSource.getCouponSetting()

    override suspend fun reportRegInfo(info: RegInfo): Result<Int> = mRemoteDataSource.reportRegInfo(info)

    override suspend fun getVipUrl(token: String?): Result<VipInfo?> = mRemoteDataSource.getVipUrl(token)

    override suspend fun getIntegralUrl(token: String?): Result<String> = mRemoteDataSource.getIntegralUrl(token)

    override suspend fun getShopCityUrl(token: String?): Result<ShopCityUrl?> = mRemoteDataSource.getShopCityUrl(token)

    override suspend fun getIntegralDescUrl(token: String?): Result<IntegralH5Url> = mRemoteDataSource.getIntegralDescUrl(token)

    override suspend fun getGameSign(token: String?): Result<Boolean> = mRemoteDataSource.getGameSign(token)

    override suspend fun getGameOpen(token: String?): Result<GameOpen> = mRemoteDataSource.getGameOpen(token)

    companion object {
        private const val TAG = "ArsenalAccountRepository"
        // Holds the single instance for as long as the companion lives.
        private var INSTANCE: ArsenalAccountRepository? = null

        // The data sources from the first call are kept, and the arguments of any later call are
        // ignored.
        fun getInstance(remoteDataSource: ArsenalAccountRemoteDataSource,localDataSource: ArsenalAccountLocalDataSource):ArsenalAccountRepository {
            if (INSTANCE == null) {
                INSTANCE = ArsenalAccountRepository(remoteDataSource,localDataSource)
            }
            return INSTANCE!!
        }
    }
}
