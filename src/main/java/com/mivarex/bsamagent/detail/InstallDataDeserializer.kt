/*
 * Turns the install payload sent by the web page into a WebInstallData with Gson. deserialize
 * starts every field at a default, reads each known key in turn and overwrites the default only
 * when the key holds a usable value. Where a key has two spellings, the first one found wins. The
 * result is built in one final constructor call, with the status fixed to APPStatus.NotGame.
 * Nothing is kept between calls.
 */
package com.mivarex.bsamagent.detail

import android.util.Log
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.data.WebInstallData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Builds [WebInstallData] from the install data sent by the web page.
 * Some keys are accepted in two spellings; missing, null or malformed values fall back to defaults.
 */
class InstallDataDeserializer : JsonDeserializer<WebInstallData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WebInstallData {
        // A null element fails here on the `!!`, and Gson's asJsonObject throws when the element
        // is not a JSON object, so only a JSON object reaches the key checks below.
        val jsonObject = json!!.asJsonObject
        // These starting values are what the result holds for any key that is absent, JSON null
        // or, for the guarded keys, unparsable. Size starts as the text "0", not an empty string.
        var versionCode = 0
        var versionName = ""
        var downUrl = ""
        var pkgName = ""
        var appPic = ""
        var appName = ""
        var md5 = ""
        var gameId = 0
        var appType = 0
        var downsources = ""
        var size = "0"
        var isSubScribe = false
        var devAppId = ""
        var h5ActType = 0
        var h5ActId =""

        // Logs the whole incoming object on every call, under the same log tag as the failure
        // messages below.
        Log.i("BsWebViewFragment","jsonObject:: $jsonObject")
        // Gson's asInt also accepts a numeric string: "12" gives 12, while "abc" throws
        // NumberFormatException. The catch turns that into 0, so a bad value does not stop the
        // rest of the payload from being read.
        if (jsonObject.has("VersionCode")) {
            val verCode: JsonElement? = jsonObject.get("VersionCode")

            if (verCode == null || verCode.isJsonNull) {
                versionCode = 0
            } else {
                try {
                    verCode.let {
                        versionCode = it.asInt
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "versionCode not integer")
                    e.printStackTrace()
                    versionCode = 0
                }

            }
        }
        // Size stays text and has no try/catch. An array or object under this key makes asString
        // throw, and that exception leaves deserialize.
        if (jsonObject.has("Size")) {
            val asSize: JsonElement? = jsonObject.get("Size")
            if (asSize != null && !asSize.isJsonNull) {
                size = asSize.asString
            }
        }
        // ApkHash is stored in the md5 field exactly as it is received.
        if (jsonObject.has("ApkHash")) {
            val asApkHash: JsonElement? = jsonObject.get("ApkHash")
            if (asApkHash != null && !asApkHash.isJsonNull) {
                md5 = asApkHash.asString
            }
        }

        // For a primitive that is not a boolean, Gson's asBoolean parses its string form, so
        // "true" gives true, while "yes" or the number 1 gives false. Only non-primitive values
        // reach the catch.
        if (jsonObject.has("IsSubscribe")) {
            val isSubscrbe: JsonElement? = jsonObject.get("IsSubscribe")
            if (isSubscrbe == null || isSubscrbe.isJsonNull ) {
                isSubScribe = false
            } else{
                try {
                    isSubscrbe.let {
                        isSubScribe = it.asBoolean
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "IsSubscribe not Boolean")
                    e.printStackTrace()
                    isSubScribe = false
                }

            }
        }

        // The lower-case key takes precedence even when it holds null: {"gameId":null,"GameId":5}
        // gives 0, because the else branch is never reached.
        if (jsonObject.has("gameId")) {
            val asGameId: JsonElement? = jsonObject.get("gameId")
            if (asGameId == null || asGameId.isJsonNull) {
                gameId = 0
            } else {
                try {
                    asGameId.let {
                        gameId = it.asInt
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "gameId not integer")
                    e.printStackTrace()
                    gameId = 0
                }
            }
        } else if (jsonObject.has("GameId")) {
            val vGameId: JsonElement? = jsonObject.get("GameId")
            if (vGameId == null || vGameId.isJsonNull) {
                gameId = 0
            } else {
                try {
                    vGameId.let {
                        gameId = it.asInt
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "gameId not integer")
                    e.printStackTrace()
                    gameId = 0
                }
            }
        }
        // The same precedence applies here: "appType" hides "AppType" whenever both keys are
        // present.
        if (jsonObject.has("appType")) {
            val vappType: JsonElement? = jsonObject.get("appType")

            if (vappType == null || vappType.isJsonNull) {
                appType = 0
            } else {
                try {
                    vappType.let {
                        appType = it.asInt
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "appType not integer")
                    e.printStackTrace()
                    appType = 0
                }

            }
        } else if (jsonObject.has("AppType")) {
            val vAappType: JsonElement? = jsonObject.get("AppType")
            if (vAappType == null || vAappType.isJsonNull) {
                appType = 0
            } else {
                try {
                    vAappType.let {
                        appType = it.asInt
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "appType not integer")
                    e.printStackTrace()
                    appType = 0
                }

            }
        }
        // This key has no try/catch, unlike DevAppId below, so a non-primitive value makes
        // asString throw out of deserialize.
        if (jsonObject.has("DownloadSource")) {
            val downFrom: JsonElement? = jsonObject.get("DownloadSource")
            if (downFrom == null || downFrom.isJsonNull) {
                downsources = ""
            } else {
                downsources = downFrom!!.asString
            }
        }

