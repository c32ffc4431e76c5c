/*
 * Drives an account verification screen by loading the stored profile into the view, then checking
 * the user either by an SMS code or by a password against the remote repository. start() reads the
 * profile once and caches sharkId, token and hasPassword. The code request and password check both
 * send that cached sharkId, so start() should run before them. Each network action follows the
 * same path: check connectivity, check the input, update the view into a busy state, run the
 * repository call on the io scheduler, then map the server's result code to view calls on the main
 * thread. A code of 0 on either verification stores the returned data through the repository and
 * reports success.
 */
package com.mivarex.bsaccount.ui

import android.util.Log

import com.mivarex.bsaccount.data.VerificationCodeLoginReq
import com.mivarex.bsaccount.data.VerificationCodeValidateReq
import com.mivarex.bsaccount.data.VerifyPwdAndLoginReq
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.utils.PwdUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter bound to one view and one repository for its lifetime; the init block below registers
 * it with the view.
 */
class BSAccountAuthenticatorPresenter(
    private val mView: BSAccountAuthenticatorContract.View,
    private val mBSAccountRepository: BSAccountRepository
) : BSAccountAuthenticatorContract.Presenter {

    /**
     * Written only by start(); getPhoneValidateCode and verifyAccountByPwd send whatever value
     * start() last loaded.
     */
    private var sharkId: String = ""
    /**
     * Like hasPassword below, set only in start() and used only to feed showUserInfo there.
     */
    private var token: String = ""
    private var hasPassword: Boolean = false

    init {
        // Assigning itself during construction lets the view call presenter methods as soon as
        // this object exists.
        mView.mPresenter = this
    }

    override fun start() {
        // The repository may return null, so every field below falls back on its own rather than
        // failing.
        val profile = mBSAccountRepository.getAccessToken()


        val phoneNum = profile?.profile?.phoneNum ?: ""
        sharkId = profile?.sharkId ?: ""
        token = profile?.accessToken ?: ""
        hasPassword = profile?.hasPassword ?: false

        mView.showUserInfo(
            phoneNum,
            sharkId,
            token,
            hasPassword,
            profile?.profile?.uid ?: "unknown account"
        )
    }

    override fun showResendButton() {
        Log.e(TAG, "showResendButton")
        // This only hides the waiting-style resend control; it does not show any other button
        // itself.
        mView.hideResendWaitingButton()
    }

    override fun getPhoneValidateCode(prefix: Int, numbers: String) {
        if (NetworkUtils.isConnected()) {
            // The blank check runs before the button is disabled, so an empty number never leaves
            // the button stuck in its disabled state.
            if (numbers.isBlank()) {
                mView.toastNumbersBlank()
                return
            }
            // The button stays disabled until the response arrives. Every failing branch and the
            // error callback restore it, while code 0 switches to the waiting resend state
            // instead.
            mView.showDisabledReqVerificationCodeButton()

            val verificationCodeReq = VerificationCodeValidateReq(
                prefix,
                numbers,
                sharkId
            )
            // The request runs on the io scheduler, and both callbacks are moved to the main
            // thread because they call view methods directly.
            mBSAccountRepository.getPhoneValidateCode(verificationCodeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { serverResponse ->
                        when (serverResponse.code) {
                            // On success the entered number is passed to the code-entry view
                            // before the input is cleared from the screen.
                            0 -> {
                                mView.clearInputText()
                                mView.toastVerificationCodeSent()
                                mView.showReqVerificationCodeView(numbers)
                                mView.showResendWaitingButton()
                            }
                            3009 -> {
                                mView.toastTooManyReqToday()
                                mView.showNormalReqVerificationCodeButton()
                            }
                            4014 -> {
                                mView.toastPhoneVerifyError()
                                mView.showNormalReqVerificationCodeButton()
                            }
                            else -> {
                                Log.e(TAG, "sendVerificationCodeReq_code = ${serverResponse.code}")
                                mView.showNormalReqVerificationCodeButton()
                                // The helper returns true when it has already shown a message for
                                // this code; otherwise the server's own message is shown.
                                if (!RemoteDataHandler.toastCommonErrorMsg(serverResponse.code)) {
                                    mView.toastMsg(serverResponse.message)
                                }
                            }
                        }
                    },
                    { throwable ->
                        Log.e(TAG, "sendVerificationCodeReq network error")
                        // A thrown error is treated as a network failure: the button is re-enabled
                        // and a network toast is shown.
                        throwable.printStackTrace()
                        mView.showNormalReqVerificationCodeButton()
                        mView.toastNetworkError()
                    }
                )
        } else {
            // When offline, no request is made and the button is left as it was.
            mView.toastNetworkError()
        }
    }

    override fun verifyAccountByVerification(
        prefix: Int,
        numbers: String,
        verificationCode: String
    ) {

        if (NetworkUtils.isConnected()) {
            Log.i(TAG, "verifyAccountByVerification")

            // The number is checked before the code, so only the first blank field is reported.
            if (numbers.isBlank()) {
                mView.toastNumbersBlank()
            } else {
                if (verificationCode.isBlank()) {
                    mView.toastVerificationCodeBlank()
                } else {
                    mView.showVerifyingDialog()

                    val verificationCodeLoginReq =
                        VerificationCodeLoginReq(prefix, numbers, verificationCode)
                    mBSAccountRepository.accountVerify(verificationCodeLoginReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { serverResponse ->
                                mView.hideVerifyDialog()
                                // hideVerifyDialog has already run above, so every branch here
                                // ends with the dialog closed.
                                when (serverResponse.code) {
                                    0 -> {
                                        //存储用户信息
                                        mBSAccountRepository.storeAccessToken(serverResponse.data)
                                        mView.verifySuccess()
                                    }
                                    // Code 3010 only toasts, so the user stays on the screen and
                                    // can retry with another code.
                                    3010 -> {
                                        Log.w(TAG, "verify-->3010")
                                        mView.toastInvalidVerificationCode()
                                    }
                                    else -> {
                                        LogUtils.e(TAG, serverResponse)
                                        if (!RemoteDataHandler.toastCommonErrorMsg(serverResponse.code)) {
                                            mView.toastMsg(serverResponse.message)
                                        }
                                    }
                                }
                            },
                            { throwable ->
                                Log.e(TAG, "verify failed network error")
                                throwable.printStackTrace()
                                mView.hideVerifyDialog()
                                mView.toastNetworkError()
                            }
                        )
                }
            }
        } else {
            mView.toastNetworkError()
        }
    }
    override fun changeConfirmBtnState(code: String) {
        // For example, "5" hides the confirm button and "12" shows it; an empty string also hides
        // it.
        if (code.length>1){
            mView.showConfirmBtn()
        }else {
            mView.hideConfirmBtn()
        }
    }

    override fun verifyAccountByPwd(password: String) {

        if (NetworkUtils.isConnected()) {
            Log.i(TAG, "verifyAccountByPwd")

            // The password is hashed before sending. A null or empty hash stops here, before the
            // dialog opens, so no dialog is left showing.
            val pwdMD5 = PwdUtils.getPwdMD5(password)
            if (pwdMD5.isNullOrEmpty()) {
                mView.toastInternalError()
                return
            }

            mView.showVerifyingDialog()

            // The cached sharkId from start() goes with the hash, so this depends on start()
            // having loaded a profile.
            mBSAccountRepository.verifyPwdAndLogin(VerifyPwdAndLoginReq(pwdMD5), sharkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { serverResponse ->
                        mView.hideVerifyDialog()
                        when (serverResponse.code) {
                            0 -> {
                                //存储用户信息
                                mBSAccountRepository.storeAccessToken(serverResponse.data)
                                mView.verifySuccess()
                            }
                            // Code 2103 opens a failure dialog rather than a toast, unlike the
                            // unlisted codes handled below.
                            2103 -> {
                                Log.w(TAG, "verify-->2103")
                                mView.showVerifyFailedDialog()
                            }
                            else -> {
                                LogUtils.e(TAG, serverResponse)
                                if (!RemoteDataHandler.toastCommonErrorMsg(serverResponse.code)) {
                                    mView.toastMsg(serverResponse.message)
                                }
                            }
                        }
                    },
                    { throwable ->
                        Log.e(TAG, "verify failed network error")
                        throwable.printStackTrace()
                        mView.hideVerifyDialog()
                        mView.toastNetworkError()
                    }
                )
        } else {
            mView.toastNetworkError()
        }
    }


    companion object {
        @JvmStatic
        val TAG: String = BSAccountAuthenticatorPresenter::class.java.simpleName
    }
}
