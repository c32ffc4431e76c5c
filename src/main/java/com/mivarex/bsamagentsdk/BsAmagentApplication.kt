/*
 * Runs the account SDK setup once the host application is created: fetches its configure instance,
 * names a certificate file, then initialises it.
 */
package com.mivarex.bsamagentsdk

import android.app.Application
import android.util.Log
import com.mivarex.bsaccount.sdk.BSAccountSDKConfigure
import com.mivarex.bsamagentsdk.util.ApplicationImpl

class BsAmagentApplication : ApplicationImpl {
    override fun onCreate(application: Application) {
        Log.i("BsAmagentApplication", "BsAmagentApplication onCreate")
        val builder: BSAccountSDKConfigure =
            BSAccountSDKConfigure.getInstance(application)
                .setOaIdCertFile("com.mivarex.flutter_toolbox.cert.pem")
        // init comes last, after the certificate file is set.
        builder.init()
    }
}
