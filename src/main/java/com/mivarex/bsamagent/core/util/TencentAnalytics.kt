/*
 * Builds TencentModelEvent records from the caller's parameters plus device properties that are
 * read once when the companion object starts. Each event is uploaded in a coroutine with an access
 * token taken from the loaded profile. Exposure events are deduplicated in memory by a key made of
 * event id, location, ids, scene and source scene, so a repeat is dropped for as long as the set
 * holds that key. Other event ids are sent every time. When offline, the event is logged and not
 * sent, and results are only logged.
 */
package com.mivarex.bsamagent.core.util

import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.TencentModelEvent
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class TencentAnalytics private constructor() {

    companion object {
        private const val TAG = "TencentAnalytics"
        /**
         * Each new exposure key is added here, and nothing in this class removes keys, so the set
         * grows with each distinct exposure.
         */
        var mTencentKeySet: HashSet<String> = HashSet()
        /**
         * These properties are read once, when the companion object is initialised, and the same
         * values go into every event.
         */
        val phoneModel =
            SystemPropertiesProxy.get(CoreCenter.context, "ro.product.vendor.model")
        val manufacturer =
            SystemPropertiesProxy.get(CoreCenter.context, "ro.product.vendor.manufacturer")
        val osVersion =
            SystemPropertiesProxy.get(CoreCenter.context, "ro.product.build.version.release")//android端的系统版本号
        val oaid = getOaid(CoreCenter.context)


        fun onTecentExposureOrClick(
            eventId: Int,
            locationId: Int,
            type: Int,
            idList: String,
            status: Int,
            sence: Int,
            sourceSence: Int
        ) {
            if (eventId == TENCENT_EVENT_EXPOSURE) {
                // For example, eventId 1, locationId 3, idList "a", sence 5 and sourceSence 0 give
                // the key "1|3|a|5|0".
                val key =
                    eventId.toString() + "|" + locationId.toString() + "|" + idList + "|" + sence.toString() + "|" + sourceSence
                // A second exposure with the same key is logged and dropped before any event is
                // built.
                if (mTencentKeySet.contains(key)) {
                    Log.d(TAG, "discard already report $key")
                    return
                } else {
                    mTencentKeySet.add(key)
                }
            }
            // The arguments are passed by position, and locationId comes before type and eventId
            // here. This order must match the TencentModelEvent constructor.
            val event = TencentModelEvent(
                locationId,
                type,
                eventId,
                idList,
                status,
                phoneModel,
                manufacturer,
                osVersion,
                oaid,
                sence,
                sourceSence
            )
            uploadEvent(event)
        }

        /**
         * Unlike exposures, these events are never checked against the key set, so every call
         * uploads.
         */
        fun onDownloadOrUpdateStateEvent(
            eventId: Int,
            locationId: Int,
            type: Int,
            idList: String,
            status: Int,
            sence: Int,
            sourceSence: Int
        ) {
            val event = TencentModelEvent(
                locationId,
                type,
                eventId,
                idList,
                status,
                phoneModel,
                manufacturer,
                osVersion,
                oaid,
                sence,
                sourceSence
            )
            uploadEvent(event)
        }

        private fun uploadEvent(tencentEvent: TencentModelEvent) {
            Log.i(TAG, "uploadEvent: event = $tencentEvent")
            // Events raised while offline are not queued; they are lost after this log line.
            if (NetworkUtils.isConnected()) {
                launchSilent {
                    // If loading the profile fails, the token is null, and it is sent as an empty
                    // string.
                    val result = CoreCenter.mediatorRepository.loadProfile()
                    val token = when (result) {
                        is Result.Success -> result.data.accessToken
                        else -> null
                    }

                    // Both outcomes are only logged; a failed report is not retried.
                    when (val result =
                        CoreCenter.agentGameRepository.tencentReport(token.orEmpty(), tencentEvent)) {
                        is Result.Success -> {
                            Log.i(TAG, "uploadEvent successful")
                        }
                        is Result.Error -> Log.i(
                            TAG,
                            "uploadEvent failed: result error: ${result.exception.message}"
                        )
                    }
                }
            } else {
                Log.i(TAG, "onDownloadOrUpdateStateEvent: network error")
            }
        }
    }

}
