package com.mivarex.bsaccount.data.source.remote

import com.blankj.utilcode.util.ToastUtils
import com.mivarex.bsaccount.R

/**
 * Shows the toast for the reply codes every account request can get (token expired, too many
 * requests today, server error) and tells whether the code was one of them.
 */
object RemoteDataHandler {
    const val CODE_TOKEN_EXPIRED = 3001
    const val CODE_TOO_MANY_REQ = 3009
    const val CODE_INTERNAL_ERR = 5000
    const val CODE_WEB_SERVICE_ERR = 5001

    @JvmStatic
    fun toastCommonErrorMsg(code: Int): Boolean {
        val msg = when (code) {
            CODE_TOKEN_EXPIRED -> R.string.token_expired
            CODE_TOO_MANY_REQ -> R.string.too_many_req
            CODE_INTERNAL_ERR -> R.string.internal_err
            CODE_WEB_SERVICE_ERR -> R.string.web_service_error
            else -> return false
        }
        ToastUtils.showShort(msg)
        return true
    }
}
