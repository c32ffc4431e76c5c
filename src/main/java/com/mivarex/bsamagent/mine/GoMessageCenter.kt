/*
 * Loads the user profile, then opens the message center page if loading succeeded, or otherwise
 * logs the failure and starts login with the "message_center" tag.
 */
package com.mivarex.bsamagent.mine

import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.data.Result

suspend fun goMessageCenter() {
    val result: Result<UserProfile> = CoreCenter.getMediatorRepository().loadProfile()
    // Any non-Success result takes the login branch, not only one with a missing token.
    if (result is Result.Success) {
        result.data.accessToken
        CommonStartActivity.startMessageCenterPage()
    } else {
        Log.i("AppMineFragment", "token is null")
        MediatorLogin.get().login(CoreCenter.context, "message_center")
    }
}
