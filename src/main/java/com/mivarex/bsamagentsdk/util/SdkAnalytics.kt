/*
 * Sets up the analytics SDK and forwards events to it as JSON strings. init configures it with
 * tracking switches and identifiers, and setAnalyticData updates the device and OAID values later.
 * Each onEvent variant stamps the payload with the route source and a default reporter before
 * sending it through the event agent.
 */
package com.mivarex.bsamagentsdk.util

import android.app.Application
import android.util.Log
import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import org.json.JSONObject

object SdkAnalytics {
    private val TAG = SdkAnalytics::class.java.simpleName

    fun init(application: Application?, deviceId: String, oAid: String, bsId: String,pushRegId:String,appChannelId:String) {
        Log.d(TAG, "init")
        // Enables outgoing reporting, event tracking, IMEI collection and page auto-tracking, and
        // turns off logging and widget auto-tracking.
        BsAnalyticsConfigure.getInstance(application)
            .setLogEnable(false)
            .setIsOutGoing(true) //  对外上报
            .init(application)
            .setHasUserProtocal(true) // 是否同意了隐私相关协议
            .setTrackEnable(true) // 开启事件打点
            .setImeiEnable(true) // 开启IMEI采集
            .setAppId("YOUR_ANALYTICS_APP_ID")
            .setPageAutoTrackEnable(true)
            .setDeviceId(deviceId)
            .setOaId(oAid)
            .setBsUid(bsId)
            .setPushRegId(pushRegId) // 设置对应vendor的pushRegId
            .setAppChannelId(appChannelId) // 设置app渠道号
            .setWidgetAutoTrackEnable(false)
    }

    fun setAnalyticData(context: Application, deviceId: String, oAid: String) {
        BsAnalyticsConfigure.getInstance(context)
            .setDeviceId(deviceId)
            .setOaId(oAid)
    }

    /**
     * Mutates the caller's map: "from" is always overwritten, and "report_from" is added only when
     * absent. For example, {"a":1} becomes {"a":1, "from":<route source>, "report_from":"app"}.
     */
    fun onEvent(eventId: Long, map: HashMap<String,Any?>) {
        map["from"] = AgentEnv.getRouteSource()
        if (!map.containsKey("report_from")) {//默认是app上报
            map["report_from"] = "app"
        }
        val event: String = getEventByMap(map)
        BsEventAgent.getInstance(CoreCenter.context).onEvent(eventId, event)
        Log.d(TAG, "onEvent eventId: $eventId ,  event: $event")
    }
    /**
     * Same stamping as the map variant, but the JSONObject is edited in place and sent without
     * conversion.
     */
    fun onEvent(eventId: Long, json:JSONObject) {
        json.put("from",AgentEnv.getRouteSource())
        if (!json.has("report_from")) {//默认是app上报
            json.put("report_from", "app")
        }
        BsEventAgent.getInstance(CoreCenter.context).onEvent(eventId, json.toString())
        Log.d(TAG, "onEvent eventId: $eventId ,  event: $json")
    }

    /**
     * Also passes startTime to the event agent along with the event.
     */
    fun onEvent(eventId: Long, map: HashMap<String,Any?>, startTime: Long) {
        map["from"] = com.mivarex.bsamagent.core.AgentEnv.getRouteSource()
        if (!map.containsKey("report_from")) {//默认是app上报
            map["report_from"] = "app"
        }
        val event: String = getEventByMap(map)
        BsEventAgent.getInstance(CoreCenter.context).onEvent(eventId, event, startTime)
        Log.d(TAG, "onEvent eventId: $eventId ,  event: $event")
    }

    /**
     * Copies every entry into a new JSONObject. If any put throws, the error is logged, and an
     * empty string is returned and still sent as the event.
     */
    private fun getEventByMap(map: HashMap<String,Any?>): String {
        val jsonObject: JSONObject
        return try {
            jsonObject = JSONObject()
            for ((key, value) in map) {
                jsonObject.put(key,value)
            }
            jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "getEventByMap error: " + e.message)
            ""
        }
    }

}
