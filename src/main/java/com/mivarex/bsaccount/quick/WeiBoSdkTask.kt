/*
 * Initializes the Weibo SDK on a background thread as a startup task, using the application
 * context.
 */
package com.mivarex.bsaccount.quick

import android.content.Context

import com.mivarex.bsaccount.utils.PlatformUtils

class WeiBoSdkTask(private val context: Context) : BaseTask() {

    override fun <T> dependsOn(): MutableList<Class<T>>? {
        return ArrayList()
    }

    override fun needWait(): Boolean {
        return false
    }

    /**
     * A value of 1000 sorts this task after tasks that keep the default priority of 1.
     */
    override fun priority(): Int {
        return 1000
    }

    override fun runOnMainThread(): Boolean {
        return false
    }

    override fun execute() {
        PlatformUtils.getInstance(context.applicationContext).initWeiboSDK()
    }
}
