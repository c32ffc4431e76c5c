package com.mivarex.bsamagent.butler.data

/**
 * webService 请求的公共异常基类
 */
open class WebServiceException(message: String? = null) : Exception(message)
