/*
 * Holds process-wide agent state: a route source and a message ID. Their setters ignore empty
 * strings, so a blank value never clears one already set. setCalledFrom derives the route source
 * from a deeplink.
 */
package com.mivarex.bsamagent.core

import android.net.Uri

/**
 * agent environment variables & config
 */
object AgentEnv {
    /*
    * 应用来源
    */
    @get:JvmName("routeSource")
    var routeSource:String = "other"
        set(value) {
            if (value.isNotEmpty()) {
                field = value
            }
        }

    fun getRouteSource(): String = routeSource

    /*
    * 消息ID
    */
    var msg_id: String = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
            }
        }

    fun setCalledFrom(deeplink: String?) {
        if(deeplink.isNullOrEmpty()) {
            return
        }

        val uri = Uri.parse(deeplink)
        var from = uri.scheme
        val fromParameter = uri.getQueryParameter("from")
        if(!fromParameter.isNullOrEmpty()) {
            from = fromParameter
        }

        routeSource = from ?: "other"
    }
}
