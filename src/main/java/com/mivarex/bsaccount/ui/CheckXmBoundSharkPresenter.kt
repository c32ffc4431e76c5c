/*
 * Turns an auth code into server calls through BSAccountRepository and maps each reply to exactly
 * one view action. Requests are subscribed on the io scheduler and observed on the main thread, so
 * view methods run on the UI thread. checkIfBoundShark chooses between opening the bind screen,
 * starting third-party login, or finishing. In loginViaThird, both the reply handler and the error
 * handler finish with bind_success true.
 */
package com.mivarex.bsaccount.ui

import android.util.Log
import com.mivarex.bsaccount.data.CheckXmBoundReq
import com.mivarex.bsaccount.data.CheckXmBoundResp
import com.mivarex.bsaccount.data.LoginViaThirdPartyReq
import com.mivarex.bsaccount.data.LoginViaThirdPartyResp
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CheckXmBoundSharkPresenter(private val mView: CheckXmBoundSharkContract.View,
                                 private val mBSAccountRepository: BSAccountRepository):
        CheckXmBoundSharkContract.Presenter {
    companion object {
        const val TAG: String = "CheckXmBoundSharkPresenter"
    }
    init {
        // Construction alone wires the pair, which is why the activity keeps no reference to the
        // new instance.
        mView.mPresenter = this
    }

    /**
     * The view calls this only after the agreement dialog is accepted.
     */
    override fun start() {
        mView.checkXmBindStatus()
    }

    override fun checkIfBoundShark(platform: Int, code: String) {
        Log.i(TAG, "checkIfBoundShark -> platform: $platform")
        // platform is only logged; the request carries just the code.
        mBSAccountRepository.checkXmBound(CheckXmBoundReq(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ServerResponse<CheckXmBoundResp>> {
                    override fun accept(response: ServerResponse<CheckXmBoundResp>) {
                        // Example: code 0 with isBind false opens the bind screen; code 0, bound,
                        // and not logged in starts loginViaThird; code 0, bound, and logged in
                        // finishes true; any non-zero code finishes false.
                        if (response.code == 0) {
                            Log.i(TAG, "checkIfBoundShark -> success")
                            if (!response.data.isBind) {
                                mView.goToBindAccount(response.data.unionId, response.data.nickname, response.data.avatar)
                            } else if (!mBSAccountRepository.isLoggedIn()) {
                                mView.loginViaThird()
                            } else {
                                mView.bindSuccessBack(true)
                                Log.i(TAG, "current phone have logged in shark account")
                            }
                        } else {
                            Log.i(TAG, "checkIfBoundShark -> failed: ${response.message}")
                            mView.bindSuccessBack(false)
                        }
                    }

                }, object : Consumer<Throwable> {
                    // Network or parsing errors finish with bind_success false.
                    override fun accept(e: Throwable) {
                        e.printStackTrace()
                        mView.bindSuccessBack(false)
                    }
                })
    }

    override fun loginViaThird(platform: Int, code: String) {
        Log.i(TAG, "loginViaThird -> platform: $platform")
        // Unlike the bound check, platform is passed through in the request.
        mBSAccountRepository.loginViaThird(LoginViaThirdPartyReq(platform, code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ServerResponse<LoginViaThirdPartyResp>> {
                    override fun accept(response: ServerResponse<LoginViaThirdPartyResp>) {
                        if (response.code == 0) {
                            Log.i(TAG, "loginViaThird -> success")
                            // A null result skips token storage and postLoggedIn, but the flow
                            // still finishes true below.
                            response.data.result?.let {
                                mBSAccountRepository.storeAccessToken(it)
                                mView.postLoggedIn(it.sharkId, it.accessToken, it.refreshToken)
                            }
                        }
                        // This runs for any server code, so a non-zero code also finishes with
                        // bind_success true.
                        Log.i(TAG, "loginViaThird -> back for server[${response.code}]")
                        mView.bindSuccessBack(true)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        e.printStackTrace()
                        // Errors finish true as well, so the caller sees the same outcome as for a
                        // server reply.
                        mView.bindSuccessBack(true)
                    }
                })
    }
}
