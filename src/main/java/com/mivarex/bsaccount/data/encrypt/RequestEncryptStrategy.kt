/*
 * Encrypts a request body only when given three values and otherwise passes input through
 * unchanged.
 */
package com.mivarex.bsaccount.data.encrypt

import com.mivarex.deviceinfosdk.EncryptUtils

class RequestEncryptStrategy : EncryptionStrategy {

    override fun encrypt(vararg raw: String): String {
        // With fewer than three values the first is returned as is, so an empty call throws an
        // index error.
        return if (raw.size < 3) {
            raw[0]
        } else {
            EncryptUtils.getBsEncryptBody(raw[0], raw[1], raw[2])
        }
    }

    override fun encrypt(raw: String): String {
        return raw
    }
}
