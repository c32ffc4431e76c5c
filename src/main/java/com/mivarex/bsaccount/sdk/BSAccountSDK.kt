/*
 * Public entry point of the account SDK. login and enterAccountSecurity open the login or
 * account-security screens. Each Result-based method passes its call to the manager captured at
 * construction, and the outcome arrives through the nested Result callback. getCurrenttProfile and
 * isLoggedIn read state straight from the repository that Injection provides. Callers share one
 * object obtained through getInstance.
 */
package com.mivarex.bsaccount.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.phone.PrepareLoginActivity
import com.mivarex.bsaccount.ui.AccountSecurityActivity
import com.mivarex.bsaccount.utils.IdUtils

import java.io.File

class BSAccountSDK {

    private val mBSAccountSdkManager:BSAccountSdkManager

    /**
     * The manager is read from BSAccountSdkManager.instance once, when this object is built, and
     * every later call on this object goes to that same reference.
     */
    init {
        mBSAccountSdkManager = BSAccountSdkManager.instance
    }

    /**
     * 发起鲨鱼登录
     * @param context Context
     */
    fun login(context: Context) {
        val intent = Intent(context, PrepareLoginActivity::class.java)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application context, because there is no current task to put it in.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 进入鲨鱼ID&安全中心
     * @param context Context
     */
    fun enterAccountSecurity(context: Context) {
        val intent = Intent(context, AccountSecurityActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 退出统一认证登录
     */
    fun exitLogin(result: Result<Unit>) {
        mBSAccountSdkManager.logoutStraight(result)
    }

    /**
     * 获取用户信息
     */
    fun getProfile(result: Result<UserProfile>) {
        mBSAccountSdkManager.getProfile(result)
    }

    /**
     * 更新性别
     */
    fun updateGender(info: Int, result: Result<Int>) {
        mBSAccountSdkManager.updateGender(info, result)
    }

    /**
     * 更新生日
     */
    fun updateBirthday(info: Long, result: Result<String>) {
        mBSAccountSdkManager.updateBirthday(info, result)
    }

    /**
     * 更新名称
     */
    fun updateName(info: String, result: Result<String>) {
        mBSAccountSdkManager.checkAndUpdateName(info, result)
    }

    /**
     * 更新头像
     */
    fun updateAvatar(file: File, result: Result<String>) {
        mBSAccountSdkManager.updateAvatar(file, result)
    }

    fun getCurrenttProfile(context: Context): UserProfile? {
        // Returns null when getAccessToken returns null. Otherwise it returns the profile carried
        // on that token object.
        return Injection.provideAccountRepository(context).getAccessToken()?.profile
    }

    fun isLoggedIn(context: Context): Boolean {
        return Injection.provideAccountRepository(context).isLoggedIn()
    }

    /**
     * 获取oaId
     */
    fun getOaId(): String = IdUtils.getOaid()

    companion object {
        const val BROADCAST_ACTION_LOGOUT = "com.mivarex.bsaccount.broadcast.ACTION.LOGOUT"
        const val BROADCAST_ACTION_LOGIN_OK = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN_OK"

        // Volatile makes the assigned instance visible to every thread. The second null check
        // inside the lock stops two threads that both saw null from each building an object.
        @Volatile
        private var instance: BSAccountSDK? = null

        fun getInstance(): BSAccountSDK =
            instance ?: synchronized(this) {
                instance ?: BSAccountSDK().also { instance = it }
            }
    }

    /**
     * Callback pair for asynchronous calls. onError receives a code and message, and onSuccess
     * receives the typed response.
     */
    interface Result<T> {
        fun onError(code: Int, message: String)
        fun onSuccess(response: T)
    }
}
