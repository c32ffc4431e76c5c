/*
 * Requests an authorization code for a client app using the stored access token and tells the
 * bridge view how to answer the caller. The presenter attaches itself to the view when it is
 * constructed, and auth runs the request on an IO thread and handles the result on the main
 * thread. Every outcome closes the view. Success sends the code and state; a nonzero code or
 * network failure sends -4; an invalid token shows a notice and sends -5; a missing token sends
 * nothing.
 */
package com.mivarex.bsaccount.ui

import android.util.Log

import com.mivarex.bsaccount.data.AuthTokenReq
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * [AuthBridgeContract.View] Presenter
 *
 */
class AuthBridgePresenter(
    private val mView: AuthBridgeContract.View,
    private val mBSAccountRepository: BSAccountRepository
) : AuthBridgeContract.Presenter {

    init {
        mView.mPresenter = this
    }

    override fun start() {
    }


    override fun auth(clientId: String, redirectUri: String, state: String?, scope: String?) {
        Log.i(TAG, "auth")
        mBSAccountRepository.getAccessToken()?.let { accessToken ->
            val authTokenReq = AuthTokenReq(clientId, redirectUri, state, scope)
            mBSAccountRepository.reqAuthToken(authTokenReq, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        when (it.code) {
                            0 -> {
                                // The response's code is sent as the token together with the
                                // account's sharkId, so the caller receives the authorization code
                                // rather than the access token.
                                mView.sendOkMsg(accessToken.sharkId,it.data.code, it.data.state)
                                mView.close()

                            }
                            else -> {
                                Log.w(TAG, "should not be here, code: ${it.code}, message: ${it.message}")
                                // Any nonzero response code maps to -4, the same code used for
                                // network failures below.
                                mView.sendErrMsg(-4)
                                mView.close()
                            }
                        }
                    },
                    {
                        it.printStackTrace()
                        if (it is AccessTokenInvalidException) {
                            Log.e(TAG , "token expired")
                            // The expired-token notice comes first, then -5 is sent, which is the
                            // same code the activity uses for a failed credential check.
                            mView.onTokenExpired()
                            mView.sendErrMsg(-5)
                            mView.close()
                        } else {
                            Log.e(TAG, "auth network error")
                            mView.sendErrMsg(-4)
                            mView.close()
                        }

                    }
                )
        } ?: let {
            // should NOT be here
            Log.w(TAG, "auth but no valid token, should NOT be here")
            // No error code is sent on this path, so the calling app receives no response before
            // the view closes.
            mView.close()
        }
    }

    override fun cancel() {
        Log.i(TAG, "cancel")
        // -1 is the same code the activity sends when the user cancels credential confirmation.
        mView.sendErrMsg(-1)
        mView.close()
    }


    companion object {
        private const val TAG = "AuthBridgePresenter"
    }

}
