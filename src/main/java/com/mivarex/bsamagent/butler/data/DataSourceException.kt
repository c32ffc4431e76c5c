/*
 * Base exception with an optional message, which both RemoteData exceptions extend.
 */
package com.mivarex.bsamagent.butler.data

open class DataSourceException (message:String? = null): Exception(message)
