/*
 * Declares the contract between the phone-linking screen and its presenter. View covers button
 * states, toasts, navigation and login hand-offs, and Presenter covers the user actions and
 * requests the screen forwards to it.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.LoginResult

interface LinkPhoneContract {

    interface View: BaseView<Presenter> {

        fun sendOkMsg(token: String, state: String?)

        fun sendErrMsg(err: Int): Unit

        fun isActive(): Boolean

        fun openPrefixChooser()

        fun close()

        fun sendBindMsg()

        fun showDisabledLoginButton()

        fun showNormalLoginButton()

        fun showResendWaitingButton()

        fun hideResendWaitingButton()

        fun hideClearBtn()

        fun showClearBtn()

        fun showDisabledReqVerificationCodeButton()

        fun showNormalReqVerificationCodeButton()

        fun toastBindSuccess()

        fun toastMsg(msg: String)

        fun toastNumbersBlank()

        fun toastInvalidNumbers()

        fun toastVerificationCodeBlank()

        fun toastVerificationCodeSent()

        fun toastInvalidVerificationCode()

        fun toastNetworkError()

        fun toastInternalError()

        fun toastTwoReqLeftToday()

        fun toastOneReqLeftToday()

        fun toastLastReqToday()

        fun toastTooManyReqToday()

        fun toastPasswordBlank()

        fun showProfileInit(result: LoginResult)

        fun clearNumbersOfInputBox()

        fun goSetPassword(proof: String)

        fun postLoggedIn(sharkId: String, accessToken: String, refreshToken: String)

        fun showPolicyHint()

        fun showUserInfo()

        /**
         * Callers may leave out the prefix, so it arrives as null.
         */
        fun showPrefix(prefix: Int? = null)

        /**
         * These two queries let the presenter ask the view how the current login must proceed.
         */
        fun loginMustBindPassword(): Boolean

        fun loginForAuthCode(): Boolean

        fun toastPhoneAlreadyBounded()

        /**
         * Carries the same platform, unionId and numbers that reBindPhoneNumberLogin accepts.
         */
        fun toastPhoneAlreadyBoundedViaThird(platform: Int, unionId: String, numbers: String)
    }

    interface Presenter: BasePresenter {

        /**
         * state and scope default to null, so callers can pass only clientId and redirectUri.
         */
        fun auth(clientId: String, redirectUri: String, state: String?=null, scope: String?=null)

        fun abortLogin()

        fun chooseInternationalPrefix()

        fun cancel()

        fun validateNumbers(numbers: String): Boolean

        fun clearNumbers()

        /**
         * The result is nullable, so callers must handle three outcomes, not two.
         */
        fun validateVerificationCode(code: String): Boolean?

        fun checkBind(platform: Int, unionId: String, prefix: Int, numbers: String, verificationCode: String)

        fun sendVerificationCodeReq(prefix: Int, numbers: String)

        fun showResendButton()

        fun reBindPhoneNumberLogin(platform: Int, unionId: String, numbers: String)

        /**
         * pwd is nullable, so this call can be made without a password.
         */
        fun bindPasswordLogin(platform: Int, unionId: String, proof: String, pwd: String?)

    }

}
