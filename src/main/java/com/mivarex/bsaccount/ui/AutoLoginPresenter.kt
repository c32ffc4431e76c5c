/*
 * Presenter for the auto-login screen. It checks the login state through the repository, refreshes
 * the stored profile, and exchanges the stored access token for an authorization code. Both
 * network calls run on the io scheduler and deliver on the main thread, and their outcomes reach
 * the view only through its callbacks. refreshProfileState hands control back via refreshSuccess.
 * When the server reports an invalid token or a written-off account, it clears the local login
 * data.
 */
package com.mivarex.bsaccount.ui

import android.text.TextUtils
import android.util.Log

import com.mivarex.bsaccount.data.AuthTokenReq
import com.mivarex.bsaccount.data.InformationReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.AccountWriteOffException
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class AutoLoginPresenter(
        private val mView: AutoLoginContract.View,
        private val mBSAccountRepository: BSAccountRepository
) : AutoLoginContract.Presenter {

    private val TAG = AutoLoginPresenter::class.java.simpleName

    init {
        // Assigning itself here is what gives the view its presenter, and the activity relies on
        // this before it calls isLoggedIn.
        mView.mPresenter = this
    }

    override fun isLoggedIn(): Boolean = mBSAccountRepository.isLoggedIn()

    override fun auth(clientId: String, redirectUri: String, state: String?, scope: String?) {
        val accessToken = mBSAccountRepository.getAccessToken()
        // Without a stored token there is nothing to exchange, so the view is closed with no
        // message sent.
        if (accessToken != null) {
            mBSAccountRepository.reqAuthToken(
                    AuthTokenReq(clientId, redirectUri, state, scope),
                    accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // A delivered reply with a nonzero code gets the same -4 error as a failed
                        // call. Code 0 passes the returned code and state to sendOkMsg.
                        if (it.code != 0) {
                            Log.w(TAG, "should not be here, code: ${it.code}, message: ${it.message}")
                            mView.sendErrMsg(-4, it.message)
                            mView.close()
                        } else {
                            Log.i(TAG, "sendOKMsg")
                            mView.sendOkMsg(it.data.code, it.data.state)
                            mView.close()
                        }
                    }, Consumer {
                        it.printStackTrace()
                        // An invalid token does not close the view. Instead, the view is told the
                        // token expired and is sent to account verification.
                        if (it is AccessTokenInvalidException) {
                            Log.e(TAG, "token expired")
                            mView.onTokenExpired()
                            mView.startAccountVerify()
                        } else {
                            Log.e(TAG, "auth network error")
                            mView.sendErrMsg(-4, it.javaClass.simpleName)
                            mView.close()
                        }
                    })
        } else {
            Log.w(TAG, "should not be here")
            mView.close()
        }
    }

    override fun refreshProfileState() {
        Log.i(TAG, "getProfile")
        if (NetworkUtils.isConnected()) {
            // If no token is stored, nothing is subscribed and refreshSuccess is not called on
            // this path.
            mBSAccountRepository.getAccessToken()?.let { accessToken ->
                mBSAccountRepository.getSharkProfile(
                        InformationReq(accessToken.sharkId),
                        accessToken.sharkId,
                        accessToken.accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Consumer {
                                    if (it.code == 0) {
                                        // The token is read again rather than reused from the
                                        // captured value. The stored tokens and expiry are kept,
                                        // and only the profile comes from the reply.
                                        val access = mBSAccountRepository.getAccessToken()
                                        val tempAccess = access?.accessToken ?: ""
                                        val tempRefreshAccess = access?.refreshToken ?: ""
                                        val tempExpires = access?.expires
                                        val userProfile = UserProfile(
                                                it.data.uid,
                                                it.data.sharkID,
                                                it.data.phoneNum,
                                                it.data.countryCode,
                                                it.data.nickName,
                                                it.data.avatar,
                                                it.data.birthday,
                                                it.data.gender,
                                                it.data.address)
                                        // The record is rewritten only when the access and refresh
                                        // tokens are non-empty and an expiry exists. For example,
                                        // an empty refresh token leaves the stored data untouched
                                        // and the fresh profile is dropped.
                                        if (!TextUtils.isEmpty(tempAccess) &&
                                                !TextUtils.isEmpty(tempRefreshAccess) && tempExpires != null) {
                                            mBSAccountRepository.storeAccessToken(LoginResult(it.data.sharkID, tempAccess, tempRefreshAccess, tempExpires, false, userProfile, it.data.isSetPassword))
                                        }
                                        Log.i("UserInformationPresenter", "getProfile success")
                                    }
                                    // This runs for any delivered reply, including a nonzero code,
                                    // so the activity carries on whether or not the profile was
                                    // stored.
                                    mView.refreshSuccess()
                                },
                                Consumer {
                                    if (it is AccessTokenInvalidException) {
                                        // Logout is started here, but the refreshSuccess call
                                        // below does not wait for it to complete.
                                        clearLocalData()
                                    } else if (it is AccountWriteOffException) {
                                        clearLocalData()
                                        Log.i(TAG, "account has been written-off")
                                    } else {
                                        it.printStackTrace()
                                    }
                                    mView.refreshSuccess()
                                }
                        )
            }
        } else {
            Log.i(TAG, "getProfile -> network error")
            mView.refreshSuccess()
        }
    }

    private fun clearLocalData() {
        Log.i(TAG, "clear local data")
        val result = mBSAccountRepository.getAccessToken()
        // Logout is requested only when a token is stored, and its Boolean result is only logged.
        result?.let {
            mBSAccountRepository.logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        if (it) {
                            Log.i(TAG, "logout clear success")
                        } else {
                            Log.i(TAG, "logout clear failed")
                        }
                    })
        } ?: Log.i(TAG, "clear local data failed for empty login info")
    }

    /**
     * Nothing is loaded on start; the activity calls the presenter's methods directly.
     */
    override fun start() {
        Log.i(TAG, "start")
    }
}
