package com.mivarex.bsamagent.butler.data

/**
 * token 无效异常
 */
open class TokenInvalidException(message: String? = null) : Exception(message)
