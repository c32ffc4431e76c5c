/*
 * Turns a Retrofit call that returns a WebServiceResult envelope into a Result, running the
 * blocking request on the implementer's processorContext. Implementers supply only
 * processorContext, since proceedRequest has a default body. The envelope's errorCode decides
 * between Success and a specific exception type, and any thrown exception becomes a
 * NetworkException.
 */
package com.mivarex.bsamagent.core.data.source.remote

import com.mivarex.bsamagent.core.data.NetworkException
import com.mivarex.bsamagent.core.data.OauthCodeExpireException
import com.mivarex.bsamagent.butler.data.RemoteDataNotChangeException
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.butler.data.TokenInvalidException
import com.mivarex.bsamagent.core.data.WebServiceException
import com.mivarex.bsamagent.core.data.WebServiceResult
import com.mivarex.common.data.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

interface IRequestProcessor {
    var processorContext: CoroutineContext

    /**
     * web请求完成处理及错误分析
     * @param call Call
     * @return Result<T>
     */
    suspend fun <T> proceedRequest(call: Call<WebServiceResult<T>>): Result<T> {
        // Switching to processorContext makes the synchronous execute() block that context's
        // thread instead of the caller's.
        return withContext(processorContext) {
            try {
                // Runs the blocking call inside a cancellable suspension point
                val response = suspendCancellableCoroutine<Response<WebServiceResult<T>>> { continuation ->
                    try {
                        continuation.resume(call.execute())
                    } catch (e: Exception) {
                        // A failure from execute() is rethrown at the suspension point and lands
                        // in the outer catch.
                        continuation.resumeWithException(e)
                    }
                }
                if (response.isSuccessful) {
                    response.body()?.run {
                        // errorCode is compared as a string: "0" gives Success, "108" gives
                        // TokenInvalidException, and an unlisted code such as "500" keeps both
                        // code and message.
                        when (errorCode) {
                            "0" -> {
                                val headers = mutableMapOf<String, String>()
                                // Only X-Trace-Id is copied, so the headers map is empty when the
                                // server omits it.
                                response.headers()["X-Trace-Id"]?.let {
                                    headers["X-Trace-Id"] = it
                                }

                                Result.Success(data, headers)
                            }
                            "108" -> Result.Error(TokenInvalidException(errorCode))
                            "3001" -> Result.Error(OauthCodeExpireException(errorCode))
                            "100"-> Result.Error(RemoteDataNotChangeException())
                            else -> Result.Error(ServerErrorException(errorCode, message))
                        }
                    } ?: Result.Error(WebServiceException("web error for empty response body"))
                } else {
                    // For a non-2xx response Retrofit's body() is null, so the text shows "null"
                    // next to the HTTP reason phrase.
                    Result.Error(NetworkException("request network failed [${response.body()}:::${response.message()}]"))
                }
            } catch (e: Exception) {
                // CancellationException is also an Exception, so cancellation is returned as an
                // Error here rather than propagated.
                Result.Error(
                        NetworkException(
                                "request exception for ${e.message}"
                        )
                )
            }
        }
    }
}
