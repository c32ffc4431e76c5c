/*
 * Event reporting whether marking messages as read succeeded.
 */
package com.mivarex.bsamagent.core.event

data class MessageMarkReadEvent(val success: Boolean)
