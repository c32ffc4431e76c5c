/*
 * Logs the current user out when it receives any broadcast that has a non-null action. The work
 * runs in a coroutine on the main dispatcher: it gets the account repository and loads the
 * profile. Only when the load succeeds and the repository reports a login does it call logout and
 * set the stored "authorized_system_account" flag to false.
 */
package com.mivarex.bsamagent.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Dispatchers

class LoginOutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        launchSilent(Dispatchers.Main) {
            // The value of the action is never checked; any non-null action starts the logout
            // path.
            if (intent != null && intent.action != null) {
                val agentAccountRepository =
                    Injection.provideAgentAccountRepository(context!!)
                val loadProfile = agentAccountRepository.loadProfile()
                if (loadProfile is Result.Success) {
                    if (agentAccountRepository.isLogin()) {
                        agentAccountRepository.logout(
                            context,
                            loadProfile.data as UserProfile
                        )
                        SPUtils.getInstance().put("authorized_system_account", false)
                        Log.e("LoginOutReceiver", "isLogin && Receive logout BroadCastReceiver")
                    } else {
                        // Despite its message, this branch runs when the profile loaded but
                        // isLogin() is false. A failed profile load logs nothing.
                        Log.e("LoginOutReceiver", "loadProfile error")
                    }
                }
            }
        }
    }
}
