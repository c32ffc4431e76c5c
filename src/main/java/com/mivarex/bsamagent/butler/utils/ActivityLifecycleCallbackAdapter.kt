/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body. The class is open, so a
 * subclass registered on an Application overrides only the events it reacts to, and all the others
 * are ignored.
 */
package com.mivarex.bsamagent.butler.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Application.ActivityLifecycleCallbacks with empty bodies, so callers override what they need. */
open class ActivityLifecycleCallbackAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * The saved state is nullable here and outState is not, as in the framework interface.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
