/*
 * Sends a JSON request over a TCP socket as a length-prefixed frame and suspends until a reply can
 * be decoded into T. Replies are read in a loop. An error status other than the expiry code fails
 * the request. The expiry code sends a refresh-token request and sets refreshTokenFlag. A later
 * reply carrying "token" while that flag is set stores the token, rewrites jwtusertoken in
 * requestJsonString and resends the request. Both Ref holders are shared with the caller, so they
 * keep the rewritten request and the flag state afterwards.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The holders are mutable so token-refresh changes reach the caller; T is reified so the TypeToken
 * below captures the real target type.
 */
internal inline suspend fun <reified T> request(server: String, port: Int, requestJsonString: Ref.ObjectRef<String>, refreshTokenFlag: Ref.BooleanRef): T {
    return suspendCancellableCoroutine {

        try {
            // use closes the socket whether the block ends by resuming, breaking or throwing; a
            // read blocked beyond the 10 second timeout throws SocketTimeoutException, which the
            // outer catch handles.
            Socket(server, port).use { client ->
                //设置读取超时
                client.soTimeout = 10000
                //保持连接
                client.keepAlive = true
                logBx("socket connect success")
                // Each request frame is writeInt's 4-byte big-endian length followed by the bytes,
                // and the length counts UTF-8 bytes, not characters: "é" gives length 2.
                val output = DataOutputStream(client.getOutputStream())
                val input = DataInputStream(client.getInputStream())

                //先写数据长度
                output.writeInt(requestJsonString.element!!.toByteArray().size)
                //再写内容
                output.write(requestJsonString.element!!.toByteArray())
                output.flush() //必须要加这一句
                logBx("向服务器写完了数据")
                // Each pass reads one reply; after sending a follow-up request, continue waits on
                // the same connection, and the loop ends only by resuming or by an exception.
                loop@ while (true) {
                    logBx("read data")
                    // readUTF expects a 2-byte length prefix and modified UTF-8, so replies are
                    // framed differently from requests.
                    val dataString = input.readUTF()
                    logBx("response length ${dataString.length}")
                    // An empty reply is skipped and the next one is read.
                    if (dataString.isNotEmpty() && dataString.isNotEmpty()) {
                        val jsonElement = JsonParser().parse(dataString)
                        if (jsonElement.isJsonObject) {
                            // Guarded because getAsJsonObject throws when "status" exists but is
                            // not an object; null then lets the reply be treated as data.
                            var statusObject: JsonObject? = null
                            try {
                                statusObject = jsonElement.asJsonObject.getAsJsonObject("status")
                            } catch (ignore: java.lang.Exception) {
                            }
                            val refreshToken = jsonElement.asJsonObject["token"]?.asString
                            logBx("statusObject $statusObject   refreshToken ${if (refreshToken != null) "***" else null}")
                            // A status without error_code is not an error and falls through to
                            // token and data handling.
                            if (statusObject != null && statusObject["error_code"] != null) {
                                val errorCode = statusObject["error_code"].asString
                                val errorToastMsg = statusObject["message"]?.asString
                                if (errorCode != "AUTH_0011") {
                                    // The message is preferred over the raw code as exception
                                    // text.
                                    throw IllegalArgumentException(errorToastMsg ?: errorCode)
                                } else {
                                    //表示token过期
                                    refreshTokenFlag.element = true
                                    logBx("token过期 ->>>>>>>>>>>")
                                    // Built from the stored model credentials and user id; its
                                    // reply is handled by the next loop pass.
                                    val jsonRequest: MutableMap<String, Any?> = mutableMapOf<String, Any?>("cmd" to "actxgetRefreshUserToken",
                                            "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                            "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                            "key" to BleBloodGluDataUtil.gluModel.authKey,
                                            "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                            "userID" to LocalSave.gluUserId)
                                    val requestString = jsonRequest.toJsonString()

                                    output.writeInt(requestString.toByteArray().size)
                                    output.write(requestString.toByteArray())
                                    output.flush() //必须要加这一句
                                    continue@loop
                                }
                            }
                            // A token counts as a refresh only after an expiry reply; otherwise
                            // the reply is decoded as T.
                            if (refreshToken != null && refreshTokenFlag.element) {
                                logBx(">>>>>>>>>>>refreshToken")
                                LocalSave.gluToken = refreshToken
                                refreshTokenFlag.element = false
                                // Example: {"cmd":"a","jwtusertoken":"old"} with token "new"
                                // becomes {"cmd":"a","jwtusertoken":"new"}, stored back in the
                                // caller's holder before resending.
                                val requestElement = JsonParser().parse(requestJsonString.element!!)
                                if (requestElement.isJsonObject) {
                                    requestElement.asJsonObject.remove("jwtusertoken")
                                    requestElement.asJsonObject.addProperty("jwtusertoken", refreshToken)
                                    requestJsonString.element = requestElement.asJsonObject.toJsonString()
                                    logBx("刷新token重新请求")
                                    output.writeInt(requestJsonString.element!!.toByteArray().size)
                                    output.write(requestJsonString.element!!.toByteArray())
                                    output.flush()
                                }
                                // When the stored request is not a JSON object nothing is resent,
                                // yet the loop still waits for another reply.
                                continue@loop
                            }
                        }
                        // Any non-error reply lands here, arrays included; the anonymous TypeToken
                        // subclass keeps T's generic arguments, such as List<Foo>.
                        val T = Gson().fromJson<T>(dataString, object : TypeToken<T>() {}.type)
                        it.resume(T)
                        break@loop
                    }
                }
            }
        } catch (e: Exception) {
            logBx("socket error $e")
            // Any failure, including a timeout or an error status, ends the request by cancelling
            // the continuation with that exception.
            it.cancel(e)
        } finally {
            // Runs after use has already closed the socket.
            logBx("close socket")
        }
    }
}
