/*
 * Opens the message center when a user profile loads, otherwise starts login from the app context
 * with the "message_center" source; it suspends while the profile loads.
 */
package com.mivarex.bsamagent

import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.data.Result

suspend fun goMessageCenter() {
    when (val result = CoreCenter.mediatorRepository.loadProfile()) {
        is Result.Success -> {
            val userProfile = result.data
            userProfile.accessToken
            CommonStartActivity.startMessageCenterPage()
        }
        else -> {
            Log.i("AppMainActivity", "token is null")
            MediatorLogin.get().login(CoreCenter.context, "message_center")
        }
    }
}
