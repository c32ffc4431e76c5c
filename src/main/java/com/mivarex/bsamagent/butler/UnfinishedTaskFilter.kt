/*
 * Filter keeping tasks whose finished value is zero or negative.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

private val unfinishedTaskFilter: (Task) -> Boolean = {
    it.finished <= 0
}
