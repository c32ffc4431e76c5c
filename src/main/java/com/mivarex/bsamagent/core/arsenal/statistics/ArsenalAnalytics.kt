package com.mivarex.bsamagent.core.arsenal.statistics

import org.json.JSONObject

/**
 * TB SDK 内数据埋点类
 */
class ArsenalAnalytics private constructor() {

    companion object {
        var tbEventIds: AnalyticsEventIds? = null
        /**
         * Until setEventCollector is called, every onEvent overload silently drops the event.
         */
        private var eventCollector: IArsenalEventCollector? = null

        fun setEventCollector(collector: IArsenalEventCollector) {
            eventCollector = collector
        }

        fun onEvent(eventId: Long, map: HashMap<String, Any?>) {
            // JSONObject.put with a null value removes the key, so null map entries never reach
            // the collector.
            onEvent(eventId, map2Json(map))
        }

        fun onEvent(eventId: Long, json: JSONObject) {
            eventCollector?.onEvent(eventId, json)
        }

        fun onEvent(eventId: Long, map: HashMap<String, Any?>, startTime: Long) {
            // Unlike the other overloads, this passes the map through unconverted, together with
            // startTime.
            eventCollector?.onEvent(eventId, map, startTime)
        }

        /**
         * Returns "" instead of throwing when any entry fails.
         */
        private fun getEventByMap(map: HashMap<String, Any?>): String {
            return try {
                val jsonObject = JSONObject()
                map.entries.forEach {
                    jsonObject.put(it.key, it.value)
                }
                jsonObject.toString()
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * If a put throws partway, such as on a NaN double, the entries already added are kept.
         * The rest are dropped without any error.
         */
        private fun map2Json(map: HashMap<String, Any?>): JSONObject {
            val jsonObject = JSONObject()
            try {
                map.entries.forEach {
                    jsonObject.put(it.key, it.value)
                }
            } catch (e: Exception) {
            }
            return jsonObject
        }
    }
}
