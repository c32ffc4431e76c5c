/*
 * Defines the calls between the password set-up screen and its presenter. The view receives hint,
 * button and toast updates plus the final value, and the presenter checks a submitted password.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

class PasswordSetUpContract {
    interface View: BaseView<Presenter>{
        fun onPasswordSet(pwd: String)
        fun stressPwdFormatError()
        fun releasePwdFormatError()
        fun showNormalPwdSetButton()
        fun showDisabledPwdSetButton()
        fun toastInternalError()
        fun toastPasswordBlank()
    }

    interface Presenter: BasePresenter{
        fun checkPwdFormat(pwd: String)
    }
}
