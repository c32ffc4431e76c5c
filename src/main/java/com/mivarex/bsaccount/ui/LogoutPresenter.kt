/*
 * Handles the logic of the logout flow against BSAccountRepository. It requests a verification
 * code, submits the typed code for server logout, and on success clears local data before telling
 * the view to close. The two server requests run on the io scheduler and deliver on the main
 * thread, and each response code is mapped to a specific view callback.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsaccount.data.VerificationCodeLogoutReq
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler

class LogoutPresenter(
    private val mView: LogoutContract.View,
    private val mBSAccountRepository: BSAccountRepository
): LogoutContract.Presenter {

    private val TAG = "OAuthPresenter"

    /**
     * These are passed to close() on the view: 10 after local data is cleared, and 9 on cancel.
     */
    private val RESULR_CODE_SURE = 10
    private val RESULR_CODE_ERROR = 9

    init {
        // Registers itself on the view during construction, so the view can call start() right
        // after creating this object.
        this.mView.mPresenter = this
    }

    override fun cancel() {
        mView.close(RESULR_CODE_ERROR)
    }

    override fun sendVerificationCodeReq(sharkId: String, token: String) {
        // The button is disabled first so it cannot fire again while the request is pending; every
        // outcome below either re-enables it or replaces it with the countdown.
        mView.showDisabledReqVerificationCodeButton()

        mBSAccountRepository.getLogoutCode(sharkId, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it.code) {
                    0 -> {
                        mView.showResendWaitingButton()
                        // number of requests already made today decides the warning shown
                        when (it.data.times) {
                            8 -> mView.toastTwoReqToday()
                            9 -> mView.toastTooReqToday()
                            10 -> mView.toastLastReqToday()
                            else -> mView.toastVerificationCodeSent()
                        }
                    }

                    3009 -> {
                        mView.showNormalReqVerificationCodeButton()
                        mView.toastTooManyReqToday()
                    }

                    else -> {
                        mView.showNormalReqVerificationCodeButton()
                        // For any other code, the invalid-number toast appears only when
                        // toastCommonErrorMsg returns false.
                        if (!RemoteDataHandler.toastCommonErrorMsg(it.code)) {
                            mView.toastInvalidNumbers()
                        }
                    }
                }
            }, {
                it.printStackTrace()
                mView.showNormalReqVerificationCodeButton()
                mView.toastNetworkError()
            })
    }

    override fun logoutOnService(code: String, sharkId: String, token: String) {
        // When offline, no request is sent and only the network error toast is shown.
        if (NetworkUtils.isConnected()) {
            val req = VerificationCodeLogoutReq(
                code = code
            )

            mBSAccountRepository.logoutOnService(req, sharkId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it.code) {
                        // Success does not close the screen yet; the view calls back into
                        // clearLocalData.
                        0 -> mView.showLogoutSuccess()
                        3010 -> mView.toastInvalidVerificationCode()
                        else -> mView.showLogoutFail(it.code, it.message)
                    }
                }, {
                    it.printStackTrace()
                    mView.showNormalReqVerificationCodeButton()
                    mView.toastNetworkError()
                })
        } else {

            mView.toastNetworkError()
        }
    }

    override fun clearLocalData() {
        // When the repository logout completes, the event is posted and the view closes with 10.
        // On error the trace is only printed and the screen stays open.
        mBSAccountRepository.logout()
            .subscribeOn(Schedulers.io())
            .subscribe({
                mView.postLogout()
                mView.close(RESULR_CODE_SURE)
            }, {
                it.printStackTrace()
            })
    }

    override fun showResendButton() {
        mView.hideResendWaitingButton()
    }

    override fun showLogoutBtn(code: String) {
        // For example, "12" enables the logout button, while "1" or an empty field disables it.
        if (code.length > 1) {
            mView.showLogoutBtn()
        } else {
            mView.hideLogoutBtn()
        }
    }

    override fun start() {
        val accountToken = mBSAccountRepository.getAccessToken()

        // If there is no stored token or profile, each value becomes an empty string, so the view
        // and later requests receive "" instead of null.
        val phoneNum = accountToken?.profile?.phoneNum ?: ""
        val sharkId = accountToken?.sharkId ?: ""
        val token = accountToken?.accessToken ?: ""

        mView.showUserInfo(phoneNum, sharkId, token)
    }
}
