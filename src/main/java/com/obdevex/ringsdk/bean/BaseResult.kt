package com.obdevex.ringsdk.bean

/** A server answer: [code] 200 on success, else [message] says why; [data] the payload. */
data class BaseResult<T>(
    val code: Int = 0,
    val message: String = "",
    val data: T,
)
