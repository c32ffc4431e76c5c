/*
 * Defines the two sides of the binding screen. View lists the screen actions and result reports
 * the presenter can trigger. Presenter takes the two user actions the view forwards.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

interface XmBindContract {
    interface View: BaseView<Presenter> {
        fun showBindDialog(phone: String, avatar: String)
        fun goToBindShark()
        fun toastBindSuccess()
        fun toastBindFailed(msg:String)
        fun toastAccountInfoError()
        fun cancelAndFinish()
        fun jumpAndFinish()
        fun bindSuccessBack()
    }
    interface Presenter: BasePresenter {
        fun startBind()
        fun bindXiaomi(unionID: String?, nickName: String?)
    }
}
