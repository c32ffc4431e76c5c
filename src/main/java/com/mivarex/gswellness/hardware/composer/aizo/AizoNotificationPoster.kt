/*
 * Turns record lists synced from the ring into JSON events and hands them to the dispatcher's
 * notification sender. Every method follows the same path: it puts a timestamp and a record list
 * into an ordered map, serializes the map with GsonUtils, and posts the string under an event name
 * that begins with "aizo_". One shared instance serves all callers.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.huadu.model.HDHrRecord
import com.mivarex.gswellness.hardware.composer.huadu.model.HDStepRecord
import com.mivarex.gswellness.hardware.composer.huadu.model.HDTempRecord
import com.mivarex.gswellness.hardware.composer.utils.GsonUtils
import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.bean.SleepRecord

class AizoNotificationPoster {
    fun onSyncStepRecord(dateTime: Long, list: List<HDStepRecord>) {
        // A LinkedHashMap keeps insertion order, so the JSON always lists dateTime before record.
        val arguments: MutableMap<String, Any?> = LinkedHashMap()
        arguments["dateTime"] = dateTime
        arguments["record"] = list
        val json = GsonUtils.toJson(arguments)
        // The receiver uses the event name to tell which record type the JSON payload holds.
        HwDispatcher.instance().notificationSender().notify("aizo_onSyncStepRecord", json)
    }

    fun onSyncSleepRecord(dateTime: Long, list: List<SleepRecord>) {
        val arguments: MutableMap<String, Any?> = LinkedHashMap()
        arguments["dateTime"] = dateTime
        arguments["record"] = list
        val json = GsonUtils.toJson(arguments)
        HwDispatcher.instance().notificationSender().notify("aizo_onSyncSleepRecord", json)
    }

    fun onSyncHrRecord(dateTime: Long, list: List<HDHrRecord>) {
        val arguments: MutableMap<String, Any?> = LinkedHashMap()
        arguments["dateTime"] = dateTime
        arguments["record"] = list
        val json = GsonUtils.toJson(arguments)
        HwDispatcher.instance().notificationSender().notify("aizo_onSyncHrRecord", json)
    }

    fun onSyncTempRecord(dateTime: Long, list: List<HDTempRecord>) {
        val arguments: MutableMap<String, Any?> = LinkedHashMap()
        arguments["dateTime"] = dateTime
        arguments["record"] = list
        val json = GsonUtils.toJson(arguments)
        HwDispatcher.instance().notificationSender().notify("aizo_onSyncTempRecord", json)
    }

    /**
     * Health records are SDK beans and are serialized as they come, without a mapping step.
     */
    fun onSyncHealthRecord(dateTime: Long, list: List<HealthDataBean>) {
        val arguments: MutableMap<String, Any?> = LinkedHashMap()
        arguments["dateTime"] = dateTime
        arguments["record"] = list
        val json = GsonUtils.toJson(arguments)
        HwDispatcher.instance().notificationSender().notify("aizo_onSyncHealthRecord", json)
    }

    companion object {
        /**
         * The lazy delegate builds the instance on first access and, with its default synchronized
         * mode, builds only one across threads.
         */
        val instance: AizoNotificationPoster by lazy {
            AizoNotificationPoster()
        }
    }
}
