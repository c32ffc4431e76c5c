/*
 * Declares string decryption with single-value and variable-argument forms.
 */
package com.mivarex.bsaccount.data.encrypt

interface DecryptionStrategy {
    fun decrypt(data: String) : String

    fun decrypt(vararg data: String) : String
}
