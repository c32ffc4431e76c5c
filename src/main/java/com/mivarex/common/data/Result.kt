package com.mivarex.common.data

/**
 * 结果类：成功时携带数据，失败时携带异常
 *
 */
sealed class Result<out T> {
    /**
     * data is nullable exactly when T is (Result<Void?> for calls that answer no data).
     */
    class Success<out T>(val data: T): Result<T>() {
        /** Response headers of the call that gave data, when the caller keeps them. */
        var exHeaderMap: Map<String, Any?>? = null
    }
    /**
     * Being Result<Nothing>, Error fits any Result<T> through out variance.
     */
    class Error(val exception: Throwable): Result<Nothing>()
}
