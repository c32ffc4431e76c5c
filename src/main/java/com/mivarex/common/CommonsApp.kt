/*
 * Application subclass that, at startup, initializes CommonCarrier with the app context and the
 * bsamagent user, then publishes itself as INSTANCE.
 */
package com.mivarex.common

import android.app.Application
import kotlin.properties.Delegates

class CommonsApp: Application() {

    companion object {
        const val TAG = "CommonsApp"

        var INSTANCE: CommonsApp by Delegates.notNull()
    }

    override fun onCreate() {
        super.onCreate()
        CommonCarrier.initCarrier(applicationContext, Constant.USER_BSAMAGENT)
        // INSTANCE throws IllegalStateException if read before this line runs.
        INSTANCE = this
    }

}
