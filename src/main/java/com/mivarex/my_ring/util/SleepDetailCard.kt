/*
 * Serializes one sleep session (start, end, duration and efficiency) with its stage states and
 * analysis segments into a JSON string.
 */
package com.mivarex.my_ring.util

import com.mivarex.my_ring.widget.SleepAnalysis
import com.mivarex.my_ring.widget.SleepState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SleepDetailCard(
        val start: Float,
        val end: Float,
        val duration: Long,
        val efficiency: Double,
        val sleepStates: Array<SleepState>,
        val segmentList: ArrayList<SleepAnalysis>
) {
    @Throws(JSONException::class)
    fun toJSON(): String {
        val json = JSONObject()
        json.put("start", start)
        json.put("end", end)
        // duration is a Long, so it is written as an integer value.
        json.put("duration", duration)
        json.put("efficiency", efficiency)

        val sleepStateArray = JSONArray()
        // Each state and each segment is written through its own toJSON, in array and list order,
        // into separate arrays.
        sleepStates.forEach {
            sleepStateArray.put(it.toJSON())
        }
        json.put("sleepStates", sleepStateArray)

        val lineArray = JSONArray()
        segmentList.forEach {
            lineArray.put(it.toJSON())
        }
        json.put("segmentList", lineArray)

        return json.toString()

    }

}
