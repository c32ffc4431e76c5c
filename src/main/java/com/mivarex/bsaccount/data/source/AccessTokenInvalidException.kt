package com.mivarex.bsaccount.data.source

/**
 * The stored access token can no longer be used or refreshed, so the user has to log in again.
 */
class AccessTokenInvalidException
constructor(message: String? = null)
    : Exception(message)
