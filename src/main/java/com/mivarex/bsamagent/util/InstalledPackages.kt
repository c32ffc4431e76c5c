package com.mivarex.bsamagent.util

import android.content.Context

/** Package names of the apps installed on the device (sent with recommendation requests). */
fun getInstalledPackages(context: Context): List<String> =
    context.packageManager.getInstalledPackages(0).map { it.packageName }
