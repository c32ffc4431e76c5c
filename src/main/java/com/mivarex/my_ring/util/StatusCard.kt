/*
 * Serializes goal and actual values, their optional percentages and a Score to JSON.
 */
package com.mivarex.my_ring.util

import org.json.JSONException
import org.json.JSONObject

class StatusCard(
        val goal: Long,
        val goalPercent: Float?,
        val actual: Long,
        val actualPercent: Float?,
        val score: Score
) {

    @Throws(JSONException::class)
    fun toJSON(): String {
        val json = JSONObject()
        json.put("goal", goal)
        // org.json removes the key when the value is null, so a missing percentage leaves no
        // field.
        json.put("goalPercent", goalPercent)
        json.put("actual", actual)
        json.put("actualPercent", actualPercent)
        // score is nested as a JSON string, not as an object.
        json.put("score", score.toJSON())
        return json.toString()

    }

}
