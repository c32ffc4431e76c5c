/*
 * Fetches the signed-in user's profile for the account security screen and passes the outcome to
 * its view. The presenter attaches itself to the view when it is constructed. getProfile then
 * checks connectivity, reads the stored access token, requests the profile on an IO thread and
 * handles the result on the main thread. A response code of zero updates the user info, any other
 * code shows an error, and a stream failure becomes either a token-expired toast or a network
 * toast.
 */
package com.mivarex.bsaccount.ui

import android.util.Log

import com.mivarex.bsaccount.data.InformationReq
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * [AccountSecurityContract.Presenter] Presenter
 *
 */

class AccountSecurityPresenter(
    private val mView: AccountSecurityContract.View,
    private val mBSAccountRepository: BSAccountRepository
) : AccountSecurityContract.Presenter {

    init {
        // Links the view back to this presenter, so constructing the presenter is enough to
        // connect the two.
        mView.mPresenter = this
    }

    override fun start() {
        TODO("not implemented")
    }

    override fun getProfile() {
        Log.i(TAG, "getProfile")
        if (NetworkUtils.isConnected()) {
            // When the repository has no access token, the let block is skipped and nothing is
            // requested or shown to the user.
            mBSAccountRepository.getAccessToken()?.let {accessToken ->
                val sharkId = accessToken.sharkId
                val token = accessToken.accessToken
                // The request body carries only the shark id; the token is passed separately to
                // the repository call.
                val profileReq = InformationReq(sharkId)
                mBSAccountRepository.getSharkProfile(profileReq, sharkId, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {resp ->
                            when(resp.code) {
                                // Only code 0 counts as success, and only then is the response
                                // data handed to the view.
                                0 -> {
                                    mView.updateUserInfo(resp.data)
                                    Log.i(TAG, "getProfile success")
                                }
                                // Code 3001 gets exactly the same handling as every other nonzero
                                // code.
                                3001 -> {
                                    mView.showError(resp.code, resp.message)
                                }
                                else -> {
                                    mView.showError(resp.code, resp.message)

                                }
                            }

                        },
                        {
                            it.printStackTrace()
                            // An invalid token arrives as an exception on the error path, not as a
                            // response code, so it is checked here; every other failure is shown
                            // as a network error.
                            if (it is AccessTokenInvalidException) {
                                mView.toastTokenExpired()
                            }
                            else{
                                mView.toastNetworkError()
                            }

                        }
                    )
            }
        }
        else {
            // When offline, no request is attempted at all.
            mView.toastNetworkError()
            Log.i(TAG, "network error")
        }
    }

    companion object {
        private const val TAG = "AccountSecurityPresenter"
    }
}
