package com.mivarex.bsamagent.butler.download.exception

/**
 * @Des 统一异常
 *
 */
class UnifiedException constructor(
    val errCode: Int,
    val errMsg: String = ""
) : Exception(errMsg) {
}
