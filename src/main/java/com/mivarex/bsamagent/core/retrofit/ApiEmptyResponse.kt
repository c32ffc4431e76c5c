/*
 * Marks a successful HTTP call that returned no body or status 204.
 */
package com.mivarex.bsamagent.core.retrofit

class ApiEmptyResponse<T> : ApiResponse<T>() {
}
