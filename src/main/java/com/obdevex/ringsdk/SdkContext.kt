package com.obdevex.ringsdk

import android.app.Application

/** The application the SDK was started with (ServiceSdkCommandV2.init). */
val context: Application
    get() = ServiceSdkCommandV2.context
