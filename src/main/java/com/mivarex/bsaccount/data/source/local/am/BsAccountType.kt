/*
 * Enum holding the one account type string used to store and look up these accounts.
 */
package com.mivarex.bsaccount.data.source.local.am

enum class BsAccountType constructor(
    val type: String
) {
    BLACK_SHARK_ACCOUNT_TYPE("com.mivarex.sdk")
}
