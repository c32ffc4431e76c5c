/*
 * WebServiceException subtype that keeps an optional code beside the message.
 */
package com.mivarex.bsamagent.core.data

open class MineCouponException(val code: String? = null, message: String?) : WebServiceException(message) {

}
