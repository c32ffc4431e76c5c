/*
 * Serializes a summary (date, max, min, avg) plus a list of number arrays into a JSON object
 * string; inner array values pass through toInt(), so 3.7 becomes 3.
 */
package com.mivarex.my_ring.widget

import org.json.JSONArray
import org.json.JSONObject

class Histogram(
    val date:Long,
    val max:Number,
    val min:Number,
    val avg:Number,
    val list:List<Array<Number>>
){
fun toJSON(): String {
    val temp = JSONObject()
    temp.put("date",date)
    temp.put("max",max)
    temp.put("min",min)
    temp.put("avg",avg)
    val listTemp = JSONArray()
    list.forEach {
        val arrayTemp = JSONArray()
        it.forEach { num->
            arrayTemp.put(num.toInt())
        }
        listTemp.put(arrayTemp)
    }
    temp.put("list",listTemp)
    return temp.toString()
}
}
