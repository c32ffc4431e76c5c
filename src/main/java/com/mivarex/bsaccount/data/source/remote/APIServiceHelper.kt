/*
 * Holds the app id given to the crypto strategies and the URL lists that let requests skip
 * encryption, decryption or body revision.
 */
package com.mivarex.bsaccount.data.source.remote

object APIServiceHelper {
    const val BSAPPID = "YOUR_APP_ID"

    private val escapeEncryptList = arrayListOf(
        "/api/avatar/set/v2"
    )

    private val escapeDecryptList = arrayListOf(
        "   "
    )

    private val escapeBodyReviseList = arrayListOf(
        "/api/avatar/set/v2"
    )

    /**
     * This is a substring test, so "/api/avatar/set/v2?x=1" also matches; escapeDecrypt and
     * escapeBodyRevise follow the same rule over their own lists.
     */
    fun escapeEncrypt(url: String): Boolean {
        for (item in escapeEncryptList) {
            if (url.contains(item)) {
                return true
            }
        }
        return false
    }

    fun escapeDecrypt(url: String): Boolean {
        for (item in escapeDecryptList) {
            if (url.contains(item)) {
                return true
            }
        }
        return false
    }

    fun escapeBodyRevise(url: String): Boolean {
        for (item in escapeBodyReviseList) {
            if (url.contains(item)) {
                return true
            }
        }
        return false
    }
}
