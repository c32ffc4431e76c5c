/*
 * Declares receivers for an event id paired with a map, a JSON object, or a map plus a start time.
 */
package com.mivarex.bsamagent.core.arsenal.statistics

import org.json.JSONObject

interface IArsenalEventCollector {

    fun onEvent(eventId: Long, map: HashMap<String, Any?>)

    fun onEvent(eventId: Long, json: JSONObject)

    fun onEvent(eventId: Long, map: HashMap<String, Any?>, startTime: Long)

}
