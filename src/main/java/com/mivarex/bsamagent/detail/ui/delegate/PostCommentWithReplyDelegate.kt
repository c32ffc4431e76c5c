/*
 * Turns a PostComment into a RecyclerView row for a multitype adapter, using a data-binding layout
 * and forwarding the row's taps to the activity's ItemClickListener. onCreateViewHolder builds a
 * ViewHolder that holds the shared listener and analytics entity. onBindViewHolder first attaches
 * the mention handler, then calls bind to push the comment, listener, a new view model and a copy
 * of the analytics entity into the layout, and then wires the view-more, write and long-press
 * handlers. Every handler captures the item it was bound with.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import com.mivarex.bsamagent.detail.databinding.ItemPostCommentTextAndReplyBinding
import com.mivarex.bsamagent.detail.model.PostDetailViewModel
import com.mivarex.bsamagent.detail.ui.PostDetailActivity
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.ItemViewBinder

class PostCommentWithReplyDelegate(
    val context: Context,
    val listener: PostDetailActivity.ItemClickListener,
    val param: AnalyticsExposureClickEntity
) :
    ItemViewBinder<PostComment, PostCommentWithReplyDelegate.ViewHolder>() {
    private val TAG = "PDA_PCWRD"
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = DataBindingUtil.inflate<ItemPostCommentTextAndReplyBinding>(
            LayoutInflater.from(parent.context), R.layout.item_post_comment_text_and_reply,
            parent, false
        )
        return ViewHolder(binding, listener, param)
    }

    /**
     * Handlers are set again on every bind, so a recycled holder reports its current comment and
     * not the one it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: PostComment) {
        holder.binding.hyperTextView.setAtFriendClickListener(object : AtFriendClickListener {
            override fun clickAtFriendText(unionId: String?) {
                // A null unionId or an id missing from atUserInfo leaves userInfo null, so the tap
                // is only logged.
                val userInfo = item.atUserInfo?.get(unionId)
                if (!unionId.isNullOrEmpty() && userInfo != null) {
                    // While the toolbox mode is on, only users whose isArsenalUser() is true open
                    // a profile; the others get a toast and no navigation.
                    if (CommonCarrier.isToolBoxUse() && !userInfo.isArsenalUser()) {
                        ToastUtils.showShort(R.string.user_info_disabled_view)
                        return
                    }
                    CommonStartActivity.startProfilePage(unionId, "/post_detail")
                } else {
                    Log.i(TAG, "unable to verify at user info")
                }
            }
        })
        holder.bind(item)
        holder.binding.tvViewMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener.onViewMoreReply(item)
            }
        })
        holder.binding.llWrite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The Rect receives the row root's visible on-screen bounds and goes to
                // onAddCommentReply; the Boolean returned by getGlobalVisibleRect is ignored.
                val childView: Rect? = Rect()
                holder.binding.root.getGlobalVisibleRect(childView)
                listener.onAddCommentReply(item.id, item.userInfo, childView!!)
            }
        })
        // A long press on the text and a long press on the image container both end in
        // onCommentLongClick with the same item.
        holder.binding.hyperTextView.setLongClickListener(object : LongClickListener{
            override fun onLongClick() {
                listener.onCommentLongClick(item)
            }
        })
        holder.binding.llImg.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                listener.onCommentLongClick(item)
                // Returning true consumes the long press.
                return true
            }
        })
    }

    class ViewHolder(
        val binding: ItemPostCommentTextAndReplyBinding,
        private val listener: PostDetailActivity.ItemClickListener,
        private val param: AnalyticsExposureClickEntity
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills every binding variable that the layout reads for one comment row.
         */
        fun bind(postComment: PostComment) {
            binding.listener = listener
            binding.comment = postComment
            // Each bind gets a new PostDetailViewModel, so no view-model state carries over
            // between rows.
            binding.model = PostDetailViewModel()
            //数据绑定
            binding.onClick = ClickAdapter.sharedInstance
            // Each row gets its own copy of the analytics entity instead of sharing the delegate's
            // instance.
            binding.param = param.clone() as AnalyticsExposureClickEntity
            // Clear reply views left over from a previous bind
            binding.llReplyContainer.removeAllViews()
            // Applies the bindings now, so the row is measured with the new comment rather than on
            // the next frame.
            binding.executePendingBindings()
        }
    }
}
