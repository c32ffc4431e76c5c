/*
 * Sends a JSON request over a plain TCP socket and reads replies until one can be returned as a
 * RiskLevel. request wraps the blocking exchange in a cancellable coroutine, cancels it with any
 * thrown exception, and closes the socket in finally. When the server reports code AUTH_0011,
 * exchange asks for a refresh token using values from BleBloodGluDataUtil.gluModel and LocalSave.
 * When the token arrives, it stores it, puts it in the request's jwtusertoken and sends the
 * request again. refreshTokenFlag and requestJsonString are changed during these rounds, so an
 * instance keeps that state between calls.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.RiskLevel
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import kotlin.coroutines.resume

/**
 * While refreshTokenFlag is true, a reply with no error that carries a "token" is taken as a
 * refresh, not as the result.
 */
class RiskLevelRequest @JvmOverloads constructor(
    private val server: String,
    private val port: Int,
    private var requestJsonString: String,
    private var refreshTokenFlag: Boolean
) {

    suspend fun request(): RiskLevel {
        // The block runs on the calling thread and blocks it; exchange resumes the continuation
        // before the block returns.
        return suspendCancellableCoroutine { continuation ->
            var socket: Socket? = null
            try {
                socket = Socket(server, port)
                //异常抛出后，仍然会执行 finally 块中的方法
                exchange(socket, continuation)
            } catch (e: Exception) {
                logBx("socket error $e")
                // Any failure in connecting or exchanging cancels the coroutine with that
                // exception, including the IllegalArgumentException raised for a server error
                // code.
                continuation.cancel(e)
            } finally {
                logBx("close socket")
                socket?.close()
            }
        }
    }


    private fun exchange(socket: Socket, continuation: CancellableContinuation<RiskLevel>) {
        // A readUTF that blocks for more than 10 seconds throws SocketTimeoutException, which ends
        // in the cancel above.
        socket.soTimeout = 1000 * 10
        socket.keepAlive = true
        logBx("socket connect success")
        val dos = DataOutputStream(socket.getOutputStream())
        val dis = DataInputStream(socket.getInputStream())
        try {
            // Each frame is a 4-byte big-endian length followed by the UTF-8 bytes, so the request
            // "{}" is sent as length 2 and then its two bytes.
            dos.writeInt(requestJsonString.toByteArray().size)
            dos.write(requestJsonString.toByteArray())
            dos.flush()
            logBx("向服务器写完了数据")
            while (true) {
                logBx("read data")
                // Replies are framed differently: readUTF expects a 2-byte length and modified
                // UTF-8, which caps a reply at 65535 encoded bytes.
                val read = dis.readUTF()
                logBx("response length ${read.length}")
                if (read.isEmpty()) continue
                val addElement = JsonParser().parse(read)
                if (addElement.isJsonObject) {
                    val jsonObject: JsonObject? =
                        try {
                            // If "status" is missing this is null; if it is not an object, the
                            // cast fails and is also turned into null.
                            addElement.asJsonObject.getAsJsonObject("status")
                        } catch (e: Exception) {
                            null
                        }
                    val refreshToken: String? = addElement.asJsonObject["token"]?.asString
                    logBx("statusObject $jsonObject   refreshToken ${if (refreshToken != null) "***" else null}")
                    val errorCode = "error_code"
                    val message = "message"


                    if (jsonObject?.get(errorCode) != null) {
                        val errorCodeValue = jsonObject[errorCode].asString
                        val messageValue = jsonObject[message]?.asString
                        // The refresh command goes out on the same stream, and the loop then waits
                        // for its reply.
                        if (errorCodeValue == "AUTH_0011"){
                            refreshTokenFlag = true
                            logBx("token过期 ->>>>>>>>>>>")
                            val params = mutableMapOf<String, String>()
                            params["cmd"] = "actxgetRefreshUserToken"
                            params["url"] = BleBloodGluDataUtil.gluModel.remoteServiceUrl
                            params["applicationid"] = BleBloodGluDataUtil.gluModel.applicationId
                            params["key"] = BleBloodGluDataUtil.gluModel.authKey
                            params["secret"] = BleBloodGluDataUtil.gluModel.authKeySecret
                            params["userID"] = LocalSave.gluUserId
                            val json = params.toJsonString()
                            dos.writeInt(json.toByteArray().size)
                            dos.write(json.toByteArray())
                            dos.flush()
                        }else{
                            // The exception carries the server message if there is one and the
                            // code otherwise; it passes through the finally block to request's
                            // catch.
                            throw IllegalArgumentException(messageValue ?: errorCodeValue)
                        }
                    } else {
                        if (refreshToken != null && refreshTokenFlag) {
                            logBx(">>>>>>>>>>>refreshToken")
                            LocalSave.gluToken = refreshToken
                            refreshTokenFlag = false
                            // If the stored request is not a JSON object, nothing is sent again
                            // and the loop just reads the next reply.
                            val rep = JsonParser().parse(requestJsonString)
                            if (rep.isJsonObject) {
                                rep.asJsonObject.remove("jwtusertoken")
                                rep.asJsonObject.addProperty("jwtusertoken", refreshToken)
                                requestJsonString = rep.asJsonObject.toJsonString()
                                logBx("刷新token重新请求")
                                dos.writeInt(requestJsonString.toByteArray().size)
                                dos.write(requestJsonString.toByteArray())
                                dos.flush()
                            }
                        } else {
                            // The same reply text, including any status and token fields, is
                            // parsed into RiskLevel, and break ends the loop.
                            val resultT = Gson().fromJson<RiskLevel>(read, object : TypeToken<RiskLevel>() {}.type)
                            continuation.resume(resultT)
                            break
                        }

                    }
                } else {
                    // A reply that parses as JSON but is not an object is still handed to Gson as
                    // a RiskLevel.
                    val errorT = Gson().fromJson<RiskLevel>(read, object : TypeToken<RiskLevel>() {}.type)
                    continuation.resume(errorT)
                    break
                }
            }
        } finally {
            //主动关闭
            dis.close()
            // Closing these socket streams also closes the socket, before request's finally closes
            // it again.
            dos.close()
        }
    }


}
