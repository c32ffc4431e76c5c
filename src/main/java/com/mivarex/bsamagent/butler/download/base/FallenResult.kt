/*
 * Carries the outcome of a paused or failed task: a reason code, bytes so far and total, the
 * resulting status, and extra flags.
 */
package com.mivarex.bsamagent.butler.download.base

import com.mivarex.bsamagent.butler.data.APPStatus

class FallenResult(
    val reason: Int,
    val sofar: Long,
    val total: Long,
    val resultStatus: APPStatus,
    val manualStop: Int = 0,
    val isRemove: Boolean = false,
    val errorMsg: String = "",
    var justDownloading: Boolean = false
)
