/*
 * Pairs the auto-login view with its presenter. The presenter reports outcomes through the View
 * callbacks, and the view starts work through the Presenter methods.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

interface AutoLoginContract {

    interface View : BaseView<Presenter> {

        fun sendOkMsg(token: String, state: String?)

        fun sendErrMsg(err: Int, errMsg: String?)

        fun refreshSuccess()

        fun startAccountVerify()

        fun toastLoggedIn()

        fun toastInternalError()

        fun toastNetworkError()

        fun toastWebServiceError()

        fun isActive(): Boolean

        fun close()

        fun onTokenExpired()
    }

    interface Presenter : BasePresenter {

        /**
         * state and scope default to null, so a caller may pass only clientId and redirectUri.
         */
        fun auth(clientId: String, redirectUri: String, state: String? = null, scope: String? = null)

        fun refreshProfileState()

        fun isLoggedIn(): Boolean
    }
}
