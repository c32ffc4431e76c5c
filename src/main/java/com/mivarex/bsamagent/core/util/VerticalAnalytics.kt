package com.mivarex.bsamagent.core.util

import android.app.Application

import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.common.CommonCarrier

import org.json.JSONObject

class VerticalAnalytics private constructor() {

    companion object {

        /**
         * Page and widget auto-tracking are off, so only explicit onEvent calls are reported.
         */
        fun init(application: Application) {
            BsAnalyticsConfigure.getInstance(application)
                    .setLogEnable(false)
                    .init(application)
                    .run {
                        setHasUserProtocal(true)
                        setTrackEnable(true)
                        setImeiEnable(true)
                        setPageAutoTrackEnable(false)
                        setWidgetAutoTrackEnable(false)
                    }
        }

        /**
         *
         * @param eventId
         * 事件 id
         * @param map
         * 需要携带的属性 Map key:属性名称  value:属性值
         */

        fun onEvent(eventId: Long, params: Map<String, Any?>) {
            // Every overload returns without reporting when isBSAMAgentUse is false.
            if (!CommonCarrier.isBSAMAgentUse()) return
            onEvent(eventId, map2Json(params))
        }

        /**
         *  json方式上报统计事件
         * @param eventId event id
         * @param json jsonobject
         */
        fun onEvent(eventId: Long, json: JSONObject) {
            if (!CommonCarrier.isBSAMAgentUse()) return
            // This mutates the caller's JSONObject and overwrites any "from" value it already has.
            json.put("from", AgentEnv.routeSource)
            BsEventAgent.getInstance(CoreCenter.context)
                    .onEvent(eventId, json.toString())
        }

        /**
         *
         * @param eventId
         * 事件 id
         * @param map
         * 需要携带的属性 Map key:属性名称  value:属性值
         * @param startTime
         * 事件开始时间
         */
        fun onEvent(eventId: Long, map: MutableMap<String, Any>, startTime: Long) {
            if (!CommonCarrier.isBSAMAgentUse()) return
            // Adds "from" to the caller's map, so the map is changed after the call.
            map["from"] = AgentEnv.routeSource
            BsEventAgent.getInstance(CoreCenter.context)
                    .onEvent(eventId, getEventByMap(map), startTime)
        }

        /**
         * If any put fails, the whole event becomes an empty string.
         */
        private fun getEventByMap(map: Map<String, Any>): String {
            return try {
                val json = JSONObject()
                map.forEach { (key, value) ->
                    json.put(key, value)
                }
                json.toString()
            } catch (t: Exception) {
                ""
            }
        }

        /**
         * Unlike getEventByMap, a failed put keeps the entries written before it, so a partial
         * object is reported.
         */
        private fun map2Json(map: Map<String, Any?>): JSONObject {
            val result = JSONObject()
            try {
                map.forEach { (key, value) ->
                    result.put(key, value)
                }
            } catch (e: Exception) {
            }
            return result
        }
    }
}
