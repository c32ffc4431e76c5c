/*
 * Calls a wrapped IAwait again and again until stop accepts the result, waiting period between
 * calls; failures other than cancellation are passed to stop as a null result. When the tries run
 * out, one last unchecked call returns or throws directly.
 */
package com.obdevex.aizo.ble.ext

import com.android.ktx.coroutinescope.IAwait
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

class TryRepeatAwait(
    times: Long, private val wrapped: IAwait<Any?>, private val stop: suspend (Any?) -> Boolean,
    private val period: Long
) : IAwait<Any?> {

    /**
     * For example, times 3 gives 2 checked tries plus the final call, and times of 1 or less makes
     * only the final call. MAX_VALUE never counts down.
     */
    var remaining: Long = if (times != Long.MAX_VALUE) times - 1L else Long.MAX_VALUE

    override suspend fun await(): Any? {
        while (this.remaining > 0L) {
            if (this.remaining != Long.MAX_VALUE) {
                --this.remaining
            }

            val result = try {
                wrapped.await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            if (this.stop(result)) {
                return result
            }

            delay(period)
        }

        return wrapped.await()
    }

}
