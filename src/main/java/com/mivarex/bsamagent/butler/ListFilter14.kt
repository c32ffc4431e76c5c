/*
 * Accepts a task only when subscribedAutoHandled is exactly zero; other values reject it.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

object ListFilter14 : (Task) -> Boolean {
    override fun invoke(t: Task): Boolean = t.subscribedAutoHandled == 0
}
