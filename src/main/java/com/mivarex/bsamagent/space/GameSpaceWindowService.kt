/*
 * A bound service that initializes GameSpaceWindowHelper with the application context on bind and
 * returns its windowOverlayCallback as the binder; on unbind it calls the helper's onUnbind before
 * returning the superclass result.
 */
package com.mivarex.bsamagent.space

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

/**
 * 游戏空间悬浮窗服务
 */
class GameSpaceWindowService : Service() {

    companion object{
        private const val TAG = "GameSpaceWindowService"
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.i(TAG, "Bind")
        GameSpaceWindowHelper.init(applicationContext)
        return GameSpaceWindowHelper.windowOverlayCallback
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.i(TAG, "Unbind")
        GameSpaceWindowHelper.onUnbind()
        return super.onUnbind(intent)
    }
}
