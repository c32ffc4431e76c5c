/*
 * Checks whether the third-party account for a quick-phone token is already bound. If it is, the
 * view reports the bound phone; otherwise the user is sent to set a password or logged in directly
 * through bindPasswordLogin. The request runs on the IO dispatcher, and every path except
 * cancellation ends by hiding the loading page.
 */
package com.mivarex.bsaccount.ui

import android.util.Log
import com.mivarex.bsaccount.data.CheckBindResp
import com.mivarex.bsaccount.data.CheckThirdBindByQuickPhoneReq
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SignupLoginPresenter.checkBindByQuickPhoneCoroutine(token: String, platform: Int, unionId: String) {
    try {
        val resp = withContext(Dispatchers.IO) {
            mBSAccountRepository.checkThirdBindByQuickPhone(
                CheckThirdBindByQuickPhoneReq(token, 86, platform))
        }

        if (resp?.code == 0) {
            Log.i(TAG, "check bind success")
            mView.showNormalLoginButton()

            // If a successful response carries data that is not CheckBindResp, the cast throws and
            // the network-error handler runs.
            val data = resp.data as CheckBindResp

            if (data.isBind) {
                mView.toastPhoneAlreadyBoundedViaThird(platform, unionId, data.phoneNum!!)
            } else {
                // Password setup happens only when the view demands a password and the account has
                // none; the proof is also kept in setPwdProof.
                if (mView.loginMustBindPassword() && !data.hasPassword) {
                    setPwdProof = data.proof
                    mView.goSetPassword(1003,
                        data.proof)
                } else {
                    Log.i(TAG, "check bind direct login")
                    bindPasswordLogin(platform, unionId, data.proof, null)
                }
            }
        } else {
            // A null response also reaches this branch, because null?.code is not 0, and throwing
            // sends it to the network-error handler.
            if (resp == null) throw NullPointerException()
            val code = resp.code
            val msg = resp.message
            Log.i(TAG, "check bind failed[$code]")
            if (!RemoteDataHandler.toastCommonErrorMsg(code)) {
                mView.toastMsg(msg)
            }
            mView.showNormalLoginButton()
            mView.onRequestError(
                20,
                code,
                resp.message
            )
        }
    } catch (e: CancellationException) {
        // This catch comes before the generic one, so cancellation skips the error UI and the
        // loading-page cleanup.
        throw e
    } catch (e: Exception) {
        Log.e(TAG, "quick check network error")

        e.printStackTrace()
        mView.toastNetworkError()

        mView.showNormalLoginButton()
        mView.onRequestError(
            20,
            0,
            e.message
        )
    }
    mView.hideDataLoadingPage()
}
