/*
 * Contract for turning a request key into an encoded string.
 */
package com.mivarex.marsweb.util

interface IRequestKeyEncoder {
    fun encode(key: String): String
}
