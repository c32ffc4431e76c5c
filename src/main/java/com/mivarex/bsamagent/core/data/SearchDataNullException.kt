package com.mivarex.bsamagent.core.data

/**
 * 搜索数据为空时抛出的异常
 *
 */
open class SearchDataNullException : Exception()
