/*
 * Exception type for web service failures, whose message defaults to null.
 */
package com.mivarex.bsamagent.core.data

open class WebServiceException constructor(message: String? = null) : Exception(message)
