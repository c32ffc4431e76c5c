package com.mivarex.bsamagent.core.retrofit

/** A successful response with a body, and its "link" header. */
data class ApiSuccessResponse<T>(val body: T, val linkField: String?) : ApiResponse<T>()
