/*
 * Filter keeping tasks whose manualStop flag is anything other than 1.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

private val notManualStoppedTaskFilter: (Task) -> Boolean = {
    it.manualStop != 1
}
