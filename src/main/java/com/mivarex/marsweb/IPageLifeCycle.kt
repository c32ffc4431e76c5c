package com.mivarex.marsweb

import android.app.Activity

/**
 * A listener of page lifecycle events, notified by PageLifeCycleDispatcher.
 */
interface IPageLifeCycle {

    fun onCreated(activity: Activity)

    fun onStarted(activity: Activity)

    fun onResumed(activity: Activity)

    fun onPaused(activity: Activity)

    fun onStopped(activity: Activity)

    fun onDestroyed(activity: Activity)
}
