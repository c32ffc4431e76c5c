/*
 * Web service exception for OAuth errors, which needs its message passed explicitly even when
 * null.
 */
package com.mivarex.bsaccount.data.source

class XiaomiOAuthHasErrorException(message: String?)
    : WebServiceException(message)
