/*
 * Passes the message straight to castLayoutData as an "other_notice" layout, with no parsing or
 * checks.
 */
package com.mivarex.bsamagent.receiver

import android.content.Context

import com.mivarex.bsamagent.data.PushMessage

fun handleOtherNotice(messageItem: PushMessage, pushReceiver: PushReceiver, context: Context, messageId: String, message: PushMessage){
    pushReceiver.castLayoutData(messageItem, messageId, context, "other_notice")
}
