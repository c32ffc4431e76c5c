/*
 * Carries the failure text for a failed or thrown API call.
 */
package com.mivarex.bsamagent.core.retrofit

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
