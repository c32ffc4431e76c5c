package com.android.ktx.coroutinescope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class RepeatingAwait<T> internal constructor(
    private val source: IAwait<T>,
    private val stop: suspend (T?) -> Boolean,
    private val period: Long,
    private val times: Long,
) : IAwait<T> {

    /**
     * Counts only checked attempts; one final unchecked attempt follows. Example: times = 3 gives
     * 2 checked plus 1 final. Long.MAX_VALUE is never decremented, so it means unlimited; times <=
     * 1 goes straight to the final attempt.
     */
    var remaining: Long = if (times != Long.MAX_VALUE) times - 1 else Long.MAX_VALUE

    /**
     * Suspends until [stop] predicate matches or the attempts run out.
     *
     * Awaits the source and checks its result by [stop] predicate; a failed attempt is checked as `null`.
     * If matching - returns the result, otherwise repeats it after [period] milliseconds.
     * When no attempts remain, the source is awaited once more and its result is returned unchecked.
     * Use [withTimeoutOrNull] or similar to cancel it.
     *
     * [CancellationException] could be propagated
     */
    override suspend fun await(): T {
        remaining = if (times != Long.MAX_VALUE) times - 1 else Long.MAX_VALUE
        while (true) {
            if (remaining > 0) {
                if (remaining != Long.MAX_VALUE) remaining -= 1

                val result: T? = try {
                    source.await()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    null
                }

                if (stop(result)) {
                    @Suppress("UNCHECKED_CAST")
                    return result as T
                }

                // delay is cancellable, so cancellation between attempts ends the loop here.
                delay(period)
            } else {
                // Last attempt: its result is returned unchecked
                return source.await()
            }
        }
    }
}
