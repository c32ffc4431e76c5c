/*
 * WebServiceException subtype that keeps an optional code beside the message.
 */
package com.mivarex.bsamagent.core.data

open class MineGiftException(val code: String? = null, message: String?) : WebServiceException(message) {

}
