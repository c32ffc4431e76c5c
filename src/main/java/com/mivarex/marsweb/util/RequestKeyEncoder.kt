/*
 * Encodes a key as the MD5 hex digest of the key prefixed with marsweb_.
 */
package com.mivarex.marsweb.util

import com.blankj.utilcode.util.EncryptUtils

class RequestKeyEncoder : IRequestKeyEncoder {
    override fun encode(key: String): String {
        return EncryptUtils.encryptMD5ToString("marsweb_$key")
    }
}
