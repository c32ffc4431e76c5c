/*
 * Turns an AnalyticsExposureClickEntity into key/value pairs and reports them to
 * ArsenalAnalytics.onEvent as a page exposure, content exposure or content click event. Each
 * record method returns early on a null entity. Otherwise it builds an insertion-ordered map with
 * entity2map, drops empty values with filterEffectiveMap, and sends the filtered map under its
 * event constant. printMap has an empty body, so the message strings built for it are never
 * output.
 */
package com.mivarex.bsamagent.core.arsenal.statistics

import android.text.TextUtils
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

object ArsenalEventUtils {

    /**
     * Used only as the tag argument to printMap.
     */
    private val TAG = ArsenalEventUtils::class.java.simpleName

    fun recordPageExposure(params: AnalyticsExposureClickEntity?) {
        if (params == null) {
            return
        }
        val map = entity2map(params)
        val effectiveMap = filterEffectiveMap(map)

        printMap(TAG, "recordPageExposure map = $map")
        ArsenalAnalytics.onEvent(ARSENAL_EVENT_PAGE_EXPOSURE, effectiveMap)
    }
    
    fun recordContentExposure(params: AnalyticsExposureClickEntity?) {
        if (params == null) {
            return
        }
        val map = entity2map(params)
        val effectiveMap = filterEffectiveMap(map)
        
        printMap(TAG, "recordPageExposure map = $map")
        ArsenalAnalytics.onEvent(ARSENAL_EVENT_CONTENT_EXPOSURE, effectiveMap)
    }

    fun recordContentClick(params: AnalyticsExposureClickEntity?) {
        if (params == null) {
            return
        }
        val map = entity2map(params)
        val effectiveMap = filterEffectiveMap(map)

        printMap(TAG, "recordPageExposure map = $map")
        ArsenalAnalytics.onEvent(ARSENAL_EVENT_CONTENT_CLICK, effectiveMap)
    }

    /**
     * Writes each entity field into a LinkedHashMap, so the reported order follows these lines;
     * null values are kept here and removed by filterEffectiveMap.
     */
    fun entity2map(params: AnalyticsExposureClickEntity): MutableMap<String, Any?> {
        val map = linkedMapOf<String, Any?>()
        map[KEY_SCENARIO_TYPE] = params.scenarioType
        map[KEY_LAST_SCENARIO_TYPE] = params.lastScenarioType
        map[KEY_POS_INDEX] = params.posIndex
        map[KEY_REQ_ID] = params.reqId
        map[KEY_SUB_SCENARIO_TYPE] = params.subScenarioType
        map["collection_id"] = params.collectionId
        map["collection_name"] = params.collectionName
        map[KEY_MODULE_TYPE] = params.modelType
        map[KEY_MODULE_ID] = params.modelId
        map[KEY_MODULE_NAME] = params.modelName
        map["list_id"] = params.listId
        map[KEY_JUMP_TYPE] = params.jumpType
        map["content_id"] = params.contentId
        map[KEY_RESOURCE_ID] = params.resourceId
        map[KEY_HOST_DETAIL_PACKAGE_NAME] = params.hostDetailPackageName
        // The package name is added only when it differs from the host detail package name.
        // TextUtils.equals treats two nulls as equal, so with both "a" or both null the key is
        // left out.
        if (!TextUtils.equals(params.hostDetailPackageName, params.packageName)) {
            map[KEY_PACKAGE_NAME] = params.packageName
        }
        map[KEY_APP_NAME] = params.appName
        map[KEY_IS_SUBSCRIBE] = params.isSubscribe
        map[KEY_IS_BETA_TEST] = params.isBetaTest
        map[KEY_APP_VERSION_CODE] = params.appVersionCode
        map[KEY_APP_VERSION_NAME] = params.appVersionName
        map["file_size"] = params.fileSize
        map[KEY_PUSH_MSG_ID] = params.pushMsgId
        map[KEY_CLICK_CONTENT] = params.clickContent
        map[KEY_PAGE_NAME] = params.pageName
        map[KEY_PAGE_TYPE] = params.pageType
        map[KEY_KEY_ID] = params.keyId
        map[KEY_REQ_ID] = params.reqId
        map[KEY_WEB_URL] = params.webUrl
        return map
    }

    /**
     * Keeps an entry unless its value is null, an empty String, or an Int or Long equal to 0 or
     * -1. For example, posIndex 0 is dropped and posIndex 3 is kept. Booleans, including false,
     * pass because they are non-null. The result is a LinkedHashMap, so the input order is
     * preserved.
     */
    fun filterEffectiveMap(map:Map<String, Any?> ):HashMap<String, Any?>{
        var returnMap = linkedMapOf<String, Any?>()
        for (entry in map.entries) {
            var isValid = true
            val value = entry.value
            if (value is String) {
                // Compares by equals, so a blank string such as " " is still kept.
                isValid = ""  != entry.value
            } else if (value is Int) {
                isValid = when (value) {
                    0 -> false
                    -1 -> false
                    else -> true
                }
            } else if (value is Long) {
                isValid = when (value.toLong()) {
                    0L -> false
                    -1L -> false
                    else -> true
                }
            } else {
                // Every other type is judged only on being non-null.
                isValid = entry.value != null
            }
            if (isValid) {
                returnMap[entry.key] = entry.value
            }
        }
        return returnMap
    }

    /**
     * Does nothing with its arguments, so calling it has no effect.
     */
    private fun printMap(tag: String, msg: String) {}

}
