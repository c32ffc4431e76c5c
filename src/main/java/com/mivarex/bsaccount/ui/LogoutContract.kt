/*
 * Defines the two interfaces that link the logout screen to its presenter: the view forwards user
 * actions to Presenter, and the presenter replies only through View's UI commands.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

interface LogoutContract {

    interface View: BaseView<Presenter> {
        fun showNormalReqVerificationCodeButton()

        fun showDisabledReqVerificationCodeButton()

        fun showResendWaitingButton()

        fun hideResendWaitingButton()

        fun hideLogoutBtn()

        fun showLogoutBtn()

        fun showLogoutFail(code: Int, msg: String)

        fun showLogoutSuccess()

        fun toastVerificationCodeSent()

        fun toastTwoReqToday()

        fun toastTooReqToday()

        fun toastLastReqToday()

        fun toastTooManyReqToday()

        fun toastInvalidNumbers()

        fun toastInvalidVerificationCode()

        fun toastNetworkError()

        /**
         * In LogoutActivity, reseltCode ends up in the "result" extra of the result Intent.
         */
        fun close(reseltCode: Int)

        fun showUserInfo(phoneNum: String, sharkId: String, token: String)

        fun postLogout()
    }

    interface Presenter: BasePresenter {
        fun cancel()

        fun sendVerificationCodeReq(sharkId: String, token: String)

        /**
         * code is the verification code the user typed, sent together with the account ids.
         */
        fun logoutOnService(code: String, sharkId: String, token: String)

        fun showResendButton()

        fun showLogoutBtn(code: String)

        fun clearLocalData()
    }

}
