/*
 * Pairs the account-bind list screen with its presenter. The presenter loads the binds and answers
 * through showAccountList, showError or toastNetworkError.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.AccountBindResp

interface SnsListContract {
	
	interface View : BaseView<Presenter> {
		
		fun showAccountList(bindList: List<AccountBindResp>)
		
		fun showError(code: Int, msg : String)
		
		fun toastNetworkError()
	}
	
	
	interface Presenter : BasePresenter {
		
		fun getAccountBindList()
	}
}
