/*
 * WebServiceException subtype that carries an optional string code and a message.
 */
package com.mivarex.bsamagent.butler.data

open class DataException(val code:String? = null, message:String?):WebServiceException(message)
