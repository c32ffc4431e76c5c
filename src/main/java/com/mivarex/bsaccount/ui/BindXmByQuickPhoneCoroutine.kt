/*
 * Binds an account using a quick-phone token on the IO dispatcher, then maps the response code to
 * view callbacks. Every path except cancellation ends by hiding the loading page.
 */
package com.mivarex.bsaccount.ui

import android.util.Log
import com.mivarex.bsaccount.data.BindSharkByQuickPhoneReq
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SignupLoginPresenter.bindXmByQuickPhoneCoroutine(
    unionId: String,
    platform: Int,
    token: String
) {
    try {
        // A null response becomes an exception, so it takes the network-error path below.
        val resp = withContext(Dispatchers.IO) {
            mBSAccountRepository.bindWithSharkByQuickPhone(
                BindSharkByQuickPhoneReq(unionId, platform, token)
            )
        } ?: throw NullPointerException()

        when(resp.code) {
            0 -> {
                mView.onBindSuccess()
                mView.sendBindMsg()
            }
            3010 -> mView.showInvalidVerificationCodeDialog()
            4012 -> mView.toastPhoneAlreadyBounded()
            else -> {
                // The server's message is toasted only when the handler reports no common message
                // for the code.
                if (!RemoteDataHandler.toastCommonErrorMsg(resp.code)) {
                    mView.toastMsg(resp.message)
                }
                LogUtils.e(TAG, resp)
                mView.onRequestError(20, resp.code, resp.message)
            }
        }
        mView.showNormalLoginButton()

    } catch (e: Exception) {
        // Cancellation is rethrown at once, so no error UI is shown and the loading page stays up.
        if (e is CancellationException) throw e
        Log.e(TAG, "quick bind network error")
        e.printStackTrace()
        mView.toastNetworkError()
        mView.showNormalLoginButton()
        mView.onRequestError(20, 0, e.message)
    }
    mView.hideDataLoadingPage()
}
