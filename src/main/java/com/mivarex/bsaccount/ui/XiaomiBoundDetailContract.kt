/*
 * Pairs the bound-account detail View, which shows toasts and reacts to a finished unbind, with a
 * Presenter offering one unbind action.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

interface XiaomiBoundDetailContract {

    interface View : BaseView<Presenter> {
        fun toastNetworkError()
        fun toastMsg(msg: String)
        fun unbindSuccess()
        fun toastUnbindFailed()
    }

    interface Presenter : BasePresenter {
        fun unbindThird(unionId: String, platform: Int)
    }
}
