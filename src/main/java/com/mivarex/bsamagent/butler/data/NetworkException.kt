/*
 * Plain open Exception with an optional message, outside the WebServiceException hierarchy.
 */
package com.mivarex.bsamagent.butler.data

open class NetworkException (message:String? = null):Exception(message)
