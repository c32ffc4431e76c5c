/*
 * Sends the unbind request for a third-party account and reports the outcome to the view. The
 * constructor registers itself as the view's presenter. unbindThird checks connectivity, takes the
 * shark ID and access token from the stored login result, and sends a ReplaceBindingReq through
 * the repository. The request is subscribed on the io scheduler and observed on the main thread,
 * so the view callbacks run on the UI thread. Code 0 ends in unbindSuccess. Other codes show a
 * common or server message. Stream errors show the network toast.
 */
package com.mivarex.bsaccount.ui

import android.util.Log
import com.mivarex.bsaccount.data.ReplaceBindingReq
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class XiaomiBoundDetailPresenter(
    private val mView: XiaomiBoundDetailContract.View,
    private val mBSAccountRepository: BSAccountRepository
) : XiaomiBoundDetailContract.Presenter {

    companion object {
        private const val TAG = "XiaomiBoundDetailPresenter"
    }

    /**
     * This wiring is the only place the view gets its presenter.
     */
    init {
        mView.mPresenter = this
    }

    override fun start() {
        TODO("not implemented")
    }

    override fun unbindThird(unionId: String, platform: Int) {
        Log.i(TAG, "unbind third account")
        // When offline, the error is reported without touching the repository.
        if (NetworkUtils.isConnected()) {
            val loginResult = mBSAccountRepository.getAccessToken()
            // With no stored login result, no request is sent and the view gets no callback.
            loginResult?.let {
                val sharkID = it.sharkId
                val accessToken = it.accessToken

                mBSAccountRepository.unbindThird(
                    ReplaceBindingReq(platform, unionId),
                    sharkID,
                    accessToken
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<ServerResponse<Unit>> {
                        // A server code of 0 is the only success case.
                        if (it.code == 0) {
                            Log.i(TAG, "unbind success: $platform")
                            mView.unbindSuccess()
                        } else {
                            // The server's own message is shown only when the common handler
                            // returns false for this code, so the user never sees two toasts for
                            // one error.
                            if (!RemoteDataHandler.toastCommonErrorMsg(it.code)) {
                                mView.toastMsg(it.message)
                            }
                            LogUtils.e(TAG, it)
                        }
                    }, Consumer {
                        // Transport or parsing failures land here and are all shown as a network
                        // error.
                        Log.e(TAG, "network error")
                        it.printStackTrace()
                        mView.toastNetworkError()
                    })
            }

        } else {
            Log.e(TAG, "network disconnected")
            mView.toastNetworkError()
        }
    }

}
