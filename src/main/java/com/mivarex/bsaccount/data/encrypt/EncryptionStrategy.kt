/*
 * Declares string encryption with single-value and variable-argument forms.
 */
package com.mivarex.bsaccount.data.encrypt

interface EncryptionStrategy {
    fun encrypt(raw: String): String

    fun encrypt(vararg raw: String): String
}
