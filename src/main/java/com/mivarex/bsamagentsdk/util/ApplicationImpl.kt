/*
 * Hook for code that runs when the host application is created.
 */
package com.mivarex.bsamagentsdk.util

import android.app.Application

interface ApplicationImpl {
    fun onCreate(application: Application)
}
