/*
 * Success or Error outcome; Error extends Result<Nothing>, so it fits any Result<T>.
 */
package com.mivarex.bsaccount.data

/**
 * 类描述：结果状态
 */
sealed class Result<out T> {
    class Success<T : Any>(val data: T) : Result<T>()
    class Error(val exception: Throwable) : Result<Nothing>()
}
