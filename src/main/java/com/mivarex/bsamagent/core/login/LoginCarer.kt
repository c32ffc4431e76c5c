/*
 * Decides whether a login can run with no prompt and, if so, starts it through MediatorLogin.
 */
package com.mivarex.bsamagent.core.login

import android.content.Context
import android.util.Log

import com.blankj.utilcode.util.SPUtils

object LoginCarer {
    private const val TAG = "LoginCarer"

    /**
     * True only when a system account exists and the stored authorization flag is set; SPUtils
     * reads a missing flag as false.
     */
    fun canSilent(context: Context): Boolean {
        val accountInfo = SharkLogin.get().getSystemAccountInfo(context)
        val isSharkLoggedIn = accountInfo != null
        val isAuthorized =
            SPUtils.getInstance().getBoolean("authorized_system_account")
        Log.i(TAG, "can silent[$isSharkLoggedIn, $isAuthorized]")
        return isSharkLoggedIn && isAuthorized
    }

    fun silentLogin(
        context: Context,
        state: String = "test",
        resultCallback: ((Boolean) -> Unit)? = null
    ) {
        // When this is false, nothing runs and resultCallback is never called.
        if (canSilent(context)) {
            MediatorLogin.get().login(context, state, true, null, resultCallback)
        }
    }

}
