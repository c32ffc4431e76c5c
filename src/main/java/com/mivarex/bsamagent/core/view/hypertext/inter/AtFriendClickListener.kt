/*
 * Callback for a tap on a mention, given the friend's nullable id.
 */
package com.mivarex.bsamagent.core.view.hypertext.inter

interface AtFriendClickListener {
    fun clickAtFriendText(unionId: String?)
}
