/*
 * Sends a JSON request over a plain TCP socket and suspends until a token response arrives,
 * renewing an expired token on the same connection. Each message goes out as a four-byte length
 * followed by UTF-8 bytes, and each reply is read with readUTF inside one loop. An AUTH_0011
 * status sends a refresh command, and the token that comes back is saved to LocalSave and put into
 * the request, which is then resent. Any other reply is parsed into GetActxaJWTToken and resumes
 * the caller, while other error codes and I/O failures cancel the call.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.GetActxaJWTToken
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

suspend fun requestActxaToken(server:String, port:Int, request:String, refreshToken:Boolean, ):GetActxaJWTToken= suspendCancellableCoroutine { cancellableContinuation ->
    var socket:Socket? = null
    // This is a var because a successful refresh rewrites it with the new jwtusertoken, so the
    // resent request carries the fresh token.
    var requestJson=request
    // A token in a reply is stored and resent only while this is true, whether the caller set it
    // or an AUTH_0011 reply did.
    var tempRefreshToken=refreshToken

    try {
        socket  = Socket(server, port)
        // The 10-second read timeout makes a silent server end readUTF with an exception, which
        // the catch turns into cancellation instead of hanging the coroutine.
        socket!!.soTimeout=10*1000
        socket.keepAlive=true
        logBx("socket connect success")
        socket.use {
            DataOutputStream(socket.getOutputStream()).use { out ->
                DataInputStream(socket.getInputStream()).use { input ->

                    val requestBytes = requestJson.toByteArray(Charsets.UTF_8)
                    // The length goes out as a big-endian int before the payload, so a 20-byte
                    // request is sent as 4 length bytes plus 20 data bytes.
                    out.writeInt(requestBytes.size)
                    out.write(requestBytes)
                    out.flush()
                    logBx("向服务器写完了数据")
                    // One exchange can take several replies (expiry notice, refreshed token, final
                    // result), and only a parsed result breaks out of this loop.
                    while (true) {
                        logBx("read data")
                        // readUTF expects a two-byte length prefix and modified UTF-8, and it
                        // throws if the server closes the stream, which ends the loop through the
                        // catch.
                        val response= input.readUTF()
                        // The response carries the JWT token, so only its size is logged
                        logBx("response length "+response.length)
                        // An empty reply is skipped and the loop reads again.
                        if (response.isNotEmpty()){
                            val jsonElement=JsonParser().parse(response)
                            if (jsonElement.isJsonObject){
                                // getAsJsonObject throws when status exists but is not an object,
                                // so that case is treated as having no status.
                                val statusObject= try {
                                    jsonElement.asJsonObject.getAsJsonObject("status")
                                }catch (e:Exception){
                                    null
                                }
                                val refreshToken=jsonElement.asJsonObject["token"]?.asString
                                logBx("statusObject $statusObject   refreshToken "+(if (refreshToken != null) "***" else null))
                                if (statusObject!=null&&statusObject["error_code"]!=null){
                                    val errorCode=statusObject["error_code"].asString
                                    val message=statusObject["message"]?.asString
                                    // Only AUTH_0011 starts a refresh; every other code throws
                                    // with the server message, or with the code when there is no
                                    // message.
                                    if (errorCode=="AUTH_0011"){
                                        tempRefreshToken=true
                                        logBx("token过期 ->>>>>>>>>>>")
                                        val refreshTokenKeyMap = mutableMapOf(
                                            "cmd" to "actxgetRefreshUserToken",
                                            "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                            "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                            "key" to BleBloodGluDataUtil.gluModel.authKey,
                                            "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                            "userID" to LocalSave.gluUserId,
                                        )
                                        // The refresh command is written to the same socket, so
                                        // the renewed token arrives as the next reply this loop
                                        // reads.
                                        val refreshBytes = refreshTokenKeyMap.toJsonString().toByteArray(Charsets.UTF_8)
                                        out.writeInt(refreshBytes.size)
                                        out.write(refreshBytes)
                                        out.flush()
                                    }else{
                                        throw IllegalArgumentException( message?:errorCode)
                                    }
                                }else if (refreshToken!=null&&tempRefreshToken){
                                    logBx(">>>>>>>>>>>refreshToken")
                                    LocalSave.gluToken=refreshToken
                                    // Clearing the flag makes the retried request's reply come
                                    // back as the result, even if it carries a token, instead of
                                    // causing another resend.
                                    tempRefreshToken=false
                                    val verifyUserObject=JsonParser().parse(requestJson);
                                    if (verifyUserObject.isJsonObject){
                                        // The old jwtusertoken is replaced; if the request is not
                                        // a JSON object, nothing is resent and the loop waits for
                                        // a further reply.
                                        verifyUserObject.asJsonObject.remove("jwtusertoken")
                                        verifyUserObject.asJsonObject.addProperty("jwtusertoken",refreshToken)
                                        requestJson=verifyUserObject.asJsonObject.toJsonString()
                                        logBx("刷新token重新请求")
                                        val retryBytes = requestJson.toByteArray(Charsets.UTF_8)
                                        out.writeInt(retryBytes.size)
                                        out.write(retryBytes)
                                        out.flush()
                                    }
                                }
                                else{
                                    // With no error and no pending refresh, the whole reply is
                                    // deserialized, and break lets the use blocks close the
                                    // streams and the socket.
                                    cancellableContinuation.resume(Gson().fromJson(
                                        response,
                                        object : TypeToken<GetActxaJWTToken>() {}.type
                                    ))
                                    break
                                }
                            }else{
                                cancellableContinuation.resume(Gson().fromJson(
                                    response,
                                    object : TypeToken<GetActxaJWTToken>() {}.type
                                ))
                                break
                            }
                        }
                    }
                }
            }
        }
    }catch (e: Exception){
        logBx("socket error $e")
        // Connect errors, timeouts, parse errors and thrown error codes all cancel the suspended
        // call with that exception.
        cancellableContinuation.cancel(e)
    }finally {
        logBx("close socket")

        // Closing here also covers failures that happen before use takes over the socket; closing
        // an already closed socket has no effect.
        socket?.close()
    }

}
