/*
 * Wraps Retrofit results in a sealed hierarchy so callers can branch with an exhaustive when. The
 * two create overloads map either a thrown error or a raw Response onto the error, empty or
 * success case.
 */
package com.mivarex.bsamagent.core.retrofit

import retrofit2.Response

sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val bodyResult = response.body()
                val linkHeader = response.headers()["link"]
                // A 204 reply, or a successful reply whose body converted to null, becomes
                // ApiEmptyResponse, so a success built here always carries a non-null body.
                if (bodyResult == null || response.code() == 204) {
                    // Empty body
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(
                        body = bodyResult,
                        linkField = linkHeader
                    )
                }
            } else {
                var errorMsg = response.errorBody()?.string()
                // A null or empty error body falls back to the HTTP reason phrase. For example, a
                // 500 reply with no body yields its status message.
                if (errorMsg.isNullOrEmpty()) {
                    errorMsg = response.message()
                }
                ApiErrorResponse(errorMsg ?: "unknown error")
            }
        }
    }
}
