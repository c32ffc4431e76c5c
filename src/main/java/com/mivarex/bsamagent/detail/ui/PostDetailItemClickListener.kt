/*
 * Handles item clicks from the post detail list for PostDetailActivity, reading and writing that
 * activity's fields such as sortType, replyFlag and replyItemBottom. A reply request runs in a
 * fixed order: analytics reports, then the comment flag check, then a profile load in a coroutine
 * that either opens the reply panel on the main thread or starts login.
 */
package com.mivarex.bsamagent.detail.ui

import android.graphics.Rect
import android.util.Log
import android.widget.FrameLayout
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.PostComment
import com.mivarex.bsamagent.core.data.ReplyItem
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers

class PostDetailItemClickListener(private val activity: PostDetailActivity) :
    PostDetailActivity.ItemClickListener {

    override fun onFilterClick() {
        Log.i(
            TAG,
            "onFilterClick: sortType = ${activity.sortType} filterInfo.sortType = ${activity.filterInfo?.getSortType()}"
        )
        // Without filter info nothing happens, and comments reload only when the chosen sort type
        // differs from the current one.
        val filterInfo = activity.filterInfo ?: return
        if (activity.sortType != filterInfo.getSortType()) {
            activity.sortType = filterInfo.getSortType()
            // sortType is updated even when offline, so tapping the same choice again later will
            // not retry the load.
            if (NetworkUtils.isConnected()) activity.initCommentData(activity.sortType)
            else ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    override fun playVideo(container: FrameLayout, url: String?, pkg: String) {
        activity.videoPlayManager?.playVideoInList(
            container, url!!, PAGE_URL, pkg, SpUtils.volumeOff()
        )
    }

    override fun onViewMoreReply(comment: PostComment) {
        val subComment = comment.replyInfo.replies
        // The next page starts after the replies already held: with 3 replies loaded, offset is 3,
        // and null or empty replies give 0.
        val offset = if (subComment.isNullOrEmpty()) 0 else subComment.size
        activity.postDetailViewModel.getPostReplyList(comment.id, offset, 5)
    }

    override fun onAddCommentReply(
        commentId: Int,
        atUserInfo: UserInfo,
        rect: Rect,
    ) {
        val postDetail = activity.postDetail ?: return
        var pageUrl = activity.param?.pageUrl ?: PAGE_URL
        BSAMAgentEventUtils.reportPostContentClick(activity.param, postDetail, pageUrl, "post_comment")
        (activity.param!!.clone() as AnalyticsExposureClickEntity).let {
            it.clickContent = "帖子评论回复"
            ArsenalEventUtils.recordContentClick(it)
        }
        // When isAllowComment is true, the disable-comment dialog is shown and the flow stops
        // before any profile load.
        if (postDetail.isAllowComment) {
            activity.showDisableCommentDialog()
            return
        }

        launchSilent {
            val profileResult =
                CoreCenter.mediatorRepository.loadProfile()
            if (profileResult is Result.Success) {
                if (!profileResult.data.unionId.isNullOrEmpty()) {
                    // Opening the panel touches views, so it runs on the main dispatcher;
                    // replyItemBottom keeps the bottom edge of the tapped item's rect.
                    launchSilent(Dispatchers.Main) {
                        activity.replyFlag = true
                        activity.replyItemBottom = rect.bottom
                        activity.showCommentReplyPanel(commentId, atUserInfo)
                    }
                } else {
                    Log.i(TAG, "miss info to write post")
                    // A profile without a unionId is logged out before login starts again with the
                    // writeReply source.
                    CoreCenter.mediatorRepository.logout(
                        activity,
                        profileResult.data
                    )
                    MediatorLogin.get().login(activity, "writeReply")
                }
            } else {
                // A failed profile load goes straight to login without logging out.
                MediatorLogin.get().login(activity, "writeReply")
            }
        }
    }

    override fun onCommentLongClick(comment: PostComment) {
        activity.showMultiActionsDialog(comment)
    }

    override fun onReplyLongClick(commentId: Int, replyItem: ReplyItem) {
        // For replies, the comment is passed as null, together with the parent comment id and
        // false.
        activity.showMultiActionsDialog(null, replyItem, commentId, false)
    }

    companion object {
        private const val TAG = "PostDetailActivity"
        private const val PAGE_URL = "/post_detail"
    }
}
