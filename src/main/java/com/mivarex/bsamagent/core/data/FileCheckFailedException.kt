/*
 * Exception for a failed file check; its message may be null.
 */
package com.mivarex.bsamagent.core.data

open class FileCheckFailedException(message: String? = null) : Exception(message) {
}
