/*
 * Loads the account's bind list for the screen. getAccountBindList checks connectivity and the
 * stored access token, fetches on the IO scheduler and delivers on the main thread. The
 * constructor stores itself in the view's mPresenter, so creating it is enough to wire the view.
 */
package com.mivarex.bsaccount.ui

import android.util.Log
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SnsListPresenter(private val mView: SnsListContract.View,
                       private val mBSAccountRepository: BSAccountRepository): SnsListContract.Presenter {

    companion object {
        const val TAG = "SnsListPresenter"
    }

    init {
        mView.mPresenter = this
    }



    override fun getAccountBindList() {
        Log.i(TAG, "getAccountBindList")
        if(NetworkUtils.isConnected()) {
            val accessToken = mBSAccountRepository.getAccessToken()
            // With no stored token nothing is requested, and the view gets no callback at all.
            if(accessToken != null) {
                mBSAccountRepository
                        .getAccountBindList(accessToken.sharkId, accessToken.accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A nonzero code shows the server's message, and zero passes
                            // data.binds to the view. A stream error is reported as a network
                            // error.
                            if(it.code != 0) {
                                mView.showError(it.code, it.message)
                            } else {
                                mView.showAccountList(it.data.binds)
                            }
                        },{
                            it.printStackTrace()
                            mView.toastNetworkError()
                        })
            }
        } else {
            mView.toastNetworkError()
        }
    }


    override fun start() {
    }
}
