package com.obdevex.aizo.sdk

import android.content.Context
import com.obdevex.aizo.sdk.bean.ContactInfo
import com.obdevex.aizo.watch.JlBtConnecter

/**
 * Stands in for the Jieli watch manager of the watch SDK (not served). Only what the project
 * calls: contacts go to a Jieli watch over its serial link (JlBtConnecter), one "name;number" line
 * each; without that link nothing is sent and the answer is false.
 */
class WatchManager private constructor() {
    companion object {
        private val manager by lazy { WatchManager() }

        @JvmStatic
        fun getInstance(): WatchManager = manager
    }

    suspend fun sendContact(context: Context, contactList: List<ContactInfo>): Boolean {
        if (!JlBtConnecter.isConnect()) return false
        val text = contactList.joinToString("\n") { "${it.name};${it.number}" }
        return JlBtConnecter.sendDataToDevice(text.toByteArray(Charsets.UTF_8))
    }
}
