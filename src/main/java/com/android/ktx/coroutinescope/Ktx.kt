/*
 * Wraps suspending actions as IAwait values bound to a coroutine dispatcher. Building a wrapper
 * runs nothing; every await call runs the action again inside withContext, suspending the caller
 * until it finishes, then returns its result or rethrows its exception.
 */
package com.android.ktx.coroutinescope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("ClassName")
object Ktx {

    /**
     * Run [action] with [context]
     */
    fun <T> run(
        context: CoroutineContext = Dispatchers.Main,
        action: suspend () -> T,
    ): IAwait<T> =
        object : IAwait<T> {
            // Switches to context only while the action runs, then resumes the caller in its own
            // context.
            override suspend fun await(): T =
                withContext(context) {
                    action()
                }
        }

    /**
     * Run [action] in Main context
     */
    fun <T> runMain(
        action: suspend () -> T,
    ): IAwait<T> =
        object : IAwait<T> {
            override suspend fun await(): T =
                withContext(Dispatchers.Main) {
                    action()
                }
        }

    /**
     * Run [action] in IO context
     */
    fun <T> runIo(
        action: suspend () -> T,
    ): IAwait<T> =
        object : IAwait<T> {
            // The IO dispatcher suits blocking calls.
            override suspend fun await(): T =
                withContext(Dispatchers.IO) {
                    action()
                }
        }

    /**
     * Run [action] in Default context
     */
    fun <T> runDefault(
        action: suspend () -> T,
    ): IAwait<T> =
        object : IAwait<T> {
            // The Default dispatcher suits CPU-bound work.
            override suspend fun await(): T =
                withContext(Dispatchers.Default) {
                    action()
                }
        }
}
