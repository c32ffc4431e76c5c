/*
 * Request body whose only JSON key, SharkID, is the property name.
 */
package com.mivarex.bsaccount.data

data class InformationReq(
    val SharkID:String
)