        // asString on a number primitive gives its text, so 123 becomes "123". An array or object
        // is caught and falls back to "".
        if (jsonObject.has("DevAppId")) {
            val asDevAppId: JsonElement? = jsonObject.get("DevAppId")
            if ((asDevAppId == null || asDevAppId.isJsonNull)) {
                devAppId = ""
            } else {
                try {
                    asDevAppId.let {
                        devAppId = it.asString
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "devAppId not string")
                    e.printStackTrace()
                    devAppId = ""
                }

            }
        }

        // "h5ActivityType" is checked before "H5ActivityType", and a value that is not an integer
        // becomes 0.
        if (jsonObject.has("h5ActivityType")) {
            val asActType: JsonElement? = jsonObject.get("h5ActivityType")
            if (asActType == null || asActType.isJsonNull) {
                h5ActType = 0
            } else {
                try {
                    asActType.let {
                        h5ActType = it.asInt
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "h5ActivityType not integer")
                    e.printStackTrace()
                    h5ActType = 0
                }
            }
        } else if (jsonObject.has("H5ActivityType")) {
            val asActType2: JsonElement? = jsonObject.get("H5ActivityType")
            if (asActType2 == null || asActType2.isJsonNull) {
                h5ActType = 0
            } else {
                try {
                    asActType2.let {
                        h5ActType = it.asInt
                    }
                }catch (e:Exception){
                    Log.i("BsWebViewFragment", "h5ActivityType not integer")
                    e.printStackTrace()
                    h5ActType = 0
                }
            }
        }

        // Neither spelling of the activity id has a try/catch, so only primitives or null are
        // accepted here without an exception.
        if (jsonObject.has("h5ActivityId")) {
            val asActId:JsonElement? = jsonObject.get("h5ActivityId")
            if ((asActId == null || asActId.isJsonNull)){
                h5ActId = ""
            }else{
                h5ActId = asActId!!.asString
            }
        }else if (jsonObject.has("H5ActivityId")) {
            val asActId2:JsonElement? = jsonObject.get("H5ActivityId")
            if ((asActId2 == null || asActId2.isJsonNull)){
                h5ActId = ""
            }else{
                h5ActId = asActId2!!.asString
            }
        }

        // PkgName, AppName, AppIcon and VersionName each have one spelling, and JSON null on any
        // of them gives "".
        if (jsonObject.has("PkgName")) {
            val aPkgName:JsonElement? = jsonObject.get("PkgName")
            if ((aPkgName == null || aPkgName.isJsonNull)){
                pkgName = ""
            }else{
                pkgName = aPkgName!!.asString
            }
        }
        if (jsonObject.has("AppName")) {
            val aAppName:JsonElement? = jsonObject.get("AppName")
            if (aAppName == null || aAppName.isJsonNull) {
                appName = ""
            } else {
                appName = aAppName!!.asString
            }
        }
        if (jsonObject.has("AppIcon")) {
            val aAppPath:JsonElement? = jsonObject.get("AppIcon")
            if (aAppPath == null || aAppPath.isJsonNull) {
                appPic = ""
            } else {
                appPic = aAppPath!!.asString
            }
        }

        // "DownloadURL" is checked before "DownloadUrl", so a payload that sends both keeps the
        // upper-case one.
        if (jsonObject.has("DownloadURL")) {
            val aDownUrl:JsonElement? = jsonObject.get("DownloadURL")
            if (aDownUrl == null || aDownUrl.isJsonNull) {
                downUrl = ""
            } else {
                downUrl = aDownUrl!!.asString
            }
        } else if (jsonObject.has("DownloadUrl")) {
            val aDownUrl:JsonElement? = jsonObject.get("DownloadUrl")
            if (aDownUrl == null || aDownUrl.isJsonNull) {
                downUrl = ""
            } else {
                downUrl = aDownUrl!!.asString
            }
        }
        if (jsonObject.has("VersionName")) {
            val aVerName:JsonElement? = jsonObject.get("VersionName")
            if (aVerName == null || aVerName.isJsonNull) {
                versionName = ""
            } else {
                versionName = aVerName!!.asString
            }
        }

        // The arguments are positional, so their order must match WebInstallData's constructor.
        // md5 carries the ApkHash value and appPic carries AppIcon.
        return  WebInstallData(pkgName,appName,appPic,downUrl,md5,versionName,versionCode,appType,gameId,downsources,isSubScribe,size,devAppId,h5ActType,h5ActId,APPStatus.NotGame)
    }
}
