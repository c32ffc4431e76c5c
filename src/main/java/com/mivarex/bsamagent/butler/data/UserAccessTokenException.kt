/*
 * WebServiceException that also carries an optional string error code.
 */
package com.mivarex.bsamagent.butler.data

open class UserAccessTokenException(val code: String? = null, message: String?) : WebServiceException(message)
