/*
 * Pairs the verification screen with its presenter. The presenter loads the profile and checks
 * passwords, and the View receives the profile, the verify outcome, the error banners and toasts,
 * and close requests.
 */
package com.mivarex.bsaccount.verify

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.LoginResult

class AccountVerifyContract {

    interface View : BaseView<Presenter> {
        fun updateProfile(result: LoginResult?)

        fun onVerifySuccess()
        fun onVerifyFailed(reason: FailResult)
        fun verifyCanceled()

        fun toastNetworkError()
        fun toastInternalError()
        fun toastNotLoggedIn()
        fun toastMsg(msg: String)

        fun showPasswordBlank()
        fun showPasswordNotSet()
        fun showPasswordMismatch()
        fun showError(code: Int, msg: String)

        fun close()

    }

    /**
     * Two password methods exist, and the activity calls only validateByPassword.
     */
    interface Presenter: BasePresenter {

        fun getProfile()

        fun validateByPassword(password: String)
        fun verifyAccountByPwd(password: String)
    }
}
