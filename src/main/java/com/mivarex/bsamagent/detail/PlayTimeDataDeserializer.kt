/*
 * Converts a Gson JsonElement into PlayTimeData by reading the Type, PkgName, StartTime and
 * EndTime fields one at a time, each falling back to a default of 0, empty string, 0 and 0 when
 * the field is absent or JSON null. Numeric fields that fail conversion are logged and keep their
 * default instead of failing the whole parse.
 */
package com.mivarex.bsamagent.detail

import android.util.Log
import com.mivarex.bsamagent.core.data.PlayTimeData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PlayTimeDataDeserializer : JsonDeserializer<PlayTimeData> {
     override fun deserialize(
         json: JsonElement?,
         typeOfT: Type?,
         context: JsonDeserializationContext?
     ): PlayTimeData {
        // Throws if Gson passes null or the element is not a JSON object; the defaults below only
        // cover missing or bad fields inside an object.
        val jsonObject = json!!.asJsonObject
        Log.i("BsWebViewFragment", "jsonObject:: $jsonObject")
        var type = 0
        if (jsonObject.has("Type")) {
            val element = jsonObject.get("Type")
            if (element != null && !element.isJsonNull) {
                try {
                    // Gson also converts numeric strings: "Type":"3" gives 3 and 3.7 truncates to
                    // 3, while "x" throws NumberFormatException, which is caught so type stays 0.
                    type = element.asInt
                } catch (e: Exception) {
                    Log.i("BsWebViewFragment", "type not integer")
                    e.printStackTrace()
                }
            }
        }

        var pkgName = ""
        val element = if (jsonObject.has("PkgName")) jsonObject.get("PkgName") else null
        if (element != null && !element.isJsonNull) {
            // Unlike the numeric fields, this conversion has no try, so a PkgName that is an
            // object or a multi-element array makes the whole deserialization throw.
            pkgName = element.asString
        }

        var startTime: Long = 0
        if (jsonObject.has("StartTime")) {
            val element = jsonObject.get("StartTime")
            if (element != null && !element.isJsonNull) {
                try {
                    // Each time stays 0 when absent; for example {"StartTime":1000} with no
                    // EndTime yields startTime 1000 and endTime 0.
                    startTime = element.asLong
                } catch (e: Exception) {
                    Log.i("BsWebViewFragment", "StartTime not Long")
                    e.printStackTrace()
                }
            }
        }
        var endTime: Long = 0
        if (jsonObject.has("EndTime")) {
            val element = jsonObject.get("EndTime")
            if (element != null && !element.isJsonNull) {
                try {
                    endTime = element.asLong
                } catch (e: Exception) {
                    Log.i("BsWebViewFragment", "EndTime not integer")
                    e.printStackTrace()
                }

            }
        }
        return PlayTimeData(type, pkgName, startTime, endTime)
    }
}
