/*
 * Sends a login request either straight to the positive action, when a system account exists and
 * the authorization flag is set, or to one of two bottom-sheet prompts: prime when there is no
 * account, authorize when the account is unauthorized. showPrompt stores the prompt type, account
 * and callbacks in companion fields. It then either shows the dialog on an available Activity or
 * launches LoginPromptHostActivity, whose fresh LoginPrompt reads those fields back in
 * dispatchPromptShow. The fields are cleared after every dispatch. showSpacePrompt skips this
 * hand-off: it builds dialogs on the application context and attaches them to a window token the
 * caller supplies.
 */
package com.mivarex.bsamagent.core.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import android.util.Pair

import com.blankj.utilcode.util.ActivityUtils
import com.mivarex.bsamagent.core.CoreCenter
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LoginPrompt {
    private val TAG = "LoginPrompt"

    private val TYPE_PROMPT_PRIME = 1
    private val TYPE_PROMPT_AUTHORIZE = 2

    /**
     * These are shared across instances because LoginPromptHostActivity creates its own
     * LoginPrompt; they carry one pending request from showPrompt to dispatchPromptShow, and -1
     * means none is pending.
     */
    companion object {
        var promptAccount: Pair<String?, String?>? = null
        var promptPosAction: (() -> Unit)? = null
        var promptNegAction: (() -> Unit)? = null
        var readyPromptType = -1
    }

    fun showPrompt(context: Context, posAction: () -> Unit, negAction: () -> Unit) {
        val isAuthorized =
            SPUtils.getInstance().getBoolean("authorized_system_account")
        // The account is looked up with CoreCenter.context; the given context only decides where
        // the dialog appears.
        val accountInfo = SharkLogin.get().getSystemAccountInfo(CoreCenter.context)
        if (accountInfo != null) {
            if (isAuthorized) {
                posAction.invoke()
            } else {
                promptAccount = accountInfo
                promptPosAction = posAction
                promptNegAction = negAction
                // A second showPrompt before dispatch overwrites these fields, so only the latest
                // request is shown.
                readyPromptType = TYPE_PROMPT_AUTHORIZE
                startActivityForPrompt(context)
            }
        } else {
            promptPosAction = posAction
            promptNegAction = negAction
            readyPromptType = TYPE_PROMPT_PRIME
            startActivityForPrompt(context)
        }
    }

    fun showSpacePrompt(token: IBinder, posAction: () -> Unit, negAction: () -> Unit) {
        val isAuthorized =
            SPUtils.getInstance().getBoolean("authorized_system_account")
        val accountInfo = SharkLogin.get().getSystemAccountInfo(CoreCenter.context)
        if (accountInfo != null) {
            if (isAuthorized) {
                posAction.invoke()
            } else {
                showAuthorizedPromptInSpace(token, accountInfo, posAction, negAction)
            }
        } else {
            showPrimePromptInSpace(token, posAction, negAction)
        }
    }

    private fun startActivityForPrompt(context: Context) {
        // The host activity is started only when the context is not an Activity and ActivityUtils
        // reports no top Activity.
        var activity = if (context is Activity) {
            context
        } else {
            ActivityUtils.getTopActivity()
        }
        if (activity != null) {
            dispatchPromptShow(activity, false)
        } else {
            val intent = Intent(CoreCenter.context, LoginPromptHostActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            CoreCenter.context.startActivity(intent)
        }
    }

    /**
     * Each call consumes the pending request, because cleanPrompts runs after every branch; a
     * repeated call only logs type -1. The !! checks rely on showPrompt having set the fields that
     * the stored type needs.
     */
    fun dispatchPromptShow(activity: Activity, finishWhenDismiss: Boolean) {
        when (readyPromptType) {
            TYPE_PROMPT_PRIME -> {
                showPrimePrompt(
                    activity,
                    finishWhenDismiss,
                    promptPosAction!!,
                    promptNegAction!!
                )
            }
            TYPE_PROMPT_AUTHORIZE -> {
                showAuthorizedPrompt(
                    activity,
                    finishWhenDismiss,
                    promptAccount!!,
                    promptPosAction!!,
                    promptNegAction!!
                )
            }
            else -> {
                Log.i(TAG, "dispatch unknown prompt $readyPromptType")
            }
        }
        cleanPrompts()
    }

    private fun showAuthorizedPrompt(
        activity: Activity,
        finishWhenDismiss: Boolean,
        accountInfo: Pair<String?, String?>,
        posAction: () -> Unit,
        negAction: () -> Unit
    ) {
        AuthorizedPromptDialog(activity, finishWhenDismiss, accountInfo, posAction, negAction)
            .also {
                // Starting expanded with skipCollapsed means the sheet never rests half-open, and
                // dragging it down hides it directly.
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                it.behavior.skipCollapsed = true
            }.show()
    }

    private fun showPrimePrompt(
        activity: Activity,
        finishWhenDismiss: Boolean,
        posAction: () -> Unit,
        negAction: () -> Unit
    ) {
        PrimePromptDialog(activity, finishWhenDismiss, posAction, negAction).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it.behavior.skipCollapsed = true
        }.show()
    }

    private fun cleanPrompts() {
        promptAccount = null
        promptPosAction = null
        promptNegAction = null
        readyPromptType = -1
    }

    private fun showAuthorizedPromptInSpace(
        token: IBinder,
        accountInfo: Pair<String?, String?>,
        posAction: () -> Unit,
        negAction: () -> Unit
    ) {
        AuthorizedPromptSpaceDialog(CoreCenter.context, accountInfo, posAction, negAction).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it.behavior.skipCollapsed = true
            // The token is set before show(), so the application-context dialog's window is added
            // with the caller's window token.
            it.window?.attributes?.token = token
        }.show()
    }

    private fun showPrimePromptInSpace(
        token: IBinder,
        posAction: () -> Unit,
        negAction: () -> Unit
    ) {
        PrimePromptSpaceDialog(CoreCenter.context, posAction, negAction).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it.behavior.skipCollapsed = true
            it.window?.attributes?.token = token
        }.show()
    }


}
