/*
 * Renders a comment that has a reply area as one RecyclerView row under the multitype
 * ItemViewBinder contract. onCreateViewHolder inflates the data-binding layout once per holder.
 * onBindViewHolder runs for each shown item, rewires the click handlers to that comment and calls
 * ViewHolder.bind. A mention tap may open a profile page, while reply, view-more and long-press
 * actions go to the ItemClickListener from the constructor.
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
import com.mivarex.bsamagent.detail.databinding.ItemVideoPlayCommentTextAndReplyBinding
import com.mivarex.bsamagent.detail.model.PostDetailViewModel
import com.mivarex.bsamagent.detail.ui.CommentDialogFragment
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.ItemViewBinder

class VideoPlayCommentReplyDelegate(
        val context: Context,
        val listener: CommentDialogFragment.ItemClickListener,
        val param: AnalyticsExposureClickEntity
) : ItemViewBinder<PostComment, VideoPlayCommentReplyDelegate.ViewHolder>() {

    private val TAG = "VPCRD"

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflates from parent.context rather than the supplied inflater; attachToRoot is false
        // because RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<ItemVideoPlayCommentTextAndReplyBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_video_play_comment_text_and_reply, parent, false
        )
        return ViewHolder(binding, listener, param)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PostComment) {
        // Handlers are set again on each bind, not in the holder, so a recycled row's lambdas
        // capture the comment it now shows instead of an earlier one.
        holder.binding.hyperTextView.setAtFriendClickListener(object : AtFriendClickListener {
            override fun clickAtFriendText(unionId: String?) {
                // A null atUserInfo map or an id missing from it leaves userInfo null, which sends
                // the tap to the log branch without navigating.
                val userInfo: UserInfo? = item.atUserInfo?.get(unionId)
                if (!unionId.isNullOrEmpty() && userInfo != null) {
                    if (CommonCarrier.isToolBoxUse()) {   // 工具箱盒子环境
                        //判断是否为工具箱用户
                        if (!userInfo.isArsenalUser()) {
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

        holder.binding.tvViewMore.setOnClickListener {
            listener.onViewMoreReply(item)
        }

        holder.binding.llWrite.setOnClickListener {
            val mLocation = Rect()
            // Fills mLocation with the row's visible bounds in screen coordinates for the reply
            // callback.
            holder.binding.root.getGlobalVisibleRect(mLocation)
            listener.onAddCommentReply(item.id, item.userInfo, mLocation)
        }

        holder.binding.hyperTextView.setLongClickListener(object : LongClickListener {
            override fun onLongClick() {
                listener.onCommentLongClick(item)
            }

        })

        // A long press on the image area goes to the same callback as one on the text; returning
        // true consumes the event.
        holder.binding.llImg.setOnLongClickListener {
            listener.onCommentLongClick(item)

            true
        }
    }

    class ViewHolder constructor(binding: ItemVideoPlayCommentTextAndReplyBinding, private val listener: CommentDialogFragment.ItemClickListener, private val param: AnalyticsExposureClickEntity) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemVideoPlayCommentTextAndReplyBinding

        init {
            this.binding = binding
        }

        /**
         * Each call assigns a fresh PostDetailViewModel and the result of clone on the shared
         * param, not param itself.
         */
        fun bind(postComment: PostComment) {
            binding.listener = listener
            binding.comment = postComment
            binding.model = PostDetailViewModel()
            binding.onClick = ClickAdapter.sharedInstance
            binding.param = param.clone() as AnalyticsExposureClickEntity
            // Clears child views left in the reply container by the comment this holder showed
            // before.
            binding.llReplyContainer.removeAllViews()
            binding.executePendingBindings()
        }

    }

}
