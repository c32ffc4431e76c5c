/*
 * Fans each page lifecycle event out to every listener in the list, in list order, through one
 * shared instance reached by get().
 */
package com.mivarex.marsweb

import android.app.Activity

/**
 * The dispatcher of PageLifeCycle
 */
class PageLifeCycleDispatcher {

    companion object {

        /**
         * Created eagerly with the companion, so every get() call returns this same dispatcher.
         */
        private val instance = PageLifeCycleDispatcher()

        fun get() = instance
    }

    private val listenerList: ArrayList<IPageLifeCycle> = ArrayList()

    fun dispatchCreate(activity: Activity) {
        // Listeners run synchronously on the caller's thread, and an exception from one stops the
        // rest for that event.
        listenerList.forEach {
            it.onCreated(activity)
        }
    }

    fun dispatchStart(activity: Activity) {
        listenerList.forEach {
            it.onStarted(activity)
        }
    }

    fun dispatchResume(activity: Activity) {
        listenerList.forEach {
            it.onResumed(activity)
        }
    }

    fun dispatchPause(activity: Activity) {
        listenerList.forEach {
            it.onPaused(activity)
        }
    }

    fun dispatchStop(activity: Activity) {
        listenerList.forEach {
            it.onStopped(activity)
        }
    }

    fun dispatchDestroy(activity: Activity) {
        listenerList.forEach {
            it.onDestroyed(activity)
        }
    }

}
