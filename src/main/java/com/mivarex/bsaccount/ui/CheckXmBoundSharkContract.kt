/*
 * Pairs the view and presenter for the bound-account check: start makes the view request an auth
 * code, and the presenter's two calls take that code and answer through the view's navigation and
 * result methods.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

interface CheckXmBoundSharkContract {
    interface View : BaseView<Presenter> {
        fun checkXmBindStatus()
        fun cancelAndBack(userBack: Boolean)
        fun bindSuccessBack(success: Boolean)
        fun goToBindAccount(unionId: String, nickname: String, avatar: String)
        fun loginViaThird()
        fun postLoggedIn(sharkId: String, accessToken: String, refreshToken: String)
    }
    interface Presenter : BasePresenter {
        fun checkIfBoundShark(platform: Int, code: String)
        fun loginViaThird(platform: Int, code: String)
    }
}
