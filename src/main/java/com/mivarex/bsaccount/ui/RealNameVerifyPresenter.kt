/*
 * Runs the real-name check through the account repository on an IO thread and delivers the outcome
 * to the view on the main thread. A request is sent only when the network is connected and a
 * stored access token exists; otherwise the view gets a network or not-logged-in toast.
 */
package com.mivarex.bsaccount.ui

import android.annotation.SuppressLint
import android.util.Log

import com.mivarex.bsaccount.data.RealNameReq
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RealNameVerifyPresenter(private val mView: RealNameVerifyContract.View,
                              private val mBSAccountRepository: BSAccountRepository
) : RealNameVerifyContract.Presenter {

    init {
        // This assignment initialises the view's lateinit mPresenter, so the view must not call
        // its presenter before this constructor runs.
        mView.mPresenter = this
    }

    @SuppressLint("CheckResult")
    override fun verify(name: String, idCardNum: String) {
        Log.i(TAG, "verify")
        if (NetworkUtils.isConnected()) {
            mBSAccountRepository.getAccessToken()?.run {
                // Inside run, this is the token object supplying sharkId and accessToken. Response
                // code 0 is the only success; any other code marks the fields red and shows the
                // not-passed toast, and a thrown error shows the network toast.
                mBSAccountRepository.realNameVerify(RealNameReq(name, idCardNum), this.sharkId, this.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ verify ->
                        if (verify.code == 0) {
                            mView.onVerifySuccess(verify.data.birthday)
                            Log.i(TAG, "verify success")
                        } else {
                            mView.onVerifyFailed()
                            mView.toastVerifyNotPassed()
                            Log.i(TAG, "verify failed")
                        }
                    }, {
                        it.printStackTrace()
                        mView.toastNetworkError()
                        Log.i(TAG, "verify failed for exception")
                    })
                // Skips the not-logged-in toast, which is reached only when getAccessToken
                // returned null.
                return
            }
            mView.toastNotLoggedIn()
            Log.i(TAG, "not logged in")
        } else {
            mView.toastNetworkError()
            Log.i(TAG, "network not connected")
        }
    }

    override fun start() {

    }

    companion object {
        private const val TAG = "RealNameVerifyPresenter"
    }

}
