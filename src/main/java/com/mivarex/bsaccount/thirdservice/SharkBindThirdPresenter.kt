/*
 * Binds a third-party account to the signed-in user: it reads the stored access token, sends the
 * platform and auth code through the repository, and maps the reply code onto View callbacks.
 * Building the presenter wires it into the view, so it must exist before the view calls
 * mPresenter. Every outcome ends with mView.close(): a missing token, each reply code, and a
 * stream error.
 */
package com.mivarex.bsaccount.thirdservice

import android.util.Log
import com.mivarex.bsaccount.data.LoginViaThirdPartyReq
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SharkBindThirdPresenter constructor(
    private val mView: SharkBindThirdcontract.View,
    private val mBSAccountRepository: BSAccountRepository
) : SharkBindThirdcontract.Presenter{

    companion object {
        const val TAG = "SharkBindThirdPresenter"
    }

    init {
        // Assigning itself here is why the service can construct this and discard the reference,
        // yet still call mPresenter later.
        mView.mPresenter = this
    }

    override fun start() {
        mView.startBindThird()
    }

    override fun bindThird(platform: Int, authCode: String) {
        Log.i(TAG, "bindThird -> platform: $platform")
        val accessToken = mBSAccountRepository.getAccessToken()
        // With no token there is no sharkId to bind against, so it fails at once and makes no
        // network call.
        if (accessToken == null) {
            Log.i(TAG, "bindThird failed: accessToken is null")
            mView.onBindError()
            mView.close()
            return
        }
        val sharkId = accessToken.sharkId
        val access = accessToken.accessToken
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the broadcasts and toasts are issued.
        mBSAccountRepository.bindThird(LoginViaThirdPartyReq(platform, authCode), sharkId, access)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({resp ->
                when (resp.code) {
                    0 -> {
                        Log.i(TAG, "bindThird success")
                        mView.sendBindMsg()
                        mView.onBindSuccess()
                        mView.toastBindSuccess()
                    }
                    // Code 4011 means already bound; the view chooses the text by platform.
                    4011 -> {
                        Log.i(TAG, "bindThird failed: ${resp.code}, ${resp.message}")
                        mView.onBindError()
                        mView.toastAlreadyBound(platform, resp.message)
                    }
                    else -> {
                        Log.i(TAG, "bindThird failed: ${resp.code}, ${resp.message}")
                        mView.onBindError()
                        mView.toastMsg(resp.message)
                    }
                }
                // Reached for every reply code, so the service stops after any answer.
                mView.close()
            }, {it.printStackTrace()
                Log.i(TAG, "bindThird failed: ${it.message}")
                mView.onBindError()
                mView.close()
            })
    }

}
