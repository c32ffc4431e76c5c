/*
 * Extends WebServiceException with an optional code that defaults to null, while message has no
 * default and must be passed.
 */
package com.mivarex.bsamagent.core.data

open class AppointmentException(val code: String? = null, message: String?) :
    WebServiceException(message)
