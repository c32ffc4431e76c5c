/*
 * Login-check reply holding one integer, come_in, with no renaming annotation on it.
 */
package com.mivarex.bsaccount.data

data class CheckLoginResp(val come_in: Int)
