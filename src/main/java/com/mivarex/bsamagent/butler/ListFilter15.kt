/*
 * Accepts a task only when its finished value is zero or negative.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

object ListFilter15 : (Task) -> Boolean {
    override fun invoke(t: Task): Boolean = t.finished <= 0L
}
