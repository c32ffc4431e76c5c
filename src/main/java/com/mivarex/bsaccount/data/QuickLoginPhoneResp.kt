/*
 * Quick-login phone response carrying code, phonenum and uudi as plain strings.
 */
package com.mivarex.bsaccount.data

data class QuickLoginPhoneResp(val code: String, val phonenum: String, val uudi: String)
