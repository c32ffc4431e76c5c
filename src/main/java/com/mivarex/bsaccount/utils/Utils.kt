/*
 * Shared helpers: a thread factory that names its threads, WebView URL building with a dark-mode
 * flag, and two consent flags saved through SPUtils. Saving either flag also calls
 * initBsAnalytics, initBugly and initTaskDispatch on the app object, so these start as soon as a
 * flag is saved.
 */
package com.mivarex.bsaccount.utils

import android.app.Activity
import android.provider.Settings
import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.injection.Injection
import com.blankj.utilcode.util.SPUtils
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object Utils {

    private const val SP_KEY_USER_AGREE = "SP_KEY_USER_AGREE"

    private const val SP_KEY_PERMISSION_THAT = "sp_key_permission_that"

    //创建线程
    fun threadFactory(name: String, daemon: Boolean): ThreadFactory {
        // The counter belongs to each factory, so one factory names its threads name-1, name-2 and
        // so on.
        return object : ThreadFactory {
            val count = AtomicInteger(0)
            override fun newThread(r: Runnable): Thread {
                val thread = Thread(r, name + "-" + count.incrementAndGet())
                thread.isDaemon = daemon
                return thread
            }
        }
    }

    /**
     * WebView url拼接参数
     */
    fun appendUrlSuffix(activity: Activity, url: String, params: Map<String, Any>? = null) : String {
        val isDarkMode = DisplayUtils.inDarkMode(activity)
        val sb = StringBuilder(url + "?type=app&isDarkMode=" + if (isDarkMode) 1 else 2)
        if (params != null) {
            for (e in params.entries) {
                if (!e.key.isNullOrEmpty()) {
                    sb.append("&${e.key}=${e.value}")
                }
            }
        }
        return sb.toString()
    }

    fun isUserAgreed() : Boolean {
        // The class lock makes the flag check and the save one step for callers of this method, so
        // two threads cannot both find the flag unset and run the initialisers twice.
        synchronized(this.javaClass) {
            if (SPUtils.getInstance().getBoolean(SP_KEY_USER_AGREE, false)) {
                return true
            }

            // A logged-in account counts as earlier consent, and the flag is saved so later calls
            // return at the first check.
            if (Injection.provideAccountRepository(BSAccountApp.app).isLoggedIn()) {
                saveUserAgreed()
                return true
            }
            return false
        }
    }

    fun saveUserAgreed() {
        SPUtils.getInstance().put(SP_KEY_USER_AGREE, true)
        (BSAccountApp.app as? BSAccountApp)?.initBsAnalytics()
        (BSAccountApp.app as? BSAccountApp)?.initBugly()
        (BSAccountApp.app as? BSAccountApp)?.initTaskDispatch()
    }

    fun isPermissionThat() : Boolean {
        // Also returns true when the device reports DEVICE_PROVISIONED as 1, even if the flag was
        // never saved. Because getInt is called without a default, it throws if that setting is
        // missing.
        return SPUtils.getInstance().getBoolean(SP_KEY_PERMISSION_THAT, false)
                ||
                1 == Settings.Global.getInt(BSAccountApp.app.contentResolver, Settings.Global.DEVICE_PROVISIONED)
    }

    fun savePermissionThat() {
        // The third argument tells SPUtils to commit the write at once rather than apply it later.
        SPUtils.getInstance().put(SP_KEY_PERMISSION_THAT, true, true)
        (BSAccountApp.app as? BSAccountApp)?.initBsAnalytics()
        (BSAccountApp.app as? BSAccountApp)?.initBugly()
        (BSAccountApp.app as? BSAccountApp)?.initTaskDispatch()
    }
}
