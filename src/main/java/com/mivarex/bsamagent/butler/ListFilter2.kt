/*
 * Accepts a task only when waitWiFi equals exactly 1; 0 or 2 reject.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

object ListFilter2 : (Task) -> Boolean {
    override fun invoke(at: Task): Boolean = at.waitWiFi == 1
}
