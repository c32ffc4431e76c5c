/*
 * Decides how the bind flow continues from the repository's login state and sends the bind
 * request. Constructing it wires it into the view. startBind chooses between the confirmation
 * dialog and the login screen. bindXiaomi checks its input, calls the repository with the stored
 * sharkId and access token, and reports the outcome. The request runs on the IO scheduler and its
 * results reach the view on the main thread.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsaccount.data.BindXmWhenBothLoggedInReq
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class XmBindPresenter(
        private val mView: XmBindContract.View,
        private val mBSAccountRepository: BSAccountRepository
): XmBindContract.Presenter {

    /**
     * Runs inside the constructor, so the view holds this presenter as soon as
     * XmBindPresenter(...) returns.
     */
    init {
        mView.mPresenter = this
    }

    override fun start() {
        TODO("not implemented")
    }

    override fun startBind() {
        if (mBSAccountRepository.isLoggedIn()) {
            // A missing token, profile or field becomes an empty string, so the dialog always gets
            // non-null text.
            val phoneNum = mBSAccountRepository.getAccessToken()?.profile?.phoneNum?:""
            val avatar = mBSAccountRepository.getAccessToken()?.profile?.avatar?:""
            mView.showBindDialog(phoneNum, avatar)
        } else {
            mView.goToBindShark()
        }
    }

    override fun bindXiaomi(unionID: String?, nickName: String?) {
        // If either value is null, only an error toast is shown and no request is made.
        if (unionID == null || nickName == null) {
            mView.toastAccountInfoError()
            return
        }
        // With no stored token nothing happens at all, not even a toast.
        mBSAccountRepository.getAccessToken()?.run {
            val sharkId = this.sharkId
            val accessToken = this.accessToken
            mBSAccountRepository.bindXmWhenBothLoggedIn(
                    BindXmWhenBothLoggedInReq(unionID, nickName),
                    sharkId,
                    accessToken
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Code 0 is success: toast, then finish with RESULT_OK. Any other code
                        // shows the response message and leaves the screen open.
                        if (it.code == 0) {
                            mView.toastBindSuccess()
                            mView.bindSuccessBack()
                        } else {
                            mView.toastBindFailed(it.message)
                        }
                    }, {
                        // On a failed request the stack trace is printed and a toast shows the
                        // error message, or an empty one if it has none.
                        it.printStackTrace()
                        mView.toastBindFailed(it.message ?: "")
                    })
        }
    }
}
