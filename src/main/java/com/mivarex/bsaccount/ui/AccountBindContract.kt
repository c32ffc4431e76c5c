/*
 * Defines both sides of the account-binding screen: the presenter fetches the bind list and
 * handles third-party binding, and the view gets results as page, toast and error callbacks.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.AccountBindResp
import com.mivarex.bsaccount.data.BindInfo

interface AccountBindContract {
    interface View : BaseView<Presenter> {
        fun showDataLoadingPage()
        fun hideDataLoadingPage()
        fun showAccountBindPage(bindList: List<AccountBindResp>)
        fun toastAppNotInstalled(loginType: Int)
        fun toastNetworkError()
        fun showError(code: Int, msg: String)
        fun toastBindFailed()
        fun toastBindSuccess()
        fun toastBindCanceled()
        fun showChangeBindView(bindInfo: BindInfo)
        fun close()
        fun sendBindMsg()
        fun postBind()
    }

    interface Presenter : BasePresenter{
        fun getAccountBindList()
        /**
         * accessToken is the third party's token and defaults to null; the presenter puts it in
         * the request body, apart from the user's own stored token.
         */
        fun getThirdBindingInfo(platform: Int, authCode: String, accessToken:String? = null)
        fun replaceThirdBinding(platform: Int, unionId:String)
    }

}
