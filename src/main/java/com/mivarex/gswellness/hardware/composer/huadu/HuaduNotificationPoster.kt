/*
 * Turns batches of synced step, sleep, heart rate and temperature records into JSON notifications
 * sent through HwDispatcher's notification sender. Each method wraps the batch time and the list
 * in an ordered map, serializes it with GsonUtils and tags it with an event name used for that
 * record type alone. Receivers can tell the record kinds apart only by that name. The shared
 * instance is created lazily on first access.
 */
package com.mivarex.gswellness.hardware.composer.huadu

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.huadu.model.HDHrRecord
import com.mivarex.gswellness.hardware.composer.huadu.model.HDSleepRecord
import com.mivarex.gswellness.hardware.composer.huadu.model.HDStepRecord
import com.mivarex.gswellness.hardware.composer.huadu.model.HDTempRecord
import com.mivarex.gswellness.hardware.composer.utils.GsonUtils

class HuaduNotificationPoster {

    companion object {
        val instance by lazy {
            HuaduNotificationPoster()
        }
    }

    fun onSyncStepRecord(dateTime: Long, list: List<HDStepRecord>) {
        // LinkedHashMap keeps insertion order, so the map iterates dateTime before record. The
        // other three methods build the same two-key shape.
        val map = LinkedHashMap<String,Any>()
        map["dateTime"] = dateTime
        map["record"] = list
        val json = GsonUtils.toJson(map)
        // The payload shape is identical across all four methods, so this event name is the only
        // thing that marks the payload as step records.
        HwDispatcher.instance().notificationSender().notify("huadu_onSyncStepRecord", json)
    }

    fun onSyncSleepRecord(dateTime: Long, list: List<HDSleepRecord>) {
        val map = LinkedHashMap<String,Any>()
        map["dateTime"] = dateTime
        map["record"] = list
        val json = GsonUtils.toJson(map)
        HwDispatcher.instance().notificationSender().notify("huadu_onSyncSleepRecord", json)
    }

    fun onSyncHrRecord(dateTime: Long, list: List<HDHrRecord>) {
        val map = LinkedHashMap<String,Any>()
        map["dateTime"] = dateTime
        map["record"] = list
        val json = GsonUtils.toJson(map)
        HwDispatcher.instance().notificationSender().notify("huadu_onSyncHrRecord", json)
    }

    fun onSyncTempRecord(dateTime: Long, list: List<HDTempRecord>) {
        val map = LinkedHashMap<String,Any>()
        map["dateTime"] = dateTime
        map["record"] = list
        val json = GsonUtils.toJson(map)
        HwDispatcher.instance().notificationSender().notify("huadu_onSyncTempRecord", json)
    }

}
