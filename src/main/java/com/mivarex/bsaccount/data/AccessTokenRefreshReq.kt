/*
 * Request body that carries only the RefreshToken used to renew access.
 */
package com.mivarex.bsaccount.data

data class AccessTokenRefreshReq(val RefreshToken: String)
