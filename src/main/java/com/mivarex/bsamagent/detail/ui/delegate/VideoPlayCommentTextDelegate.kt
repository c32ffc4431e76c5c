/*
 * Renders a comment with no reply area as one RecyclerView row, following the reply variant's flow
 * without the view-more link and reply container. onCreateViewHolder inflates the text-only
 * data-binding layout. onBindViewHolder reattaches the mention, write and long-press handlers to
 * the current item, and ViewHolder.bind loads the binding variables.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.PostComment
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.hypertext.inter.AtFriendClickListener
import com.mivarex.bsamagent.core.view.hypertext.inter.LongClickListener
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemVideoPlayCommentTextOnlyBinding
import com.mivarex.bsamagent.detail.model.PostDetailViewModel
import com.mivarex.bsamagent.detail.ui.CommentDialogFragment
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.ItemViewBinder

class VideoPlayCommentTextDelegate(
        val context: Context,
        val listener: CommentDialogFragment.ItemClickListener,
        val param: AnalyticsExposureClickEntity
) : ItemViewBinder<PostComment, VideoPlayCommentTextDelegate.ViewHolder>() {

    private val TAG = "VPCTD"

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The passed-in inflater is unused; attachToRoot stays false so RecyclerView controls
        // adding the row.
        val binding = DataBindingUtil.inflate<ItemVideoPlayCommentTextOnlyBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_video_play_comment_text_only, parent, false
        )
        return ViewHolder(binding, listener, param)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PostComment) {
        // Set anew on every bind so a recycled holder's handler refers to the item now bound.
        holder.binding.hyperTextView.setAtFriendClickListener(object : AtFriendClickListener {
            override fun clickAtFriendText(unionId: String?) {
                // The lookup is keyed by the tapped unionId; an empty id, a null map or a missing
                // entry all end in the log branch.
                val userInfo: UserInfo? = item.atUserInfo?.get(unionId)
                if (!unionId.isNullOrEmpty() && userInfo != null) {
                    if (CommonCarrier.isToolBoxUse()) {   // 工具箱盒子环境
                        //判断是否为工具箱用户
                        if (!userInfo.isArsenalUser()) {
                            // Returning here skips startProfilePage, so in the toolbox environment
                            // a mentioned user failing isArsenalUser yields just the toast.
                            ToastUtils.showShort(R.string.user_info_disabled_view)
                            return
                        }
                    }

                    CommonStartActivity.startProfilePage(unionId, "/video_immerse")
                } else {
                    Log.i(TAG, "unable to verify at user info")
                }

            }

        })

        holder.bind(item)

        holder.binding.llWrite.setOnClickListener {
            val mLocation = Rect()
            // Captures the row's visible on-screen rectangle at tap time, so it reflects the
            // current scroll position.
            holder.binding.root.getGlobalVisibleRect(mLocation)
            listener.onAddCommentReply(item.id, item.userInfo, mLocation)
        }

        holder.binding.hyperTextView.setLongClickListener(object : LongClickListener {
            override fun onLongClick() {
                listener.onCommentLongClick(item)
            }

        })

        // Both the text and the image area report a long press through onCommentLongClick; true
        // marks the event handled.
        holder.binding.llImg.setOnLongClickListener {
            listener.onCommentLongClick(item)

            true
        }
    }

    class ViewHolder constructor(binding: ItemVideoPlayCommentTextOnlyBinding, private val listener: CommentDialogFragment.ItemClickListener, private val param: AnalyticsExposureClickEntity) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemVideoPlayCommentTextOnlyBinding

        init {
            this.binding = binding
        }

        /**
         * Gives the binding a clone of param and a new PostDetailViewModel on every bind rather
         * than sharing one across rows.
         */
        fun bind(postComment: PostComment) {
            binding.listener = listener
            binding.comment = postComment
            binding.model = PostDetailViewModel()
            binding.onClick = ClickAdapter.sharedInstance
            binding.param = param.clone() as AnalyticsExposureClickEntity
            // Evaluates the binding expressions synchronously instead of waiting for the next
            // frame.
            binding.executePendingBindings()
        }

    }

}
