/*
 * Declares the view and presenter pair for the auth bridge screen. The presenter takes a client
 * id, a redirect URI and an optional state and scope. The view reports the result either as a
 * success carrying sharkId, token and state, or as an integer error code, and then closes.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

/**
 * [AuthBridgeActivity] 的相关合约
 *
 */

interface AuthBridgeContract {
    interface View : BaseView<Presenter> {

        fun isActive(): Boolean

        fun toastNetworkError()

        fun toastWebServiceError()

        fun toastInternalError()

        /**
         * token过期
         */
        fun onTokenExpired()

        /**
         * 认证成功
         */
        fun sendOkMsg(sharkId: String, token: String, state: String?)


        /**
         * 认证失败
         * @param err 失败错误码
         */

        fun sendErrMsg(err: Int)

        fun close()
    }
    interface Presenter : BasePresenter {
        /**
         * When state and scope are omitted, they default to null.
         */
        fun auth(clientId: String,  redirectUri: String, state: String? = null, scope: String? = null)
        fun cancel()
    }
}
