package com.obdevex.aizo.ble.ext

import com.android.ktx.coroutinescope.IAwait
import kotlinx.coroutines.delay

class RetryAwait(
    var retryTime: Int,
    private val wrapped: IAwait<Any?>,
    private val test: suspend (Throwable) -> Boolean,
    private val period: Long
) : IAwait<Any?> {

    /**
     * Each failure uses up one retry; retryTime is a field and is never reset, so a later await()
     * on this instance gets only the retries left.
     */
    override suspend fun await(): Any? {

        return kotlin.runCatching {
            wrapped.await()
        }.getOrElse {
            it.apply {

                val lastRetryTime = retryTime
                //The retry count is Int. MAX_VALUE, which is an infinite loop
                if (retryTime != Int.MAX_VALUE) {
                    //Reduce the number of retries
                    retryTime--
                }
                //Judge extra conditions
                val shouldRetry = test(this)

                // Checks the count from before the decrement, so retryTime 2 gives three attempts
                // in all. test still runs once no retries are left.
                if (lastRetryTime > 0 && shouldRetry) {
                    //After the interval time, continue the retry call
                    delay(period)
                    // Each retry recurses into await() after the delay.
                    return await()
                } else {
                    throw this
                }
            }
        }

    }
}
