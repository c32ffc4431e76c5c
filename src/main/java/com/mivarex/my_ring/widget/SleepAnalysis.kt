/*
 * Serializes start time, end time and state into a JSON object string keyed by the field names.
 */
package com.mivarex.my_ring.widget

import org.json.JSONObject

class SleepAnalysis(
    val startT:Float,
    var endT:Float,
    val state:Int
){
fun toJSON(): String {
    val temp = JSONObject()
    temp.put("startT",startT)
    temp.put("endT",endT)
    temp.put("state",state)
    return temp.toString()
}
}
