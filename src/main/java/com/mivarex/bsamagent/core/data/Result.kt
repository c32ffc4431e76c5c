package com.mivarex.bsamagent.core.data

/**
 * 结果类：成功时携带数据，失败时携带异常
 *
 */
sealed class Result<out T : Any> {
    /**
     * T : Any keeps data non-null.
     */
    class Success<out T : Any>(val data: T): Result<T>()
    /**
     * Being Result<Nothing>, Error fits any Result<T> through out variance.
     */
    class Error(val exception: Throwable): Result<Nothing>()
}
