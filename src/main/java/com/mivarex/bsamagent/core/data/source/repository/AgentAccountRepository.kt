/*
 * Puts a remote and a local account data source behind one repository. Most suspend calls pass
 * straight to the remote source, while login and logout also update the cached profile, the push
 * client's account binding and the stored user rows in the app database. getUser uses
 * NetworkBoundResource to serve the stored user row as LiveData and refetches it from the web
 * service when no row exists or a refresh is forced. Both logout paths end the same way: unbind
 * the push account, hand the user-row deletion to launchSilent, then clear the cached profile and
 * return that result.
 */
package com.mivarex.bsamagent.core.data.source.repository

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import com.mivarex.bsamagent.core.AppExecutors2
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.data.BetaTest
import com.mivarex.bsamagent.core.data.GameOpen
import com.mivarex.bsamagent.core.data.IntegralH5Url
import com.mivarex.bsamagent.core.data.RegInfo
import com.mivarex.bsamagent.core.data.Resource
import com.mivarex.bsamagent.core.data.SharkUserFile
import com.mivarex.bsamagent.core.data.ShopCityUrl
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.VipInfo
import com.mivarex.bsamagent.core.data.WebServiceResult
import com.mivarex.bsamagent.core.data.datasource.AgentAccountDataSource
import com.mivarex.bsamagent.core.data.source.local.AgentAccountLocalDataSource
import com.mivarex.bsamagent.core.data.source.remote.AgentAccountRemoteDataSource
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.retrofit.ApiResponse
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils

