/*
 * Exposes the Application through a static instance and calls ButlerCenter.deInitialize on
 * termination.
 */
package com.mivarex.bsamagent.butler

import android.app.Application

import kotlin.properties.Delegates

class ButlerApp : Application() {
    companion object {
        const val TAG = "ButlerApp"

        /**
         * Reading this before onCreate assigns it throws IllegalStateException.
         */
        var instance: ButlerApp by Delegates.notNull()
    }

    override fun onCreate() {
        super.onCreate();
        instance = this
    }

    override fun onTerminate() {
        super.onTerminate()
        ButlerCenter.deInitialize()
    }

}
