/*
 * Defines the view–presenter pair for the authorization screen: the View shows account info,
 * toasts and results and sends responses back to the caller, while the Presenter runs the auth
 * request or cancels it.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

interface OAuthContract {
    interface View : BaseView<Presenter> {
        fun close()
        fun isActive(): Boolean
        fun showLoginBtn()
        fun showUserInfo(info: String?)
        fun showAvatar(info: String?)
        fun showAuthContentList()
        fun toastLoggedIn()
        fun toastNetworkError()
        fun toastWebServiceError()
        fun toastInternalError()
        fun onTokenExpired()
        fun startAccountVerify()
        fun sendOkMsg(sharkId: String, token: String, state: String?)
        fun sendErrMsg(err: Int, errMsg: String)
        fun loginByOther()
    }

    interface Presenter : BasePresenter{
        /**
         * state and scope default to null, so callers can leave them out.
         */
        fun auth(clientId: String, redirectUri: String, state: String? = null, scope: String? = null)
        fun cancel()
    }
}
