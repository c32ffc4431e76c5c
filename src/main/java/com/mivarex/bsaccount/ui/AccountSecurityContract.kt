/*
 * Pairs the account security view with its presenter: getProfile fetches the user profile, and the
 * view gets the profile or a toast for errors, expired tokens and network failure.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.UserProfileWithBind

interface AccountSecurityContract {
    interface View : BaseView<Presenter> {
        fun updateUserInfo(profile: UserProfileWithBind?)
        fun toastMsg(msg: String)
        fun showError(code: Int, msg: String)
        fun toastTokenExpired()
        fun toastNetworkError()
    }

    interface Presenter : BasePresenter{
        fun getProfile()
    }
}
