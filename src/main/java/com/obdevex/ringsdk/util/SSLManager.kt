package com.obdevex.ringsdk.util

import javax.net.ssl.SSLContext

/** TLS for the SDK's servers: the platform's default trust. */
object SSLManager {
    fun getSSLContext(): SSLContext = SSLContext.getDefault()
}
