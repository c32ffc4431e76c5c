package com.mivarex.bsamagent.core.data

/**
 * 发布资讯异常类
 *
 */
open class ReleaseNewsException(val code: String? = null, message: String?) : WebServiceException(message) {

}
