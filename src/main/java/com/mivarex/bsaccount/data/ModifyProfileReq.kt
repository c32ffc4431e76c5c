/*
 * Profile edit request in which every field is nullable, so any of them may be left unset.
 */
package com.mivarex.bsaccount.data

data class ModifyProfileReq(val Nickname: String?, val Gender:Int?, val Birthday:Long?, val Address: String?)
