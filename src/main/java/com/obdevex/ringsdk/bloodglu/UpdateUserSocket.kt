/*
 * Performs one request and response exchange over a raw TCP socket. The JSON request goes out as a
 * 4-byte length followed by its bytes, and replies are read until one can be returned as a
 * UserUpdate. A status error with code AUTH_0011 sends a token-refresh request on the same
 * connection. The next reply carrying a token is saved to LocalSave, written into the original
 * request and resent. Other error codes throw IllegalArgumentException, which retryUpdateUser
 * treats as final.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.UserUpdate
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket

internal fun updateUserOnce(server: String, port: Int, initialRequest: String): UserUpdate? {
    var refreshFlag = false
    var requestJson = initialRequest

    var socket: Socket? = null
    try {
        // 建立连接
        socket = Socket(server, port)
        // Each blocking read gives up after 10 seconds with a SocketTimeoutException, which is
        // rethrown to the caller.
        socket.soTimeout = 10000;
        socket.keepAlive = true
        logBx("socket connect success")

        // 发送初始请求
        val dataOutputStream = DataOutputStream(socket.getOutputStream())
        val dataInputStream = DataInputStream(socket.getInputStream())

        dataOutputStream.writeInt(requestJson.toByteArray().size)
        dataOutputStream.write(requestJson.toByteArray(charset = Charsets.UTF_8))
        dataOutputStream.flush()
        logBx("向服务器写完了数据")
        // 读取响应
        while (true) {
            logBx("read data")
            // readUTF expects a 2-byte unsigned length and then modified UTF-8, so each reply is
            // at most 65535 encoded bytes.
            var response=dataInputStream.readUTF()
            logBx("response length ${response.length}")
            // Empty replies are skipped and the loop waits for the next frame.
            if (response.isEmpty()) continue
            val jsonParser = JsonParser()
            val commonJson = jsonParser.parse(response)
            if (commonJson.isJsonObject) {
                // A missing or non-object status yields null rather than an exception.
                val statusObj = try { commonJson.asJsonObject.getAsJsonObject("status") } catch (e: Exception) { null }
                val refreshToken = commonJson.asJsonObject["token"]?.asString
                logBx("statusObject $statusObj   refreshToken ${if (refreshToken != null) "***" else null}")
                if (statusObj != null && statusObj["error_code"] != null ) {
                    val errorCode = statusObj["error_code"].asString
                    val message = statusObj["message"]?.asString

                    // Any code other than AUTH_0011 ends the exchange.
                    if (errorCode != "AUTH_0011") {
                        throw IllegalArgumentException(message ?: errorCode)
                    }

                    // refreshFlag ties this request to the reply below, so a token is only acted
                    // on after a refresh was asked for.
                    refreshFlag = true
                    logBx("token过期 ->>>>>>>>>>>")

                    // 令牌过期，重新发送请求获取刷新令牌
                    val refreshTokenMap = mutableMapOf<String, Any?>()
                    refreshTokenMap["cmd"] = "actxgetRefreshUserToken"
                    refreshTokenMap["url"] = BleBloodGluDataUtil.gluModel.remoteServiceUrl
                    refreshTokenMap["applicationid"] = BleBloodGluDataUtil.gluModel.applicationId
                    refreshTokenMap["key"] = BleBloodGluDataUtil.gluModel.authKey
                    refreshTokenMap["secret"] = BleBloodGluDataUtil.gluModel.authKeySecret
                    refreshTokenMap["userID"] = LocalSave.gluUserId
                    dataOutputStream.writeInt(refreshTokenMap.toJsonString().toByteArray().size)
                    dataOutputStream.write(refreshTokenMap.toJsonString().toByteArray(charset = Charsets.UTF_8))
                    dataOutputStream.flush()
                } else if (refreshToken != null && refreshFlag) {
                    logBx(">>>>>>>>>>>refreshToken")
                    // A token in a reply that did not follow a refresh request falls through to
                    // being parsed as a UserUpdate.
                    LocalSave.gluToken = refreshToken  // 保存新的令牌
                    refreshFlag = false

                    // 使用新的令牌重新发送之前的请求
                    val rawJson = jsonParser.parse(requestJson)
                    if (rawJson.isJsonObject) {
                        // Only the token field is replaced, and requestJson keeps the rewritten
                        // text, so a second refresh resends the latest version.
                        rawJson.asJsonObject.remove("jwtusertoken")
                        rawJson.asJsonObject.addProperty("jwtusertoken", refreshToken)
                        requestJson = rawJson.asJsonObject.toJsonString()

                        // 发送最终请求
                        logBx("刷新token重新请求")
                        dataOutputStream.writeInt(requestJson.toByteArray().size)
                        dataOutputStream.write(requestJson.toByteArray(charset = Charsets.UTF_8))
                        dataOutputStream.flush()
                    }
                } else
                {
                    // Any other object reply, including a success status, ends the loop as the
                    // result.
                    return Gson().fromJson(response, object: TypeToken<UserUpdate?>() {}.type)
                }

            }
            else{
                return Gson().fromJson(response, object: TypeToken<UserUpdate?>() {}.type)
            }
        }
    }
    catch (e: Exception) {
        logBx("socket error $e")
        // Rethrown so the caller's retry logic decides. The finally block still closes the socket.
        throw e
    }
    finally {
        logBx("close socket")
        socket?.close()
    }
}
