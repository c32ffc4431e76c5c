/*
 * Sends one JSON request over a plain TCP socket and suspends until the server answers, then
 * returns the answer parsed as UploadPPG. Requests go out as a 4-byte big-endian byte count
 * followed by the bytes, while answers are read with readUTF. If the server reports error code
 * AUTH_0011, the same connection is used to ask for a refresh token. That token is stored in
 * LocalSave and put into the request's jwtusertoken field, and the request is sent again. Any
 * other error code, I/O failure or parse failure cancels the continuation with that exception.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.UploadPPG
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * When refreshTokenFlag is true, the first reply that carries a "token" field is treated as a
 * refresh reply rather than as the final result.
 */
suspend fun uploadPpgRetry(
    server: String,
    port: Int,
    requestJsonString: String,
    refreshTokenFlag: Boolean
): UploadPPG {

    // The block runs straight away on the calling thread, so all the blocking socket work happens
    // on the caller's dispatcher.
    return suspendCancellableCoroutine { cancellableContinuation ->

        var refreshFlag = refreshTokenFlag
        var requestJsonStr = requestJsonString
        var socket: Socket? = null
        try {
            socket = Socket(server, port)
            // Each read blocks for at most 10 seconds. After that a SocketTimeoutException reaches
            // the outer catch and cancels the continuation.
            socket.soTimeout = 10 * 1000
            socket.keepAlive = true
            logBx("socket connect success")
            socket.use {
                val dos = DataOutputStream(socket.getOutputStream())
                val dis = DataInputStream(socket.getInputStream())
                dos.use {
                    dis.use {
                        // The prefix counts encoded bytes, not characters. For example, under
                        // UTF-8 the string "é" sends 2 as its length.
                        dos.writeInt(requestJsonStr.toByteArray().size)
                        dos.write(requestJsonStr.toByteArray())
                        dos.flush()
                        logBx("向服务器写完了数据")
                        var stopFlag = true
                        while (stopFlag) {
                            logBx("read data")
                            // readUTF expects a 2-byte length followed by modified UTF-8, so one
                            // reply can be at most 65535 bytes. A closed stream throws
                            // EOFException, which goes to the catch.
                            val responseStr = dis.readUTF()
                            logBx("response length ${responseStr.length}")
                            // An empty reply leaves stopFlag set, so the loop reads again.
                            if (responseStr.isNotEmpty()) {
                                val ele = JsonParser().parse(responseStr)
                                if (ele.isJsonObject) {
                                    // a missing or non-object "status" counts as no status
                                    val statusObject = try {
                                        ele.getAsJsonObject().getAsJsonObject("status")
                                    } catch (e: java.lang.Exception) {
                                        null
                                    }
                                    // asString throws if "token" is an object or an array, and
                                    // that exception cancels the call.
                                    val refreshToken = ele.getAsJsonObject().get("token")?.asString
                                    logBx("statusObject $statusObject   refreshToken $refreshToken")
                                    // The error path is taken only when "error_code" is present. A
                                    // status object without it falls through to the token and
                                    // result checks.
                                    if (statusObject?.get("error_code") != null) {
                                        val errorCode =
                                            statusObject["error_code"].asString
                                        val errorMessage =
                                            statusObject["message"]?.asString
                                        // Setting refreshFlag makes the next reply's token be
                                        // taken as the new token.
                                        if (errorCode == "AUTH_0011") {
                                            //token过期
                                            refreshFlag = true
                                            logBx("token过期 ->>>>>>>>>>>")
                                            // The refresh request is built from the glu model's
                                            // credentials and the stored user id. It is written on
                                            // the same socket with the same length framing.
                                            val keyMap = mutableMapOf(
                                                "cmd" to "actxgetRefreshUserToken",
                                                "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                                "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                                "key" to BleBloodGluDataUtil.gluModel.authKey,
                                                "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                                "userID" to LocalSave.gluUserId
                                            )
                                            dos.writeInt(keyMap.toJsonString().toByteArray().size)
                                            dos.write(
                                                keyMap.toJsonString().toByteArray()
                                            )
                                            dos.flush()
                                            // Goes back to readUTF to wait for the refresh reply.
                                            continue
                                        } else {
                                            // The server message is used when present, and the
                                            // error code otherwise. The outer catch turns this
                                            // into a cancellation.
                                            throw IllegalArgumentException(
                                                errorMessage ?: errorCode
                                            )
                                        }
                                    }
                                    // A token is applied only while refreshFlag is set. With the
                                    // flag clear, a reply with a token goes to the normal parse
                                    // below.
                                    if (refreshToken != null && refreshFlag) {
                                        logBx(">>>>>>>>>>>refreshToken")
                                        LocalSave.gluToken = refreshToken
                                        refreshFlag = false
                                        // Parses the current request again so that jwtusertoken
                                        // can be replaced. requestJsonStr keeps the updated text
                                        // for any later resend.
                                        val element = JsonParser().parse(requestJsonStr)
                                        if (element.isJsonObject) {
                                            element.asJsonObject.remove("jwtusertoken")
                                            element.asJsonObject.addProperty(
                                                "jwtusertoken",
                                                refreshToken
                                            )
                                            requestJsonStr =
                                                element.asJsonObject.toJsonString()
                                            logBx("刷新token重新请求")
                                            dos.writeInt(requestJsonStr.toByteArray().size)
                                            dos.write(requestJsonStr.toByteArray())
                                            dos.flush()
                                        }
                                        // Waits for the server's reply to the resent request.
                                        continue
                                    }
                                    val gson = Gson()
                                    val temp = gson.fromJson<UploadPPG>(
                                        responseStr,
                                        object :
                                            TypeToken<UploadPPG>() {}.type
                                    )
                                    cancellableContinuation.resume(temp)
                                } else {
                                    // A reply that is not a JSON object goes straight to Gson. If
                                    // Gson cannot map it, the exception cancels the call.
                                    val gson = Gson()
                                    val temp = gson.fromJson<UploadPPG>(
                                        responseStr,
                                        object :
                                            TypeToken<UploadPPG>() {}.type
                                    )
                                    cancellableContinuation.resume(temp)
                                }
                                // Ends the loop once a result has been handed to the caller.
                                stopFlag = false
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logBx("socket error $e")
            // Cancels the continuation with the exception as its cause, so the suspended caller
            // does not resume with a value.
            cancellableContinuation.cancel(e)

        } finally {
            logBx("close socket")
            // socket is null here if the constructor threw. Otherwise this runs after use has
            // already closed the socket.
            socket?.close()
        }
    }
}
