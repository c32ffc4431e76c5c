/*
 * Open exception for web service errors, which the OAuth error exception extends.
 */
package com.mivarex.bsaccount.data.source

open class WebServiceException
constructor(message: String? = null)
    : Exception(message)