class AgentAccountRepository private constructor(
        private val mRemoteDataSource: AgentAccountRemoteDataSource,
        private val mLocalDataSource: AgentAccountLocalDataSource)
    : AgentAccountDataSource {

    companion object {
        /**
         * Filled by the first getInstance call; every later call returns that same object and
         * ignores the data sources passed to it.
         */
        private var instance: AgentAccountRepository? = null
        private const val TAG = "AgentAccountRepository"

        fun getInstance(remoteDataSource: AgentAccountRemoteDataSource,
                        localDataSource: AgentAccountLocalDataSource): AgentAccountRepository {
            return instance ?: AgentAccountRepository(remoteDataSource,
                    localDataSource).apply {
                instance = this
            }
        }
    }

    /**
     * The remote result is returned unchanged; success only adds a log line.
     */
    override suspend fun getUserData(token: String?): Result<SharkUserFile> {
        val result = mRemoteDataSource.getUserData(token)
        if (result is Result.Success) {
            Log.i(TAG, "getUserData success")
        }
        return result
    }

    /**
     * The id keys both the database load and the row that gets saved, and force set to true makes
     * a fetch happen even when a row is already stored.
     */
    fun getUser(context: Context, token: String?, id: Long, force: Boolean): LiveData<Resource<SharkUserFile>> {
        Log.i(TAG, "getUser")
        return object : NetworkBoundResource<SharkUserFile, WebServiceResult<SharkUserFile>>(AppExecutors2) {
            override fun saveCallResult(item: WebServiceResult<SharkUserFile>) {
                Log.d(TAG, "saveCallResult")
                // Only a response whose errorCode is "0" is stored, and its userId is overwritten
                // with id so that loadFromDb(id) finds the saved row.
                if (item.errorCode == "0") {
                    item.data.userId = id
                    AppDatabase.getInstance(context).agentUserDataDao().save(item.data)
                }
            }

            override fun shouldFetch(data: SharkUserFile?): Boolean {
                Log.d(TAG, "shouldFetch")
                // For example, a stored row with force false means no network call, while a
                // missing row, or force true, triggers createCall.
                return data == null || force
            }

            override fun loadFromDb(): LiveData<SharkUserFile> {
                Log.d(TAG, "loadFromDb")
                return AppDatabase.getInstance(context).agentUserDataDao().load(id)
            }

            override fun createCall(): LiveData<ApiResponse<WebServiceResult<SharkUserFile>>> {
                Log.d(TAG, "createCall")
                return mRemoteDataSource.mAgentWebService.getUserData2(token)
            }
        }.asLiveData()
    }

    fun clearUserData(context: Context) {
        Log.i(TAG, "clearUserData")
        // The deletion is handed to launchSilent rather than run directly in the caller's code.
        launchSilent {
            AppDatabase.getInstance(context).agentUserDataDao().deleteAll()
        }
    }

    override suspend fun login(context: Context, profile: UserProfile): Result<UserProfile> {
        Log.i(TAG, "login")
        val result = mRemoteDataSource.login(context, profile)
        if (result is Result.Success) {
            // Only a successful login caches the returned profile and binds its userId to the push
            // client; the push step is skipped when no client exists.
            mLocalDataSource.cacheProfile(result.data)
            //login push server
            CoreApp.mPushClient?.setAccount(context, result.data.userId.toString())
        }
        return result
    }

    override suspend fun logout(context: Context, profile: UserProfile): Result<Boolean> {
        // A remote failure returns Success(false) without touching local state. A remote success
        // carrying false shows a toast but still unbinds push, clears user rows and clears the
        // profile.
        var result = mRemoteDataSource.logout(context, profile)
        if (result is Result.Success) {
            if (result.data as Boolean) {
                Log.i(TAG, "logged out")
            } else {
                Log.e(TAG, "logged out error")
                ToastUtils.showShort(R.string.network_error_tips)
            }
        } else {
            Log.e(TAG, "logged out error")
            ToastUtils.showShort(R.string.network_error_tips)
            return Result.Success<Boolean>(false)
        }
        // From here on the returned value comes from clearProfile, not from the remote logout.
        CoreApp.mPushClient?.unSetAccount(context, profile.userId.toString())
        clearUserData(context)
        return mLocalDataSource.clearProfile()
    }

    /**
     * Works like logout but shows no toast and also asks the account module to log out. Any remote
     * success, even one carrying false, continues to the broadcast and the local cleanup.
     */
    suspend fun logoutBSAccount(context: Context, profile: UserProfile): Result<Boolean> {
        var result = mRemoteDataSource.logout(context, profile)
        if (result !is Result.Success) {
            return Result.Success<Boolean>(false)
        }
        // Ask the account module (its EntryReceiver, in this app) to log out as well
        val intent = Intent("com.mivarex.bsaccount.Intent.ACTION_REQ_LOGOUT")
        // The broadcast is limited to this app's own package, and the permission argument means
        // only receivers holding that permission get it.
        intent.setPackage(context.packageName)
        intent.putExtra("from", context.packageName)
        context.sendBroadcast( intent, "com.mivarex.bsaccount.permission.REQ_LOGOUT")
        CoreApp.mPushClient?.unSetAccount(context, profile.userId.toString())
        clearUserData(context)
        return mLocalDataSource.clearProfile()
    }

    /**
     * cacheProfile, loadProfile, clearProfile and isLogin only pass through to the local source,
     * with no remote call.
     */
    override suspend fun cacheProfile(profile: UserProfile): Result<Boolean> =
            mLocalDataSource.cacheProfile(profile)

    override suspend fun loadProfile(): Result<UserProfile> {
        return mLocalDataSource.loadProfile()
    }

    override suspend fun clearProfile(): Result<Boolean> {
        return mLocalDataSource.clearProfile()
    }

    override suspend fun isLogin():Boolean{
        return mLocalDataSource.isLogin()
    }

    /**
     * From here to the end, every method returns the remote source's result unchanged, with no
     * caching or logging.
     */
    override suspend fun isBeatUser(): Result<BetaTest> {
        return mRemoteDataSource.isBeatUser()
    }

    override suspend fun joinInBeta(account: String?, phone: String?, status: Int): Result<Void> {
        return mRemoteDataSource.joinInBeta(account, phone, status)
    }

    override suspend fun getPushSetting() : Result<Boolean> {
        return mRemoteDataSource.getPushSetting()
    }

    override suspend fun getCouponSetting() : Result<Int> {
        return mRemoteDataSource.getCouponSetting()
    }

    override suspend fun reportRegInfo(info: RegInfo): Result<Int> {
        return mRemoteDataSource.reportRegInfo(info)
    }

    override suspend fun getVipUrl(token: String?): Result<VipInfo> {
        return mRemoteDataSource.getVipUrl(token)
    }

    override suspend fun getIntegralUrl(token: String?): Result<String> {
        return mRemoteDataSource.getIntegralUrl(token)
    }

    override suspend fun getShopCityUrl(token: String?): Result<ShopCityUrl> {
        return mRemoteDataSource.getShopCityUrl(token)
    }

    override suspend fun getIntegralDescUrl(token: String?): Result<IntegralH5Url> {
        return mRemoteDataSource.getIntegralDescUrl(token)
    }

    override suspend fun getGameSign(token: String?): Result<Boolean> {
        return mRemoteDataSource.getGameSign(token)
    }

    override suspend fun getGameOpen(token: String?): Result<GameOpen> {
        return mRemoteDataSource.getGameOpen(token)
    }
}
