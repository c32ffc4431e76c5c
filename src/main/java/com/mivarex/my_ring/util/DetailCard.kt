/*
 * Turns one detail summary (time span, extremes, average, trend points and optional extra data)
 * into a JSON string.
 */
package com.mivarex.my_ring.util

import org.json.JSONArray
import org.json.JSONObject

data class DetailCard(
        val startTime: Float,
        val endTime: Float,
        val maxValue: Number,
        val minValue: Number,
        val avgValue: Double,
        val treadList: List<Pair<Float, Number>>,
        val extra: JSONObject? = null
) {

    fun toJSON(): String {
        val json = JSONObject()
        json.put("startTime", startTime)
        json.put("endTime", endTime)
        json.put("maxValue", maxValue.toDouble())
        json.put("minValue", minValue.toDouble())
        json.put("avgValue", avgValue)

        val jsonArray = JSONArray()

        // Each trend point becomes a two-element array [first, second], in list order.
        for (item in treadList) {
            val oneItem = JSONArray()
            oneItem.put(item.first)
            oneItem.put(item.second)
            jsonArray.put(oneItem)
        }

        json.put("treadList", jsonArray)

        if (extra != null) {
            // extra is written as its string text, not as a nested object; the key is omitted when
            // extra is null.
            json.put("extra", extra.toString())
        }

        return json.toString()
    }

}
