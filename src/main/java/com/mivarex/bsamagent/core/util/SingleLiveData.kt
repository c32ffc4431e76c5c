/*
 * Delivers each set value at most once. setValue raises mPending, and every wrapped observer
 * forwards a change only if it wins the atomic reset of that flag. With several observers, only
 * the first to run is notified, and a late subscriber gets no stale value.
 */
package com.mivarex.bsamagent.core.util

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只提供给订阅一次事件通知，就是说当有新订阅时，不会发送通知
 */
class SingleLiveData<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleLiveData"
    }

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes")
        }

        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T?) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }

    /**
     * 用于无参数通知
     */
    @MainThread
    fun call() {
        // Goes through the overridden setValue, so the single notified observer gets
        // onChanged(null).
        value = null
    }

}
