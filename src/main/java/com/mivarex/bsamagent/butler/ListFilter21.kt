/*
 * Accepts tasks whose finished value is at least -15, so -16 fails.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

object ListFilter21 : (Task) -> Boolean {
    override fun invoke(t: Task): Boolean = t.finished >= -15L
}
