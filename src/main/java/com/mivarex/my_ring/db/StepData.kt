/*
 * Holds one step-count reading with its timestamp and flag, and serializes those three fields into
 * a JSON string.
 */
package com.mivarex.my_ring.db

import org.json.JSONObject

data class StepData(
    val ts: Long = 0,
    val steps: Int,
    val isFixedStepVer: Boolean
) {
    fun toJSON(): String =
        JSONObject().apply {
            put("ts", ts)
            put("steps", steps)
            put("isFixedStepVer", isFixedStepVer)
        }
            .toString()
}
