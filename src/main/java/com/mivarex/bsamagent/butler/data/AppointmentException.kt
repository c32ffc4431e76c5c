/*
 * Signals a web service failure with an optional string code alongside the message.
 */
package com.mivarex.bsamagent.butler.data

open class AppointmentException(val code:String? = null,message:String?):WebServiceException(message)
