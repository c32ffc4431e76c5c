/*
 * Open exception for network failures, with an optional message that defaults to null.
 */
package com.mivarex.bsaccount.data.source

open class NetworkException
constructor(message: String? = null)
    : Exception(message)
