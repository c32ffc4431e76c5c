/*
 * Serializes an average, maximum and minimum together with a list of histograms into a JSON
 * string.
 */
package com.mivarex.my_ring.util

import com.mivarex.my_ring.widget.Histogram
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HistogramCard(
        var avg: Number = 0.0,
        var max: Number = 0.0,
        var min: Number = 0.0,
        val histograms: Array<Histogram?>
) {
    @Throws(JSONException::class)
    fun toJSON(): String {
        val json = JSONObject()
        json.put("avg", avg.toDouble())
        json.put("max", max.toDouble())
        json.put("min", min.toDouble())

        val jsonArray = JSONArray()
        // Null slots are skipped, so the JSON array can be shorter than histograms and its indexes
        // need not match.
        histograms.forEach {
            if (it != null) {
                jsonArray.put(it.toJSON())
            }
        }
        json.put("histograms", jsonArray)
        return json.toString()

    }
}
