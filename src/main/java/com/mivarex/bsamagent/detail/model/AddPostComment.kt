/*
 * Posts a new comment on a post for the signed-in user and reports the outcome through an EventBus
 * PostCommentAndReplyEvent. It loads the profile first, and without a successful profile it opens
 * login and stops. The same token and request go to one of two repositories, chosen by
 * CommonCarrier.isToolBoxUse(). On failure it also shows a toast picked from the error type.
 */
package com.mivarex.bsamagent.detail.model

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.PostCommentRequest
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.blankj.utilcode.util.ToastUtils

import org.greenrobot.eventbus.EventBus

internal suspend fun addPostComment(
    postId: Int,
    contentStr: String,
    content: String,
    imageUrl: String?,
    atUnionIds: ArrayList<String>,
    postCommentCount: Int
) {
    val sessionResult = CoreCenter.mediatorRepository.loadProfile()
     if( sessionResult !is Result.Success ) {

        MediatorLogin.get().login(CoreCenter.context, "comment")
        return
    }
    val unionId = sessionResult.data.unionId
    val accessToken = sessionResult.data.accessToken
    // unionId!! throws if the loaded profile has no unionId, which ends the call before any
    // request is sent or event is posted.
    val request = PostCommentRequest(
        postId, content, unionId!!, atUnionIds, contentStr, imageUrl
    )

    val result = if(!CommonCarrier.isToolBoxUse()) {
        // A null access token is sent as an empty string rather than stopping the call.
        CoreCenter.agentGameRepository.addPostComment(accessToken.orEmpty(), request)
    } else {
        CoreCenter.arsenalRepository.addPostComment(accessToken.orEmpty(), request)
    }

    if (result is Result.Success) {
        // The event carries the incremented count, so a post with 7 comments is reported with 8.
        EventBus.getDefault().post(
            PostCommentAndReplyEvent(true, "comment", postId, postCommentCount+1)
        )
    } else if (result is Result.Error) {
        EventBus.getDefault().post(
            PostCommentAndReplyEvent(false)
        )
        result.exception.run {
            if (this is ServerErrorException) {
                val errorCode = this.code
                // Server code "402" shows the banned message and "404" shows the comment-data tip.
                // Any other server code shows the internal-error message, while a non-server
                // exception falls through to the network-error toast.
                when (errorCode) {
                    "402" -> {
                        ToastUtils.showShort(R.string.is_banned)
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
