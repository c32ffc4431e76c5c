/*
 * Event carrying a follow status; userId defaults to 0 when omitted.
 */
package com.mivarex.bsamagent.core.event

data class FollowUserEvent(val status: Boolean, val userId: Int = 0)
