package com.mivarex.bsamagent.list

import com.mivarex.bsamagent.core.data.UnreadMessageCount

/**
 * Matches every row but the unread-message row, so a refresh that removes the matches keeps that
 * head row.
 */
object UnreadMessageFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item !is UnreadMessageCount
}
