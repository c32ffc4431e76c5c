/*
 * Serializes a duration and a percent into a JSON object string keyed by the field names.
 */
package com.mivarex.my_ring.widget

import org.json.JSONObject

class SleepState(
    var duration:Long,
    var percent:Float
){
    fun toJSON(): String {
        val temp = JSONObject()
        temp.put("duration",duration)
        temp.put("percent",percent)
        return temp.toString()
    }
}
