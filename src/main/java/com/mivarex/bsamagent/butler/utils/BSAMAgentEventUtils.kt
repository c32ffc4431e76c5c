/*
 * Sends one analytics event describing an install result, but only when
 * CommonCarrier.isBSAMAgentUse() returns true.
 */
package com.mivarex.bsamagent.butler.utils

import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.CommonCarrier

object BSAMAgentEventUtils {

    fun recordInstallResult(pkgName: String, taskId: String, result: Int, msg: String? = null) {
        if (CommonCarrier.isBSAMAgentUse()) {
            val params = mutableMapOf<String, Any>()
            params["package"] = pkgName
            params["task_id"] = taskId
            params["result"] = result
            // msg is added only when non-null, because the map holds non-null Any values.
            msg?.let {
                params["msg"] = it
            }
            VerticalAnalytics.onEvent(1770015L, params)
        }
    }
}
