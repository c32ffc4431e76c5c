/*
 * Couples the service-side View, which gets the Xiaomi code and reports results, with the
 * Presenter that performs the bind.
 */
package com.mivarex.bsaccount.thirdservice

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

interface SharkBindThirdcontract {
    interface View : BaseView<Presenter> {
        fun startBindThird()
        fun getXmAuthCode(): Boolean
        fun close()
        fun onBindSuccess()
        fun onBindError()
        fun sendBindMsg()
        fun toastBindSuccess()
        fun showError(code: Int, msg: String)
        fun toastMsg(msg: String)
        fun toastAlreadyBound(platform: Int, msg: String)

    }

    interface Presenter : BasePresenter {
        /**
         * The service passes platform 1 for the Xiaomi flow.
         */
        fun bindThird(platform: Int, authCode: String)
    }
}
