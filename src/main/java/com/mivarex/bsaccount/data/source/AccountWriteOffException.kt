/*
 * Exception for account write-off, carrying an optional message that defaults to null.
 */
package com.mivarex.bsaccount.data.source

class AccountWriteOffException
constructor(message: String? = null)
    : Exception(message)
