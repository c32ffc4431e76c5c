package com.mivarex.bsamagent.butler

import com.mivarex.bsamagent.butler.data.Task

// Orders tasks by their finished value, ascending
class TaskFinishedComparator1<T> : Comparator<T> {
    /**
     * Elements must be Task; any other type fails the cast during comparison.
     */
    override fun compare(o: T, o1: T): Int =
        compareValues((o as Task).finished, (o1 as Task).finished)
}
