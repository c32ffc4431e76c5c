/*
 * Gives each Lifecycle one lazily created ALifeScope, cached in its mInternalScopeRef, and exposes
 * it on any LifecycleOwner through aLifeScope.
 */
package androidx.lifecycle

import androidx.annotation.MainThread
import com.obdevex.aizo.ble.util.ALifeScope

@get:MainThread
val LifecycleOwner.aLifeScope: ALifeScope
    get() = this.lifecycle.getALifeScope()


@MainThread
fun Lifecycle.getALifeScope(): ALifeScope {
    while (true) {
        val existing = mInternalScopeRef.get()
        // Any stored value that is neither null nor an empty List counts as an existing scope and
        // is cast to ALifeScope.
        val present = when (val value: Any? = existing) {
            null -> false
            is List<*> -> value.isNotEmpty()
            else -> true
        }
        if (present) {
            return existing as ALifeScope
        }

        // A new scope is built on each pass; if compareAndSet loses, it is dropped and the loop
        // reads the winner.
        val scope = ALifeScope(this)

        // Another thread may have stored a scope first; retry until one is available.
        if (mInternalScopeRef.compareAndSet(null, scope)) {
            return scope
        }
    }
}

private const val JOB_KEY = "androidx.lifecycle.ViewModelaLifeScope.JOB_KEY"
