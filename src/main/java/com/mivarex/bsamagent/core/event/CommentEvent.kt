/*
 * Event carrying a CommentList of comments, which may be null.
 */
package com.mivarex.bsamagent.core.event

import com.mivarex.bsamagent.core.data.CommentList

data class CommentEvent(val comments: CommentList?)
