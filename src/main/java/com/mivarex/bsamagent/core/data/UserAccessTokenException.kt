/*
 * Web service exception for user access token errors, with an optional code.
 */
package com.mivarex.bsamagent.core.data

open class UserAccessTokenException(val code: String? = null, message: String?) : WebServiceException(message)
