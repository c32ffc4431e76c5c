/*
 * Drives the account verification screen by reading the stored login result from the repository,
 * refreshing the user profile from the server and checking a password. Every network method first
 * checks connectivity and then reads the stored login result. It runs the repository call on the
 * io scheduler and handles the reply on the main thread. The stored login result is shared state:
 * getProfile rewrites it with merged profile data, and verifyAccountByPwd replaces it with the
 * server's login data. validateByPassword hands off to verifyAccountByPwd on one response code,
 * reusing the same plain password.
 */
package com.mivarex.bsaccount.verify

import android.text.TextUtils
import android.util.Log
import com.mivarex.bsaccount.data.InformationReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.PasswordValidateReq
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.data.VerifyPwdAndLoginReq
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.utils.PwdUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountVerifyPresenter(private val mView: AccountVerifyContract.View,
                             private val mBSAccountRepository: BSAccountRepository)
    : AccountVerifyContract.Presenter {

    companion object {
        private const val TAG = "AccountVerifyPresenter"
    }

    init {
        // The presenter registers itself with the view as soon as it is built; start() does
        // nothing, so no further setup call is needed.
        mView.mPresenter = this
    }

    override fun start() {
    }

    override fun getProfile() {
        Log.i(TAG, "get profile")
        // This is read before the connectivity check so that the offline path can still show the
        // cached result, which may be null.
        val localProf: LoginResult? = mBSAccountRepository.getAccessToken()
        // When offline, the view gets the cached result and a network toast, and no request is
        // sent.
        if (!NetworkUtils.isConnected()) {
            mView.updateProfile(localProf)
            mView.toastNetworkError()
            return
        }

        localProf?.let {
            val sharkId: String = it.sharkId
            val accessToken: String = it.accessToken
            // The cached profile is shown at once; the server reply later replaces it or shows it
            // again.
            mView.updateProfile(localProf)

            mBSAccountRepository.getSharkProfile(InformationReq(sharkId), sharkId, accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.code != 0) {
                            // For any nonzero code the view shows the error and goes back to the
                            // result cached when the call began.
                            Log.i(TAG, "get profile failed[${response.message}]")
                            mView.showError(response.code, response.message)
                            mView.updateProfile(localProf)
                        } else {
                            Log.i(TAG, "get profile success")
                            // Re-read the stored token, it may have changed while the request ran
                            val latestProf: LoginResult? = mBSAccountRepository.getAccessToken()
                            // Missing values become empty strings, so a null stored result takes
                            // the first branch below.
                            val localAccessToken: String = latestProf?.accessToken?: ""
                            val localRefreshToken: String = latestProf?.refreshToken?: ""
                            val localLocatExpires: Long? = latestProf?.expires
                            // For example, if the stored refresh token is "", the view is given
                            // latestProf unchanged and nothing is stored.
                            if (TextUtils.isEmpty(localAccessToken) ||
                                    TextUtils.isEmpty(localRefreshToken) ||null == localLocatExpires) {
                                //更新token失败
                                mView.updateProfile(latestProf)

                            } else {
                                // Profile fields come from the server reply, but the tokens and
                                // expiry come from the latest stored result, not from the ones
                                // sent with the request.
                                val userProfile = UserProfile(response.data!!.uid,
                                        response.data!!.sharkID,
                                        response.data!!.phoneNum,
                                        response.data!!.countryCode,
                                        response.data!!.nickName,
                                        response.data!!.avatar,
                                        response.data!!.birthday,
                                        response.data!!.gender,
                                        response.data!!.address)
                                val loginResult = LoginResult(
                                        response.data!!.sharkID,
                                        localAccessToken,
                                        localRefreshToken,
                                        localLocatExpires,
                                        isFirst = false,profile = userProfile, hasPassword = response.data!!.isSetPassword)
                                // The merged result, with isFirst false and hasPassword from the
                                // server, is persisted before it is shown, so later getAccessToken
                                // reads return it.
                                mBSAccountRepository.storeAccessToken(loginResult)
                                mView.updateProfile(loginResult)
                            }
                        }
                    }, { t: Throwable? ->
                        t?.printStackTrace()
                        // A stream error falls back to the result cached before the request.
                        mView?.updateProfile(localProf)
                    })
        } ?: run {
            // With no stored login, the view is told and its profile is cleared with null.
            mView.toastNotLoggedIn()
            mView.updateProfile(null)
        }
    }

    /**
     * Checks the password against the current session using the stored sharkId and access token.
     */
    override fun validateByPassword(password: String) {
        if(!NetworkUtils.isConnected()) {
            mView.toastNetworkError()
            return
        }
        Log.i(TAG, "validate by password")
        // The password is hashed by PwdUtils; a null or empty hash stops here with an
        // internal-error toast and no request.
        val encryptedPwd = PwdUtils.getPwdMD5(password)
        if (encryptedPwd.isNullOrEmpty()) {
            mView.toastInternalError()
            return
        }

        val loginResult = mBSAccountRepository.getAccessToken()
        loginResult?.let {
            mBSAccountRepository.validateByPassword(
                    PasswordValidateReq(encryptedPwd),
                    it.sharkId, it.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        when (response.code) {
                            0 -> {
                                Log.w(TAG, "validate success")
                                mView.onVerifySuccess()
                            }
                            2103 -> {
                                Log.w(TAG, "validate failed pwd error")
                                mView.showPasswordMismatch()
                                // FailResult(false, true) marks a password failure rather than a
                                // network failure.
                                mView.onVerifyFailed(FailResult(false, true))
                            }
                            4048 -> {
                                Log.w(TAG, "validate failed pwd not set")
                                mView.showPasswordNotSet()
                                mView.onVerifyFailed(FailResult(false, true))
                            }
                            3001 -> {
                                Log.w(TAG, "token expired to re-login")
                                // This retries through verifyAccountByPwd with the same plain
                                // password, which repeats the connectivity and hashing checks and
                                // sends no access token.
                                verifyAccountByPwd(password)
                            }
                            else -> {
                                LogUtils.e(TAG, response)
                                // RemoteDataHandler toasts the codes it knows; only when it
                                // returns false is the server's own message shown.
                                if (!RemoteDataHandler.toastCommonErrorMsg(response.code)) {
                                    mView.toastMsg(response.message)
                                }
                            }
                        }
                    }, {
                        // Stream errors only toast; onVerifyFailed is not called, so the view gets
                        // no FailResult here.
                        Log.e(TAG, "validate failed network error")
                        it.printStackTrace()
                        mView.toastNetworkError()
                    })
        } ?: let {
            Log.i(TAG, "not logged in")
            mView.toastNotLoggedIn()
        }
    }

    /**
     * Sends only the password hash and the stored sharkId, without an access token, and on success
     * stores the login data the server returns.
     */
    override fun verifyAccountByPwd(password: String) {
        Log.i(TAG, "verify account by pwd")
        if(!NetworkUtils.isConnected()) {
            mView.toastNetworkError()
            return
        }
        val encryptedPwd = PwdUtils.getPwdMD5(password)
        if (encryptedPwd.isNullOrEmpty()) {
            mView.toastInternalError()
            return
        }
        val loginResult = mBSAccountRepository.getAccessToken()
        loginResult?.let {
            mBSAccountRepository.verifyPwdAndLogin(
                    VerifyPwdAndLoginReq(encryptedPwd),
                    it.sharkId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        when (response.code) {
                            0 -> {
                                Log.w(TAG, "verify success")
                                // response.data replaces the stored login result before the view
                                // is told of success.
                                mBSAccountRepository.storeAccessToken(response.data)
                                mView.onVerifySuccess()
                            }
                            2103 -> {
                                Log.w(TAG, "verify-->2103")
                                //密码错误
                                mView.showPasswordMismatch()
                                mView.onVerifyFailed(FailResult(false, true))
                            }
                            else -> {
                                LogUtils.e(TAG, response)
                                if (!RemoteDataHandler.toastCommonErrorMsg(response.code)) {
                                    mView.toastMsg(response.message)
                                }
                            }
                        }
                    }, {
                        Log.e(TAG, "verify failed network error")
                        it.printStackTrace()
                        mView.toastNetworkError()
                    })
        } ?: let {
            Log.i(TAG, "not logged in")
            mView.toastNotLoggedIn()
        }
    }


}
