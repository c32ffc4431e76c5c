/*
 * Open base exception for data source failures, with a message that defaults to null.
 */
package com.mivarex.bsaccount.data.source

open class DataSourceException
constructor(message: String? = null)
    : Exception(message)
