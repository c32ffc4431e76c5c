/*
 * Sends one JSON request to a TCP server and suspends until a final JSON reply is turned into T.
 * Every frame sent is a 4-byte big-endian length followed by UTF-8 bytes, and every reply is read
 * with readUTF. If a reply's status.error_code equals TOKEN_EXPIRED, a refresh command goes out on
 * the same connection. The next reply that carries a token is stored, written into the request's
 * jwtusertoken field, and the request is sent again. Any other error code fails the call, and the
 * whole exchange is bounded by TIMEOUT.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object SocketClient {
    const val AUTH_0007 = "AUTH_0007"
    /**
     * Compared as a string against status.error_code, the only code that triggers a token refresh
     * instead of failing.
     */
    const val TOKEN_EXPIRED = "AUTH_0011"
    /**
     * Milliseconds used three ways: the overall coroutine deadline, the connect timeout and the
     * per-read soTimeout.
     */
    const val TIMEOUT = 10000L

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend inline fun <reified T> request(json: String, server: String, port: Int): T {
        // Mutable so a refreshed token can be written into the request and the updated text
        // resent.
        var requestJsonString = json
        var refreshTokenFlag = false
        // On timeout withTimeoutOrNull yields null, which the elvis at the end turns into an
        // IOException.
        return withTimeoutOrNull(TIMEOUT) { withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<T> { continuation ->
                var socket: Socket? = null
                try {
                    socket = Socket()
                    // The socket I/O blocks a thread, so cancellation from the timeout can only
                    // stop it by closing the socket, which makes the blocked connect or read
                    // throw.
                    continuation.invokeOnCancellation { socket?.close() }
                    socket.connect(InetSocketAddress(server, port), TIMEOUT.toInt())
                    // A read that waits longer than 10000 ms throws SocketTimeoutException, which
                    // ends up in the catch below.
                    socket.soTimeout = TIMEOUT.toInt()
                    socket.keepAlive = true
                    logBx("socket connect success")
                    socket.use { _ ->
                        val socketOutput = DataOutputStream(socket.getOutputStream())
                        val socketInput = DataInputStream(socket.getInputStream())
                        socketOutput.use { outputStream ->
                            socketInput.use { inputStream ->
                                //数据写入
                                outputStream.writeInt(requestJsonString.toByteArray().size)
                                // The length written just before counts encoded bytes, not
                                // characters: 9 ASCII characters plus one 3-byte character give a
                                // prefix of 12.
                                outputStream.write(requestJsonString.toByteArray())
                                outputStream.flush()
                                logBx("向服务器写完了数据")

                                //数据读取
                                // Keeps reading until a final response has been delivered to the continuation
                                var reading = true
                                while (reading) {
                                    logBx("read data")

                                    // readUTF expects a 2-byte unsigned length and modified UTF-8,
                                    // so one reply is at most 65535 bytes. A closed stream throws
                                    // EOFException here.
                                    val res = inputStream.readUTF()
                                    logBx("response length ${res.length}")
                                    // An empty reply is skipped, and the loop blocks on the next
                                    // read, still bounded by soTimeout.
                                    if (res.isNullOrEmpty()) {
                                        continue
                                    } else {
                                        // An array or primitive result skips all status and token
                                        // handling and is deserialized directly in the outer else
                                        // branch.
                                        val elements = JsonParser().parse(res)
                                        if (elements.isJsonObject) {
                                            // If "status" exists but is not an object, the cast
                                            // throws and the reply is treated as having no status.
                                            val statusObject = try {
                                                elements.asJsonObject.getAsJsonObject("status")
                                            } catch (e: Exception) {
                                                null
                                            }
                                            val refreshToken = elements.asJsonObject["token"]?.asString
                                            logBx("statusObject $statusObject   refreshToken ${refreshToken?.let { "***" }}")
                                            val errorCode = statusObject?.get("error_code")
                                            // A present error_code makes the reply an error, even
                                            // if it also carries a token.
                                            if (errorCode != null) {
                                                val errorCodeString = errorCode.asString
                                                val message = statusObject["message"]?.asString
                                                when (errorCodeString) {
                                                    // The flag marks that the next token-bearing success
                                                    // reply answers the refresh command, not the
                                                    // original request.
                                                    TOKEN_EXPIRED -> {
                                                        refreshTokenFlag = true
                                                        logBx("token过期 ->>>>>>>>>>>")
                                                        // The credentials are read from gluModel and
                                                        // LocalSave at the moment the expiry arrives.
                                                        val getRefreshTokenCmd = mutableMapOf(
                                                            "cmd" to "actxgetRefreshUserToken",
                                                            "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                                            "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                                            "key" to BleBloodGluDataUtil.gluModel.authKey,
                                                            "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                                            "userID" to LocalSave.gluUserId
                                                        )
                                                        // Uses the same length-prefixed framing as the
                                                        // original request, and the loop then keeps reading
                                                        // for the refresh reply.
                                                        outputStream.writeInt(getRefreshTokenCmd.toJsonString().toByteArray().size)
                                                        outputStream.write(getRefreshTokenCmd.toJsonString().toByteArray())
                                                        outputStream.flush()
                                                    }
                                                    else -> {
                                                        // Thrown inside the loop and caught below, so the
                                                        // continuation is cancelled with this message or the
                                                        // bare code.
                                                        throw IllegalArgumentException(message ?: errorCodeString)
                                                    }
                                                }
                                            } else {
                                                // Without the flag set, a reply with a token counts
                                                // as the final answer and goes to the else branch.
                                                if (refreshToken != null && refreshTokenFlag) {
                                                    logBx(">>>>>>>>>>>refreshToken")
                                                    // The token is saved before the resend, so it
                                                    // persists even if the retried request then fails.
                                                    LocalSave.gluToken = refreshToken
                                                    refreshTokenFlag = false
                                                    val requestJsonElement =
                                                        JsonParser().parse(requestJsonString)
                                                    // If the original request is not a JSON object,
                                                    // nothing is resent and the loop returns to reading.
                                                    if (requestJsonElement.isJsonObject) {
                                                        requestJsonElement.asJsonObject.remove("jwtusertoken")
                                                        requestJsonElement.asJsonObject.addProperty("jwtusertoken", refreshToken)
                                                        // Keeping the rewritten text means a second expiry
                                                        // on the same connection retries with the newest
                                                        // token.
                                                        requestJsonString = requestJsonElement.asJsonObject.toJsonString()
                                                        logBx("刷新token重新请求")
                                                        outputStream.writeInt(requestJsonString.toByteArray().size)
                                                        outputStream.write(requestJsonString.toByteArray())
                                                        outputStream.flush()
                                                    }
                                                } else {
                                                    val gson = Gson()
                                                    // Resuming ends the suspension, and clearing reading
                                                    // lets the use blocks close both streams and the
                                                    // socket.
                                                    continuation.resume(
                                                        gson.fromJson<T>(
                                                            res,
                                                            object : TypeToken<T>() {}.type
                                                        )
                                                    )
                                                    reading = false
                                                }

                                            }
                                        } else {
                                            // A non-object reply is also handed to Gson, so T must
                                            // match its shape.
                                            val gson = Gson()
                                            continuation.resume(
                                                gson.fromJson<T>(
                                                    res,
                                                    object : TypeToken<T>() {}.type
                                                )
                                            )
                                            reading = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    logBx("socket error $e")
                    // After the continuation has already resumed, cancel has no effect.
                    continuation.cancel(e)
                } finally {
                    logBx("close socket")
                    // The socket may already be closed by use or by cancellation, and closing it
                    // again does nothing.
                    socket?.close()
                }
            }
        } }
            ?: throw IOException("Socket request timeout")
    }
}
