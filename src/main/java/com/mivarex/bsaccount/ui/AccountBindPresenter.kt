/*
 * Drives the account-binding screen over RxJava: each request reads the stored user token from
 * BSAccountRepository, runs on the io scheduler and reports to the view on the main thread. A
 * non-zero response code goes to showError and a thrown error to toastNetworkError, and both hide
 * the loading page. Binding is a chain: getThirdBindingInfo looks up the third-party account and,
 * when it is not yet bound, calls replaceThirdBinding, whose success reloads the list through
 * getAccountBindList. The presenter attaches itself to the view when constructed.
 */
package com.mivarex.bsaccount.ui

import android.util.Log
import com.mivarex.bsaccount.data.BindInfo
import com.mivarex.bsaccount.data.BindInfoReq
import com.mivarex.bsaccount.data.BindListResp
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.ReplaceBindingReq
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AccountBindPresenter constructor(private val mView: AccountBindContract.View,
                                       private val mBSAccountRepository: BSAccountRepository):
        AccountBindContract.Presenter{



    override fun start() {

    }

    override fun getAccountBindList() {
        val accessToken = mBSAccountRepository.getAccessToken()
        // When the repository holds no token, no request is made and the view gets no callback, so
        // any loading page stays up. Inside run, sharkId and accessToken are the token object's
        // fields.
        accessToken?.run {
            mBSAccountRepository.getAccountBindList(sharkId, this.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp->
                        if(resp.code != 0) {
                            mView.showError(resp.code, resp.message)
                            mView.hideDataLoadingPage()
                        }else{
                            mView.showAccountBindPage(resp.data.binds)
                            // The view receives the list before close(); this path does not call
                            // hideDataLoadingPage.
                            mView.close()
                        }
                    }, {
                        it.printStackTrace()
                        mView.hideDataLoadingPage()
                        mView.toastNetworkError()
                    })
        }
    }

    override fun getThirdBindingInfo(platform: Int, authCode: String, accessToken: String?) {
        Log.i(TAG, "get binding info: $platform")
        // Connectivity is checked before the token lookup; when offline the view is told at once
        // and no request is built.
        if(NetworkUtils.isConnected()){
            val repAccessToken = mBSAccountRepository.getAccessToken()
            repAccessToken?.run {
                val sharkId = this.sharkId
                val userAccessToken = this.accessToken
                // The parameter accessToken (the third-party token, possibly null) goes into the
                // request body with the auth code, while the stored sharkId and user token
                // identify the caller.
                mBSAccountRepository.getThirdBindingInfo(BindInfoReq(platform, authCode, accessToken), sharkId, userAccessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if(response.code != 0) {
                                Log.i(TAG, "get binding info error[${response.code}, ${response.message}]")
                                mView.showError(response.code, response.message)
                                mView.hideDataLoadingPage()
                            }else {
                                Log.i(TAG, "get binding infoo success")
                               // An account that is already bound goes to showChangeBindView,
                               // leaving the choice to the view. Otherwise the presenter moves
                               // straight on to replaceThirdBinding with the unionId from the
                               // lookup, and the loading page stays visible.
                               if(response.data.isBind){
                                   mView.hideDataLoadingPage()
                                   mView.showChangeBindView(response.data)
                               }else{
                                   replaceThirdBinding(platform, response.data.thirdInfo.unionId)
                               }
                            }
                        }, {
                            it.printStackTrace()
                            mView.hideDataLoadingPage()
                            mView.toastNetworkError()
                            Log.i(TAG, "get binding info error: ${it.message}")
                        })
            }
        }else{
            mView.hideDataLoadingPage()
            mView.toastNetworkError()
            Log.i(TAG, "get binding info error -> network error")
        }
    }

    override fun replaceThirdBinding(platform: Int, unionId: String) {
        Log.d(TAG, "replaceThirdBinding -> platform: $platform")
        if(NetworkUtils.isConnected()){
            val accessToken = mBSAccountRepository.getAccessToken()
            accessToken?.run {
                val sharkId = this.sharkId
                // This local shadows the outer accessToken, which holds the token object; from
                // here on the name means the token string.
                val accessToken = this.accessToken
                mBSAccountRepository.replaceThirdBinding(ReplaceBindingReq(platform, unionId), sharkId, accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({response->
                            if(response.code != 0) {
                                Log.i(TAG, "replace binding error: ${response.message}")
                                mView.showError(response.code, response.message)
                                mView.hideDataLoadingPage()
                            }else {
                                Log.i(TAG, "replace binding success")
                                // Order on success: toast, sendBindMsg, postBind, then a fresh
                                // bind-list fetch so the page shows the new binding.
                                mView.toastBindSuccess()
                                mView.sendBindMsg()
                                mView.postBind()
                                getAccountBindList()

                            }
                        }, {
                            it.printStackTrace()
                            mView.hideDataLoadingPage()
                            mView.toastNetworkError()
                            Log.i(TAG, "replace binding error: ${it.message}")
                        })
            }

        }else{
            mView.hideDataLoadingPage()
            mView.toastNetworkError()
            Log.i(TAG, "replace binding error -> network error")
        }
    }


    /**
     * Runs after the constructor properties are set, so callers only need to construct the
     * presenter for the view to call back into it.
     */
    init {
        mView.mPresenter = this
    }

    companion object {
        const val TAG = "AccountBindPresenter"
    }
}
