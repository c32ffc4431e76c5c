/*
 * Ties a coroutine scope to an optional Android Lifecycle. Blocks launched here run in the wrapped
 * ACoroutineScope. When the chosen lifecycle event arrives, the scope is closed and the observer
 * removes itself. When autoRecreate is true, closing cancels only the running children and the
 * scope stays usable; otherwise it cancels the whole scope.
 */
package com.obdevex.aizo.ble.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.obdevex.aizo.ble.base.ACoroutineScope
import com.obdevex.aizo.ble.ext.alog
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ALifeScope(
    var autoRecreate: Boolean = false
) : Closeable {
    private var lifecycle: Lifecycle? = null
    private var lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lifecycle observers must be registered on the main thread, so a call from any other thread
     * is reposted to a main-looper handler and retried there.
     */
    private fun addObserver() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            addObserverRel()
        } else {
            handler.post { addObserver() }
        }
    }

    private fun addObserverRel() {
        try {
            lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (lifeEvent == event) {
                        close()
                        lifecycle?.removeObserver(this)
                    }
                }
            })
        } catch (e: Throwable) {
            e.alog()
        }
    }

    private val coroutineScope = ACoroutineScope()

    constructor(
        lifecycle: Lifecycle,
        lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
        autoRecreate: Boolean = false
    ) : this() {
        this.lifecycle = lifecycle
        this.lifeEvent = lifeEvent
        this.autoRecreate = autoRecreate
        addObserver()
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    /**
     * The try also wraps onStart, so an exception from onStart skips block but still reaches
     * onError and onFinally. Cancellation surfaces as a CancellationException and is passed to
     * onError as well.
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((error: Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
    ): Job = coroutineScope.launch {
        try {
            onStart?.invoke()
            block()
        } catch (e: Throwable) {
            onError?.invoke(e)
        } finally {
            onFinally?.invoke()
        }
    }

    override fun close() {
        if (autoRecreate) {
            coroutineScope.cancleChildren()
        } else {
            coroutineScope.cancel()
        }
    }
}
