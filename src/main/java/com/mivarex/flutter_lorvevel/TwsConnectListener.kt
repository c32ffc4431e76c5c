/*
 * Callback contract for connection success, with a running-update flag, errors and disconnection.
 */
package com.mivarex.flutter_lorvevel

interface TwsConnectListener {
    fun onConnected(fotaRunning: Boolean)
    fun onError()
    fun onDisconnected()
}
