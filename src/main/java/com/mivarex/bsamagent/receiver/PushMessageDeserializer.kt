/*
 * Turns a push-message JSON object into a PushMessage. Each known field is read on its own, with a
 * default when the field is missing or null, and for most fields also when it has the wrong type.
 * A null or non-object root is not caught, because the root is forced with !! and asJsonObject.
 */
package com.mivarex.bsamagent.receiver

import android.util.Log
import com.mivarex.bsamagent.data.PushMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class PushMessageDeserializer:JsonDeserializer<PushMessage> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PushMessage {
        val rootJson = json!!.asJsonObject

        // priority stays null when the key is absent or holds JSON null.
        var priority: String? = null
        if(rootJson.has("priority")){
            rootJson.get("priority")?.let {
                if(!it.isJsonNull){
                    priority = it.asString
                }
            }
        }

        // Defaults to 0. Gson also parses numeric strings, so "pushType":"7" yields 7, while
        // "pushType":"x" throws, is logged and leaves 0.
        var pushType = 0
        if(rootJson.has("pushType")){
            rootJson.get("pushType")?.let {
                if(!it.isJsonNull) {

                    try {
                        pushType = it.asInt
                    } catch (e: Exception) {
                        Log.i("PushReceiver", "pushType not integer")
                        e.printStackTrace()
                    }
                }
            }
        }


        // Defaults to "" when absent, null or not readable as a string. A number such as 3 reads
        // as "3", while an object or array throws and is caught.
        var actionType:String = ""
        if(rootJson.has("actionType")) {
            rootJson.get("actionType")?.let {
                if(!it.isJsonNull) {
                    try {
                        actionType = it.asString
                    } catch (e: Exception) {
                        Log.i("PushReceiver", "actionType not string")
                        e.printStackTrace()
                        actionType = ""
                    }
                }
            }
        }

        // Follows the same rules as actionType; on failure layoutType simply keeps its "" default.
        var layoutType:String = ""
        if(rootJson.has("layoutType")) {
            rootJson.get("layoutType")?.let {
                if(!it.isJsonNull) {
                    try {
                        layoutType = it.asString
                    } catch (e: Exception) {
                        Log.i("PushReceiver", "layoutType not string")
                        e.printStackTrace()
                    }
                }
            }
        }


        // Defaults to a new empty JsonObject rather than null, so PushMessage always receives an
        // object. A primitive or array here throws, is caught and yields an empty object.
        var contentData: JsonObject = JsonObject()
        if(rootJson.has("contentData")) {
            rootJson.get("contentData")?.let {
                if(!it.isJsonNull) {
                    try {
                        contentData = it.asJsonObject
                    } catch (e: Exception) {
                        Log.i("PushReceiver", "contentData not jsonObject")
                        e.printStackTrace()
                        contentData = JsonObject()
                    }
                }
            }
        }

        // Handled the same way as contentData: anything but a JSON object leaves an empty
        // JsonObject.
        var extraData: JsonObject = JsonObject()
        if(rootJson.has("extraData")) {
            rootJson.get("extraData")?.let {
                if(!it.isJsonNull) {
                    try {
                        extraData = it.asJsonObject
                    } catch (e: Exception) {
                        Log.i("PushReceiver", "extraData not jsonObject")
                        e.printStackTrace()
                        extraData = JsonObject()
                    }
                }
            }
        }

        // No field is required, so {} yields a message with empty action and layout strings, null
        // priority, two empty objects and pushType 0.
        return PushMessage(actionType,layoutType,priority,contentData,extraData,pushType)




    }
}
