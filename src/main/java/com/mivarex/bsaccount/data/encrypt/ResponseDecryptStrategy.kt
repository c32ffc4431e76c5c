/*
 * Decrypts a response body only when given three values and otherwise returns the input unchanged.
 */
package com.mivarex.bsaccount.data.encrypt

import com.mivarex.deviceinfosdk.EncryptUtils

class ResponseDecryptStrategy : DecryptionStrategy {

    override fun decrypt(vararg data: String) : String {
        // Values beyond the third are ignored, and with fewer than three only the first is
        // returned, so zero values throws.
        return if (data.size < 3) {
            data[0]
        } else {
            EncryptUtils.getBsDecryptBody(data[0], data[1], data[2])
        }
    }

    override fun decrypt(data: String) : String {
        return data
    }

}
