/*
 * Serializes the map to JSON once, then runs retryQuestRequest on Ktx.runIo up to three times with
 * a one-second pause between attempts. The first non-null response is returned. A null result or
 * most exceptions lead to another attempt, while an IllegalArgumentException returns null at once.
 */
package com.obdevex.ringsdk.bloodglu

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.ringsdk.bean.GetActxaJWTToken
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import kotlinx.coroutines.delay

suspend fun retryQuest(dataMap:Map<String,Any>):GetActxaJWTToken?{
        val param=dataMap.toJsonString()
        val maxRetry=3
        for (currentRetry in 0 until maxRetry){
            try {
                val response= Ktx.runIo {
                    retryQuestRequest(param)
                }.await()
                if (response!=null){
                    logBx("response $response  retry$currentRetry")
                    return response
                }
            }catch (e:Exception){
                logBx("request error $e  maxRetry$maxRetry  currentRetry$currentRetry")
                e.printStackTrace()
                if (e is IllegalArgumentException){
                    return null
                }
            }
            delay(1000)
        }
    return null
}
