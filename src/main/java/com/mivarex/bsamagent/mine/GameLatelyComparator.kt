/*
 * Orders GameLately items newest first by comparing their times in reverse order; an element of
 * any other type fails the cast.
 */
package com.mivarex.bsamagent.mine

import com.mivarex.bsamagent.core.data.GameLately

internal class GameLatelyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as GameLately).getTime(), (o1 as GameLately).getTime())
    }
}
