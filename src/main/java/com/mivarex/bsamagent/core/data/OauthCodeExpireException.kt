/*
 * An open Exception with the same shape as NetworkException, whose message defaults to null.
 */
package com.mivarex.bsamagent.core.data

open class OauthCodeExpireException constructor(message: String? = null): Exception(message)
