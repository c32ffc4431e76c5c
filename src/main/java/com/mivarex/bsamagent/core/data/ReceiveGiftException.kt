package com.mivarex.bsamagent.core.data

/**
 * 领取礼包异常类
 *
 */
open class ReceiveGiftException(val code: String? = null, message: String?) : WebServiceException(message) {

}
