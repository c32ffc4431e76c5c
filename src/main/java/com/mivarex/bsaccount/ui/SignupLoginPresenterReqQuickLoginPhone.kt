/*
 * Runs the quick-login phone request on the IO dispatcher and reports the result through the
 * presenter's view. A response with code 0 hands its data to quickLogin. Any other response,
 * including null, switches to another login path. An exception hides the loading page and reports
 * a network error.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsaccount.data.QuickLoginPhoneResp
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reqQuickLoginPhoneBody(presenter: SignupLoginPresenter, token: String) {
    try {
        val response = withContext(Dispatchers.IO) {
            presenter.reqQuickLoginPhoneCoroutine(token)
        }
        if (response != null && response.code == 0) {
            presenter.quickLogin(response.data as QuickLoginPhoneResp)
        } else {
            if (response != null) {
                if (!RemoteDataHandler.toastCommonErrorMsg(response.code)) {
                    presenter.mView.toastMsg(response.message)
                }
            }
            presenter.mView.loginByOther()
            presenter.mView.hideDataLoadingPage()
            presenter.mView.loginRequestError(4, response?.code.toString())
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine is still cancelled instead of being reported
        // as a network error.
        if (e is CancellationException) throw e
        presenter.mView.hideDataLoadingPage()
        presenter.mView.toastNetworkError()
        presenter.mView.loginRequestError(3, e.javaClass.simpleName)
        presenter.mView.onRequestError(20 , 0, e.message)
    }
}
