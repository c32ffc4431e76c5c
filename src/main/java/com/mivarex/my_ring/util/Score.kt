/*
 * Holds a fraction and the points it earned, and serializes both as a JSON string.
 */
package com.mivarex.my_ring.util

import org.json.JSONException
import org.json.JSONObject

data class Score(
        val percent: Double,
        val score: Double
) {
    @Throws(JSONException::class)
    fun toJSON(): String {
        val json = JSONObject()
        json.put("percent", percent)
        json.put("score", score)
        return json.toString()

    }
}
