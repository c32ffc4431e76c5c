/*
 * Declares the presenter and view for verifying an account, either by password or by a phone
 * number plus a verification code. The presenter receives the user's input and requests. The view
 * shows the outcomes: dialogs, toasts, the states of the resend and request-code buttons, the
 * confirm button, and the user's details.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

class BSAccountAuthenticatorContract {

    interface Presenter : BasePresenter {

        /**
         * verifyAccountByVerification takes the same prefix and numbers pair, together with the
         * code the user entered.
         */
        fun getPhoneValidateCode(prefix: Int, numbers: String)

        fun verifyAccountByPwd(password: String)

        fun verifyAccountByVerification(prefix: Int, numbers: String, verificationCode: String)

        fun changeConfirmBtnState(code: String)

        fun showResendButton()

    }

    interface View : BaseView<Presenter> {

        fun verifySuccess()

        fun showVerifyFailedDialog()

        fun clearInputText()

        fun showResendWaitingButton()

        fun hideResendWaitingButton()

        fun showNormalReqVerificationCodeButton()

        fun showDisabledReqVerificationCodeButton()

        fun toastInternalError()

        fun toastNumbersBlank()

        fun toastInvalidNumbers()

        fun toastOneReqLeftToday()

        fun toastTwoReqLeftToday()

        fun toastLastReqToday()

        fun toastTooManyReqToday()

        fun toastVerificationCodeSent()

        fun toastVerificationCodeBlank()

        fun toastPhoneVerifyError()

        fun toastInvalidVerificationCode()

        fun toastPasswordBlank()

        fun toastNetworkError()

        fun toastMsg(msg: String)

        /**
         * hasPassword and uid are delivered together with the phone number, sharkId and token for
         * display.
         */
        fun showUserInfo(phoneNum: String, sharkId: String, token: String, hasPassword: Boolean, uid: String)

        fun showConfirmBtn()

        fun hideConfirmBtn()

        fun hideVerifyDialog()

        fun showVerifyingDialog()

        fun showReqVerificationCodeView(verifiedNumber: String)

    }
}
