/*
 * Orders tasks by finished, lowest first; elements are cast to Task, so anything else throws.
 */
package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task
import kotlin.comparisons.compareValues

class TaskFinishedComparator<T> : Comparator<T> {
    override fun compare(o: T, t1: T): Int {
        val task0 = o as Task
        val task1 = t1 as Task
        return compareValues(task0.finished, task1.finished)
    }
}
