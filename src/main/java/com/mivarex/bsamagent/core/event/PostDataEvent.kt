/*
 * Data class for post events with a required status; postLikeCount defaults to -1 rather than zero
 * when unset.
 */
package com.mivarex.bsamagent.core.event

data class PostDataEvent(
    val type: Int = 0,
    val status: Boolean,
    val postId: Int = 0,
    val postLikeCount: Int = -1
) {
    companion object {
        /**
         * Type code for likes; the type field itself defaults to 0, not this value.
         */
        const val POST_DATA_EVENT_LIKE = 1
    }
}
