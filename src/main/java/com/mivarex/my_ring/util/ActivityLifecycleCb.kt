/*
 * Tracks, through the Application lifecycle callbacks, the most recently created or resumed
 * activity and how many activities are started but not yet stopped; that count alone decides
 * whether the app counts as foreground.
 */
package com.mivarex.my_ring.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the activity on top and how many activities are started.
 */
class ActivityLifecycleCb : Application.ActivityLifecycleCallbacks {
    /**
     * Cleared only when that same activity is destroyed, so it can still point at a paused or
     * stopped activity.
     */
    var currAct: Activity? = null
    /**
     * Goes up on each start and down on each stop. Moving from A to B goes 1, 2, 1, so it stays
     * above zero.
     */
    private var startedCount = 0

    fun isAppForeground() = startedCount > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currAct = activity
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        currAct = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currAct == activity) currAct = null
    }
}
