package com.obdevex.ringsdk.score

/** The daily goals the ring holds, null when it did not answer. */
interface ActivityGoalsCallback {
    fun result(goals: ActivityGoals?)
}
