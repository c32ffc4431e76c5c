/*
 * Handles an authorization request from a client for the signed-in account. It reads the stored
 * login result from the repository and sends it with the client's parameters to get an
 * authorization code. The outcome goes to the view, which then closes. The constructor registers
 * itself as the view's presenter. The request runs on the IO scheduler and reports on the main
 * thread with a five-second timeout. Results go back through sendOkMsg or sendErrMsg, while an
 * invalid token sends the user to verify the account again.
 */
package com.mivarex.bsaccount.ui

import android.annotation.SuppressLint
import android.util.Log
import com.mivarex.bsaccount.data.AuthTokenReq
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class OAuthPresenter(private val mView: OAuthContract.View, private val mBSAccountRepository: BSAccountRepository) :
    OAuthContract.Presenter {

    init {
        mView.mPresenter = this
    }

    private val TAG = "OAuthPresenter"

    @SuppressLint("CheckResult")
    override fun auth(clientId: String, redirectUri: String, state: String?, scope: String?) {
        Log.i(TAG, "auth")
        val loginResult = mBSAccountRepository.getAccessToken()
        if (loginResult != null) {
            val authReq = AuthTokenReq(clientId, redirectUri, state, scope)
            // The timeout also fires on the main thread, so a TimeoutException reaches the error
            // branch and is reported as its class name with code -4.
            mBSAccountRepository.reqAuthToken(authReq, loginResult).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    // Only code 0 counts as success; the returned code and state are forwarded
                    // together with the account's sharkId.
                    if (it.code == 0){
                        mView.sendOkMsg(loginResult.sharkId, it.data.code, it.data.state)
                        mView.close()
                    } else {
                        Log.w(TAG, "should not be here, code: ${it.code}, message: ${it.message}")
                        mView.sendErrMsg(-4, it.message)
                        mView.close()
                    }
                }, {
                    it.printStackTrace()
                    // An AccessTokenInvalidException does not close the view: it is told the token
                    // expired and starts account verification instead.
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
            // With no stored token no result message is sent at all; the view is only closed.
            Log.w(TAG, "auth but no valid token, should NOT be here")
            mView.close()
        }
    }

    override fun cancel() {
        Log.i(TAG, "cancel")
        // Code -1 marks a user cancel, apart from the -4 used for failed requests.
        mView.sendErrMsg(-1, "cancel")
        mView.close()
    }

    override fun start() {
        Log.i(TAG, "start")
        val loginResult = mBSAccountRepository.getAccessToken()
        // A missing login result or profile gives empty strings, so the view always receives
        // non-null values.
        val phoneNum: String = loginResult?.profile?.phoneNum ?: ""
        val avatar: String = loginResult?.profile?.avatar ?: ""
        mView.showUserInfo(phoneNum)
        mView.showAvatar(avatar)
    }
}
