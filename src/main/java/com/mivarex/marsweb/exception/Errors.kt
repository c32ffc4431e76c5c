/*
 * Builds the JSResponse values that a JS HOST call returns. Zero means success, and each negative
 * code is paired with a fixed message. Only handlerOK carries data and requires a non-null id.
 * Every failure factory sends an empty data string and passes the possibly null request id through
 * unchanged.
 */
package com.mivarex.marsweb.exception

import com.mivarex.marsweb.data.JSResponse

/**
  *@brief JS HOST 返回码
  */
object Errors {
  const val ERR_OK = 0
  const val ERR_HANDLER_NOT_SUPPORT = -1
  const val ERR_REQUEST_PARAM_INVALID = -2
  const val ERR_WAITING_RESULT = -3
  const val ERR_INVALID_RESULT = -4
  const val ERR_HANDLE_FAILED = -5

  fun handlerOK(responseId: String, data: String): JSResponse {
    return JSResponse(responseId, ERR_OK, "success", data)
  }

  /**
   * MarsWeb.handle returns this when no registered handler name matches the requested method.
   */
  fun handlerNotSupport(responseId: String?): JSResponse {
    return JSResponse(responseId, ERR_HANDLER_NOT_SUPPORT, "handler not support", "")
  }

  fun requestParamInvalid(responseId: String?): JSResponse {
    return JSResponse(responseId, ERR_REQUEST_PARAM_INVALID, "request param invalid", "")
  }

  fun waitingResult(responseId: String?): JSResponse {
    return JSResponse(responseId, ERR_WAITING_RESULT, "waiting result", "")
  }

  fun invalidResult(responseId: String?): JSResponse {
    return JSResponse(responseId, ERR_INVALID_RESULT, "invalid result", "")
  }

  fun handleFailed(responseId: String?): JSResponse {
    return JSResponse(responseId, ERR_HANDLE_FAILED, "handle failed", "")
  }

}
