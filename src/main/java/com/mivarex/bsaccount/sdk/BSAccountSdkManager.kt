/*
 * Wraps account operations (direct logout, profile fetch and edits to gender, birthday, nickname
 * and avatar) as asynchronous calls that report through a BSAccountSDK.Result callback. Each
 * public call checks connectivity, reads the stored login from the repository, runs a repository
 * request on the IO scheduler and handles the response on the main thread. Edit requests that
 * succeed rewrite the stored LoginResult with the returned profile and then send a package-scoped
 * broadcast, while some logout and profile failures wipe local login data through clearLocalData.
 * A nickname change takes two requests: checkName must answer code 0 before the private updateName
 * runs. The class is a lazily built singleton whose repository depends on BSAccountApp.app, so
 * that must be set before instance is first read.
 */
package com.mivarex.bsaccount.sdk

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.data.CheckNameReq
import com.mivarex.bsaccount.data.InformationReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.ModifyProfileReq
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.AccountWriteOffException
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.utils.EventUtils
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.json.JSONObject

/**
 * The Disposable returned by each subscribe call below is not kept, and this annotation silences
 * the lint check about ignored results.
 */
@SuppressLint("CheckResult")
class BSAccountSdkManager private constructor() {
    /**
     * Built once, when the singleton is created; if BSAccountApp.app is still null at that moment,
     * the constructor throws NullPointerException and instance stays unset.
     */
    private val mBSAccountRepository: BSAccountRepository = Injection.provideAccountRepository(
            BSAccountApp.app ?: throw NullPointerException("BSAccountSDKConfigure need init"))

