/*
 * Sends one JSON request over a TCP socket and suspends until a non-error reply arrives, which it
 * decodes into a RefreshToken. Each outgoing message is a four-byte length followed by the UTF-8
 * bytes, while each reply is read with readUTF. When a reply reports AUTH_0011, the loop sends a
 * token-refresh command on the same connection, raises the shared flag, then stores the returned
 * token, patches it into the request and resends that request. The caller owns both Ref holders,
 * so the patched request string and the flag state stay visible after the call returns.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.RefreshToken
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * requestJsonString is rewritten in place when a refreshed token arrives, and refreshTokenFlag
 * records that a refresh command is waiting for its answer.
 */
internal class RefreshTokenRetryRequest(
    private val server: String,
    private val port: Int,
    private val requestJsonString: Ref.ObjectRef<String>,
    private val refreshTokenFlag: Ref.BooleanRef
) {
    /**
     * Resumes at most once, with the first reply that is neither an error status nor an awaited
     * token, and cancels with the caught exception on any failure.
     */
    suspend operator fun invoke(): RefreshToken = suspendCancellableCoroutine {
        var socket: Socket? = null
        try {
            socket = Socket(server, port)
            socket.use { connected ->
                with(connected) {
                    // With a 10000 ms read timeout, readUTF throws SocketTimeoutException after
                    // ten silent seconds, which the outer catch turns into cancellation.
                    soTimeout = 10000
                    keepAlive = true
                    logBx("socket connect success")
                    DataOutputStream(getOutputStream()).use { out ->
                        DataInputStream(getInputStream()).use { input ->
                            with(out) {
                                // The length is a byte count, not a character count: a 120-byte
                                // body is sent as the bytes 00 00 00 78 and then the 120 bytes,
                                // and a multi-byte character adds more than one to the size.
                                writeInt(requestJsonString.element.toByteArray().size)
                                write(requestJsonString.element.toByteArray())
                                flush()
                            }
                            logBx("向服务器写完了数据")
                            // The loop keeps the connection open across the refresh round trip and
                            // stops only after the continuation is resumed or an exception leaves
                            // it.
                            var continueReadFlag = true
                            while (continueReadFlag) {
                                logBx("read data")
                                // readUTF expects a two-byte length prefix and modified UTF-8, so
                                // this decoding differs from the framing used for writes.
                                val response: String = input.readUTF()
                                logBx("response length ${response.length}")
                                // An empty reply is skipped and the next one is read.
                                if (response.isEmpty()) {
                                    continue
                                }
                                val jsonParser = JsonParser()
                                val responseJsonElement = jsonParser.parse(response)
                                if (responseJsonElement.isJsonObject) {
                                    // getAsJsonObject throws when status is present but not an
                                    // object, and that case is handled as having no status.
                                    val statusObject = try {
                                        responseJsonElement.asJsonObject.getAsJsonObject("status")
                                    } catch (e: Exception) {
                                        null
                                    }
                                    val refreshToken =
                                        responseJsonElement.asJsonObject["token"]?.asString
                                    // The token value is masked so it never reaches the log.
                                    logBx("statusObject $statusObject   refreshToken ${if (refreshToken != null) "***" else null}")
                                    // Any status with an error_code takes this branch, even when
                                    // the reply also carries a token.
                                    if (statusObject != null && statusObject["error_code"] != null) {
                                        val errorCode = statusObject["error_code"].asString
                                        val errorMessage = statusObject["message"]?.asString
                                        // Only an expired token (AUTH_0011) is recovered by asking for a new one
                                        if (errorCode != "AUTH_0011") {
                                            // The exception escapes to the outer catch, which
                                            // cancels the continuation with this message.
                                            throw IllegalArgumentException(
                                                errorMessage ?: errorCode
                                            )
                                        } else {
                                            // The flag is set before sending so the next reply
                                            // that carries a token is treated as the refresh
                                            // answer.
                                            refreshTokenFlag.element = true
                                            logBx("token过期 ->>>>>>>>>>>")
                                            // The refresh command is built from the current
                                            // glucose model settings and the saved user id on
                                            // every expiry.
                                            val refreshTokenRequest =
                                                mutableMapOf(
                                                    "cmd" to "actxgetRefreshUserToken",
                                                    "url" to BleBloodGluDataUtil.getGluModel()
                                                        .remoteServiceUrl,
                                                    "applicationid" to BleBloodGluDataUtil.getGluModel()
                                                        .applicationId,
                                                    "key" to BleBloodGluDataUtil.getGluModel()
                                                        .authKey,
                                                    "secret" to BleBloodGluDataUtil.getGluModel()
                                                        .authKeySecret,
                                                    "userID" to LocalSave.gluUserId
                                                )
                                            out.writeInt(refreshTokenRequest.toJsonString().toByteArray().size)
                                            out.write(refreshTokenRequest.toJsonString().toByteArray())
                                            out.flush()
                                        }
                                        // Control returns to the read loop, which waits for the
                                        // server's answer to the refresh command.
                                        continue
                                    } else {
                                        // A token is accepted as a refresh answer only while the
                                        // flag is set; otherwise the reply is the final result.
                                        if (refreshToken != null && refreshTokenFlag.element) {
                                            logBx(">>>>>>>>>>>refreshToken")
                                            // Saving the token and clearing the flag happen before
                                            // the resend, so a second expiry starts a new refresh
                                            // cycle.
                                            LocalSave.gluToken = refreshToken
                                            refreshTokenFlag.element = false
                                            val mainRequestJsonJsonParser: JsonElement =
                                                JsonParser().parse(requestJsonString.element)
                                            if (mainRequestJsonJsonParser.isJsonObject) {
                                                // Removing the field first and then adding it
                                                // replaces any old jwtusertoken and adds the field
                                                // when it was absent.
                                                mainRequestJsonJsonParser.asJsonObject.remove("jwtusertoken")
                                                mainRequestJsonJsonParser.asJsonObject.addProperty(
                                                    "jwtusertoken",
                                                    refreshToken
                                                )
                                                // The caller's request holder now carries the new
                                                // token, so a later retry reuses it.
                                                requestJsonString.element =
                                                    mainRequestJsonJsonParser.asJsonObject.toJsonString()
                                                logBx("刷新token重新请求")
                                                // The request is resent with the same
                                                // length-prefixed framing, and its reply is read by
                                                // the next loop pass.
                                                out.writeInt(requestJsonString.element.toByteArray().size)
                                                out.write(requestJsonString.element.toByteArray())
                                                out.flush()
                                            }
                                            continue
                                        }
                                        // Gson maps the whole reply onto RefreshToken, and any
                                        // field it does not find keeps Gson's default value.
                                        it.resume(
                                            Gson().fromJson<RefreshToken>(
                                                response,
                                                object : TypeToken<RefreshToken>() {}.type
                                            )
                                        )
                                        // Clearing the flag ends the loop after the single resume.
                                        continueReadFlag = false
                                    }
                                } else {
                                    // A reply that parses to a JSON value other than an object is
                                    // still handed to Gson as the result.
                                    it.resume(
                                        Gson().fromJson<RefreshToken>(
                                            response,
                                            object : TypeToken<RefreshToken>() {}.type
                                        )
                                    )
                                    continueReadFlag = false
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logBx("socket error $e")
            // Every failure ends here, including connect errors, read timeouts, malformed JSON and
            // server error codes other than AUTH_0011.
            it.cancel(e)
        } finally {
            logBx("close socket")
            // The socket is closed on every path, and stays null when the constructor itself
            // failed.
            socket?.close()
        }
    }
}
