/*
 * An open Exception whose message may be omitted and then defaults to null.
 */
package com.mivarex.bsamagent.core.data

open class NetworkException constructor(message: String? = null): Exception(message)