    /**
     * 直接退出登录
     */
    fun logoutStraight(result: BSAccountSDK.Result<Unit>) {
        Log.d(TAG, "logoutStraight")
        // When offline, no request is made and result hears code -1 with "network error" at once,
        // on the caller's thread.
        if(NetworkUtils.isConnected()) {
            // With no stored token, or offline, result hears an error instead of nothing.
            val accessToken = mBSAccountRepository.getAccessToken() ?: return result.onError(-1, "not logged in")
            val sharkId = accessToken.sharkId
            val token = accessToken.accessToken
            // The stored login must carry a non-null sharkId and accessToken; the !! operators
            // throw synchronously in the caller before any request is built.
            mBSAccountRepository.logoutStraight(sharkId!!, token!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A response code of 0 means success; any other code is passed to result
                        // with the server's message rather than treated as an exception.
                        when(it.code) {
                            0 -> {
                                Log.i(TAG, "logoutStraight success")
                                // The order is callback first, then the logout event, then the
                                // wipe; sharkId was read from the stored login before
                                // clearLocalData, so postLogout still has it.
                                result.onSuccess(it.data)
                                postLogout(sharkId)
                                clearLocalData()
                            }
                            // These codes clear local data and report the server's code through
                            // onError on result.
                            3001, 4005 -> {
                                clearLocalData()
                                result.onError(it.code, it.message)
                            }
                            else -> {
                                result.onError(it.code, it.message)
                                Log.i(TAG, "logoutStraight error: ${it.message}")
                            }
                        }
                    }, {
                        it.printStackTrace()
                        Log.i(TAG, "logoutStraight error: ${it.message}")
                        result.onError(-1, it.message ?: "")
                    })
        } else {
            Log.i(TAG, "logoutStraight -> network error")
            result.onError(-1, "network error")
        }
    }

    /**
     * 获取用户个人信息
     */
    fun getProfile(result: BSAccountSDK.Result<UserProfile>) {
        Log.i(TAG, "getProfile")
        if(NetworkUtils.isConnected()) {
            val accessToken = mBSAccountRepository.getAccessToken() ?: return result.onError(-1, "not logged in")
            val sharkId = accessToken.sharkId
            val token = accessToken.accessToken
            mBSAccountRepository.getSharkProfile(InformationReq(sharkId!!), sharkId, token!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when(it.code) {
                            0 -> {
                                // The stored login is read again at response time rather than
                                // reused from before the request, so a login cleared meanwhile
                                // yields empty strings here and nothing is stored below.
                                val storedLogin = mBSAccountRepository.getAccessToken()
                                val storedToken = storedLogin?.accessToken ?: ""
                                val refreshToken = storedLogin?.refreshToken ?: ""
                                val expires = storedLogin?.expires
                                // The profile is copied field by field from the response, so the
                                // callback receives the same data that is stored.
                                val userProfile = UserProfile(it.data.uid, it.data.sharkID,
                                        it.data.phoneNum, it.data.countryCode, it.data.nickName,
                                        it.data.avatar, it.data.birthday, it.data.gender, it.data.address)
                                // Only a complete stored login is rewritten: for example, a stored
                                // token of "" skips the store but the callback still gets the
                                // profile. The rewrite always sets isFirst to false and takes the
                                // password flag from the server's isSetPassword.
                                if (!TextUtils.isEmpty(storedToken) && !TextUtils.isEmpty(refreshToken) && null != expires) {
                                    mBSAccountRepository.storeAccessToken(LoginResult(it.data.sharkID,
                                            storedToken, refreshToken, expires, false, userProfile, it.data.isSetPassword))
                                }
                                result.onSuccess(userProfile)
                                Log.i("UserInformationPresenter", "getProfile success")
                            }
                            else -> {
                                result.onError(it.code, it.message)
                            }
                        }
                    }, {
                        // An invalid token or a written-off account wipes local login data.
                        // Every failure, these two included, is then reported through result.
                        if (it is AccessTokenInvalidException) {
                            clearLocalData()
                        } else if (it is AccountWriteOffException) {
                            clearLocalData()
                            Log.i(TAG, "account has been written-off")
                        } else {
                            it.printStackTrace()
                        }
                        result.onError(-1, it.message ?: "")
                    })
        } else {
            Log.i(TAG, "getProfile -> network error")
            result.onError(-1, "network error")
        }
    }

    /**
     * 修改用户性别
     */
    fun updateGender(info: Int, result: BSAccountSDK.Result<Int>) {
        Log.i(TAG, "updateGender")
        if(NetworkUtils.isConnected()) {
            val accessToken = mBSAccountRepository.getAccessToken() ?: return result.onError(-1, "not logged in")
            val token = accessToken.accessToken
            val sharkId = accessToken.sharkId
            // Only the second slot of the request carries a value; the others are null, so the
            // request changes gender alone.
            mBSAccountRepository.updateProfile(ModifyProfileReq(null, info, null, null), sharkId!!, token!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when(it.code) {
                            0 -> {
                                Log.i(TAG, "updateGender success")
                                // The stored login is rebuilt from the values captured before the
                                // request, so the tokens and flags stay the same and only the
                                // profile is replaced by the server's copy. Storing happens before
                                // the callback and broadcast, so listeners that read storage see
                                // the new profile.
                                mBSAccountRepository.storeAccessToken(LoginResult(
                                        accessToken.sharkId,
                                        accessToken.accessToken,
                                        accessToken.refreshToken,
                                        accessToken.expires,
                                        accessToken.isFirst,
                                        it.data,
                                        accessToken.hasPassword))
                                // Only the gender field of the returned profile reaches the
                                // caller, although the whole profile was stored.
                                result.onSuccess(it.data.gender)
                                sendUserInfoChangedBroadcast()
                            }
                            else -> {
                                result.onError(it.code, it.message)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        result.onError(-1, it.message ?: "")
                    })
        } else {
            Log.w(TAG, "updateGender network error")
            result.onError(-1, "network error")
        }
    }

    /**
     * 修改用户生日信息
     */
    fun updateBirthday(info: Long, result: BSAccountSDK.Result<String>) {
        Log.i(TAG, "updateBirthday")
        if(NetworkUtils.isConnected()) {
            val accessToken = mBSAccountRepository.getAccessToken() ?: return result.onError(-1, "not logged in")
            val token = accessToken.accessToken
            val sharkId = accessToken.sharkId
            // The birthday travels in the third slot of the request, as the Long the caller
            // passed; the other slots are null.
            mBSAccountRepository.updateProfile(ModifyProfileReq(null, null, info, null), sharkId!!, token!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when(it.code) {
                            0 -> {
                                Log.i(TAG, "updateBirthday success")
                                mBSAccountRepository.storeAccessToken(LoginResult(
                                        accessToken.sharkId,
                                        accessToken.accessToken,
                                        accessToken.refreshToken,
                                        accessToken.expires,
                                        accessToken.isFirst,
                                        it.data,
                                        accessToken.hasPassword))
                                // The returned birthday is converted with toString, so the caller
                                // receives its text form rather than a number.
                                result.onSuccess(it.data.birthday.toString())
                                sendUserInfoChangedBroadcast()
                            }
                            else -> {
                                result.onError(it.code, it.message)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        result.onError(-1, it.message ?: "")
                    })
        } else {
            Log.w(TAG, "updateBirthday network error")
            result.onError(-1, "network error")
        }
    }

    /**
     * 检查并修改用户昵称
     */
    fun checkAndUpdateName(info: String, result: BSAccountSDK.Result<String>) {
        Log.i(TAG, "checkAndUpdateName: $info")
        if(NetworkUtils.isConnected()) {
            val accessToken = mBSAccountRepository.getAccessToken() ?: return result.onError(-1, "not logged in")
            val token = accessToken.accessToken
            val sharkId = accessToken.sharkId
            // The name is validated first; only a code of 0 goes on to updateName with the same
            // result object, so the caller gets exactly one outcome, either the check's error or
            // the update's result.
            mBSAccountRepository.checkName(CheckNameReq(info), sharkId!!, token!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when(it.code) {
                            0 -> {
                                updateName(info, result)
                            }
                            else -> {
                                result.onError(it.code, it.message)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        result.onError(-1, it.message ?: "")
                    })
        } else {
            Log.w(TAG, "checkAndUpdateName network error")
            result.onError(-1, "network error")
        }
    }

    /**
     * 修改用户头像
     */
    fun updateAvatar(file: File, result: BSAccountSDK.Result<String>) {
        Log.i(TAG, "updateAvatar")
        if(NetworkUtils.isConnected()) {
            // Unlike the calls above, a missing token here skips the request in an else branch, with
            // the same error on result.
            val accessToken = mBSAccountRepository.getAccessToken()
            if (accessToken != null) {
                val token = accessToken.accessToken
                val sharkId = accessToken.sharkId
                // The file is handed to the repository unchanged; the new avatar value reported
                // below comes from the profile the server returns, not from the file.
                mBSAccountRepository.updateAvatar(file, sharkId!!, token!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            when(it.code) {
                                0 -> {
                                    Log.i(TAG, "updateAvatar success")
                                    mBSAccountRepository.storeAccessToken(LoginResult(
                                            accessToken.sharkId,
                                            accessToken.accessToken,
                                            accessToken.refreshToken,
                                            accessToken.expires,
                                            accessToken.isFirst,
                                            it.data,
                                            accessToken.hasPassword))
                                    result.onSuccess(it.data.avatar)
                                    sendUserInfoChangedBroadcast()
                                }
                                else -> {
                                    result.onError(it.code, it.message)
                                }
                            }
                        }, {
                            it.printStackTrace()
                            result.onError(-1, it.message ?: "")
                        })
            } else {
                result.onError(-1, "not logged in")
            }
        } else {
            Log.w(TAG, "updateAvatar network error")
            result.onError(-1, "network error")
        }
    }

    /**
     * 修改用户昵称
     */
    private fun updateName(info: String, result: BSAccountSDK.Result<String>) {
        // Runs only from checkAndUpdateName's success handler on the main thread, after a network
        // round trip, so connectivity and the stored login are checked again instead of being
        // reused.
        Log.i(TAG, "updateName")
        if(NetworkUtils.isConnected()) {
            val accessToken = mBSAccountRepository.getAccessToken()
            if (accessToken != null) {
                val token = accessToken.accessToken
                val sharkId = accessToken.sharkId
                // The new name goes in the first slot of the request, with the other three slots
                // null.
                mBSAccountRepository.updateProfile(ModifyProfileReq(info, null, null, null), sharkId!!, token!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            when(it.code) {
                                0 -> {
                                    Log.i(TAG, "updateName success")
                                    mBSAccountRepository.storeAccessToken(LoginResult(
                                            accessToken.sharkId,
                                            accessToken.accessToken,
                                            accessToken.refreshToken,
                                            accessToken.expires,
                                            accessToken.isFirst,
                                            it.data,
                                            accessToken.hasPassword))
                                    // The caller receives the nickname exactly as the server
                                    // returned it, which may differ from the requested text.
                                    result.onSuccess(it.data.nickname)
                                    sendUserInfoChangedBroadcast()
                                }
                                else -> {
                                    result.onError(it.code, it.message)
                                }
                            }
                        }, {
                            it.printStackTrace()
                            result.onError(-1, it.message ?: "")
                        })
            } else {
                result.onError(-1, "not logged in")
            }
        } else {
            Log.w(TAG, "updateName network error")
            result.onError(-1, "network error")
        }
    }

    /**
     * 发送用户信息改变广播
     */
    internal fun sendUserInfoChangedBroadcast() {
        // The intent carries no extras, so receivers learn only that the profile changed and must
        // read the new values themselves.
        val intent = Intent()
        intent.action = "com.mivarex.bsaccount.broadcast.ACTION.USER_INFO_CHANGED"
        // Setting the package limits delivery to receivers inside the app's own package. When
        // BSAccountApp.app is null, the safe calls leave the package null and skip the send.
        intent.`package` = BSAccountApp.app?.packageName
        BSAccountApp.app?.sendBroadcast(intent)
    }

    /**
     * 退出登录上报埋点
     */
    internal fun postLogout(sharkId: String) {
        // Any exception here, including the NullPointerException from app!! when the app is unset,
        // is caught and printed, so the event report can never break the logout flow.
        try {
            val json = JSONObject()
            json.put("package", BSAccountApp.app!!.packageName)
            json.put("account", sharkId)
            val value = json.toString()
            // The payload is the JSON text with the keys "package" and "account", for example
            // {"package":"<app package>","account":"<sharkId>"}.
            EventUtils.onEvent(1610001L, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清除本地数据
     */
    internal fun clearLocalData() {
        Log.i(TAG, "clear local data")
        // With no stored login there is nothing to wipe, so the repository's logout is not called
        // at all.
        if(mBSAccountRepository.getAccessToken() == null) {
            Log.i(TAG, "clear local data failed for empty login info")
            return
        }

        // The repository reports success as a Boolean, which is only logged, so callers of
        // clearLocalData never learn whether the wipe worked. No subscribeOn is applied here, so
        // work starts on the calling thread unless the repository's stream picks its own
        // scheduler.
        mBSAccountRepository.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if(it) {
                        Log.i(TAG, "logout clear success")
                    } else {
                        Log.i(TAG, "logout clear failed")
                    }
                }
    }

    companion object {
        private const val TAG = "BSAccountSdkManager"

        /**
         * The first read skips the lock; only when it is null does the getter lock on the
         * companion and check again, so two threads that both see null still create a single
         * manager.
         */
        val instance: BSAccountSdkManager
            get() = instance_ ?: synchronized(this) {
                instance_ ?: BSAccountSdkManager().also { instance_ = it }
            }

        /**
         * Stays null until instance is first read, and then holds that one manager.
         */
        private var instance_: BSAccountSdkManager? = null
    }
}
