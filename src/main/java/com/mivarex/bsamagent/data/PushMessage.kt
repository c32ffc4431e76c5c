/*
 * Carries push type strings, raw Gson JSON payloads and a numeric push type.
 */
package com.mivarex.bsamagent.data

import com.google.gson.JsonObject

data class PushMessage(
    val actionType: String,
    val layoutType: String,
    val priority: String?,
    val contentData: JsonObject,
    val extraData: JsonObject,
    val pushType: Int = 0
){
    // 判断是否为手动推送
    fun isManualPush(): Boolean {
        // The default 0 and any value other than 1 are not manual.
        return pushType == 1
    }
}
