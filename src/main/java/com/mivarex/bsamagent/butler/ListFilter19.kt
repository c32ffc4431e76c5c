/*
 * Rejects only tasks whose manualStop equals 1; 0, 2 and others pass.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

object ListFilter19 : (Task) -> Boolean {
    override fun invoke(t: Task): Boolean = t.manualStop != 1
}
