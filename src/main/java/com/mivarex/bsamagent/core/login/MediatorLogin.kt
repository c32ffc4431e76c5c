/*
 * Routes a login request either to an event-bus notification or to SharkLogin, depending on
 * whether CommonCarrier reports the ToolBox is in use, and reads the current access token from the
 * mediator repository. A single lazily created instance is reached through get().
 */
package com.mivarex.bsamagent.core.login

import android.content.Context
import android.os.IBinder
import com.mivarex.bsamagent.core.event.arsenal.ArsenalAccountEvent
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import org.greenrobot.eventbus.EventBus

/**
 * 该类用于分发登录请求
 */
class MediatorLogin {

    fun login(
        context: Context,
        state: String = "test",
        silent: Boolean = false,
        token: IBinder? = null,
        result: ((Boolean) -> Unit)? = null
    ) {
        // In this branch context, state, silent, token and result are not passed anywhere; only an
        // event carrying 1 is posted.
        if (CommonCarrier.isToolBoxUse()) {
            // ToolBox 使用时通过事件通知登录
            EventBus.getDefault().post(ArsenalAccountEvent(1))
        } else {
            // Arguments are forwarded unchanged, so an omitted state arrives as "test" and an
            // omitted silent as false.
            SharkLogin.get().login(context, state, silent, token, result)
        }
    }

    /**
     * The signed-in user's access token from the account repository of the app in use; "" when
     * nobody is signed in.
     */
    suspend fun getOrRunBlockingFetchToken(): String {
        val profile = CoreCenter.mediatorRepository.loadProfile()
        // Any non-Success result, as well as a Success whose accessToken is null, yields "".
        return if (profile is Result.Success) profile.data.accessToken ?: "" else ""
    }


    companion object {
        private val TAG = "SharkLogin"
        /**
         * Kotlin's default lazy is synchronized, so the instance is created once, on the first
         * get().
         */
        private val instance: MediatorLogin by lazy { MediatorLogin() }
        fun get(): MediatorLogin = instance

    }
}
