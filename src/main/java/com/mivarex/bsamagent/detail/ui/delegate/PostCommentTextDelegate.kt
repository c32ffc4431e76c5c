/*
 * Binds a text-only PostComment row in a post's detail list. onCreateViewHolder inflates the
 * data-binding layout and hands the holder the activity listener and the analytics param.
 * onBindViewHolder wires up @-mention taps, the reply button and long presses. The holder then
 * pushes the listener, the comment, a view model, a click adapter and a cloned param into the
 * layout.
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
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.hypertext.inter.AtFriendClickListener
import com.mivarex.bsamagent.core.view.hypertext.inter.LongClickListener
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPostCommentTextOnlyBinding
import com.mivarex.bsamagent.detail.model.PostDetailViewModel
import com.mivarex.bsamagent.detail.ui.PostDetailActivity
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.ItemViewBinder

class PostCommentTextDelegate(val context: Context, val listener: PostDetailActivity.ItemClickListener, val param: AnalyticsExposureClickEntity) : ItemViewBinder<PostComment, PostCommentTextDelegate.ViewHolder>() {
    private val TAG = "PDA_PCTD"

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: ItemPostCommentTextOnlyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_post_comment_text_only, parent, false)
        return ViewHolder(binding, listener, param)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PostComment) {

        holder.binding.hyperTextView.setAtFriendClickListener(object : AtFriendClickListener {
            override fun clickAtFriendText(s: String?) {
                // The tapped mention text is the key into the comment's atUserInfo map; the
                // profile opens only when the text is non-empty and a user is found, and otherwise
                // the tap is just logged.
                val userInfo = s?.let { item.atUserInfo?.get(it) }
                if (!s.isNullOrEmpty() && userInfo != null) {
                    // When CommonCarrier.isToolBoxUse() is true and the user's isArsenalUser() is
                    // false, a toast is shown and the profile page is not opened.
                    if (CommonCarrier.isToolBoxUse() && !userInfo.isArsenalUser()) {
                        ToastUtils.showShort(R.string.user_info_disabled_view)
                        return
                    }
                    CommonStartActivity.startProfilePage(s, "/post_detail")
                } else {
                    Log.i(TAG, "unable to verify at user info")
                }
            }

        })
        holder.bind(item)
        holder.binding.llWrite.setOnClickListener {
            // The row's visible bounds in window coordinates are sent to onAddCommentReply
            // together with the comment id and its author.
            val location = Rect()
            holder.binding.root.getGlobalVisibleRect(location)
            listener.onAddCommentReply(item.id, item.userInfo, location)
        }
        holder.binding.hyperTextView.setLongClickListener(object : LongClickListener {
            override fun onLongClick() {
                listener.onCommentLongClick(item)
            }
        })

        // Returning true consumes the long press so that no click follows it; long presses on the
        // text and on the image both go to onCommentLongClick.
        holder.binding.llImg.setOnLongClickListener {
            listener.onCommentLongClick(item)
            true
        }
    }

    class ViewHolder(val binding: ItemPostCommentTextOnlyBinding, private val listener: PostDetailActivity.ItemClickListener, private val param: AnalyticsExposureClickEntity) : RecyclerView.ViewHolder(binding.root) {
        fun bind(postComment: PostComment) {
            binding.listener = listener
            binding.comment = postComment
            // A new PostDetailViewModel is created on each bind rather than shared between rows.
            binding.model = PostDetailViewModel()
            binding.onClick = ClickAdapter.sharedInstance
            // Each bind receives param.clone() instead of the single param object held by the
            // delegate.
            binding.param = param.clone() as AnalyticsExposureClickEntity
            binding.executePendingBindings()
        }
    }
}
