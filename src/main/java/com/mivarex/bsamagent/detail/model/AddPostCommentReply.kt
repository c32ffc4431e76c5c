/*
 * Posts a reply to a comment and reports the outcome through an EventBus PostCommentAndReplyEvent,
 * following the same steps as addPostComment. It needs a loaded profile for the access token, and
 * opens login and returns when there is none. The unionId in the request comes from the caller,
 * not from the profile.
 */
package com.mivarex.bsamagent.detail.model

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.PostCommentReplyRequest
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.blankj.utilcode.util.ToastUtils

import org.greenrobot.eventbus.EventBus

internal suspend fun addPostCommentReply(
    commentId: Int,
    contentStr: String,
    unionId: String
) {
    val sessionResult = CoreCenter.mediatorRepository.loadProfile()
    if( sessionResult !is Result.Success ) {
        MediatorLogin.get().login(CoreCenter.context, "comment")
        return
    }

    val accessToken = sessionResult.data.accessToken
    // Only the token is taken from the profile, so this path has no non-null assertion on the
    // profile's unionId.
    val request = PostCommentReplyRequest(commentId, contentStr, unionId)

    val result = if(!CommonCarrier.isToolBoxUse()) {
        CoreCenter.agentGameRepository.addPostCommentReply(accessToken.orEmpty(), request)
    } else {
        CoreCenter.arsenalRepository.addPostCommentReply(accessToken.orEmpty(), request)
    }

    if (result is Result.Success) {
        // The success event carries only the "reply" tag, with no post id or count, unlike the
        // comment event.
        EventBus.getDefault().post(
            PostCommentAndReplyEvent(true, "reply")
        )
    } else if (result is Result.Error) {
        EventBus.getDefault().post(
            PostCommentAndReplyEvent(false)
        )
        result.exception.run {
            if (this is ServerErrorException) {
                val errorCode = this.code
                // A "402" code uses the reply-specific banned message. "404", other server codes
                // and non-server exceptions map to the same toasts as comments.
                when (errorCode) {
                    "402" -> {
                        ToastUtils.showShort(R.string.reply_is_banned)
                    }
                    "404" -> {
                        ToastUtils.showShort(R.string.comment_data_tips)
                    }
                    else -> {
                        ToastUtils.showShort(R.string.server_internal_error)
                    }
                }
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
            }
        }
    }
}
