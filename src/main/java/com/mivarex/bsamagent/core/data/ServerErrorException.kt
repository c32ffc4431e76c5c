/*
 * Adds an optional server error code to a WebServiceException message.
 */
package com.mivarex.bsamagent.core.data

open class ServerErrorException(
    val code: String? = null,
    message: String?
) : WebServiceException(message)
