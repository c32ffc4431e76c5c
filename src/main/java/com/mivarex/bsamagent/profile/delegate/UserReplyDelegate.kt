/*
 * Shows a UserReply as a list row: the holder inflates item_user_reply with data binding and, on
 * each bind, sets the reply, its author and the shared click handler on the binding.
 */
package com.mivarex.bsamagent.profile.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.UserReply
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.databinding.ItemUserReplyBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * @desc 用户回复评论
 */
class UserReplyDelegate constructor(
    private val context: Context
) : ItemViewBinder<UserReply, UserReplyDelegate.CommentItemViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CommentItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return CommentItemViewHolder(context = context,
            binding = DataBindingUtil.inflate(inflater, R.layout.item_user_reply, parent, false))
    }

    override fun onBindViewHolder(holder: CommentItemViewHolder, item: UserReply) {
        holder.bind(item)
    }


    inner class CommentItemViewHolder(
        private val context: Context,
        private val binding: ItemUserReplyBinding
    ) : SimpleOperableViewHolder<UserReply>(binding.root) {

        override fun bind(data: UserReply) {
            binding.data = data
            // The reply's author is bound separately so the layout can use user fields directly.
            binding.userInfo = data.userInfo
            // The same shared ClickAdapter instance handles clicks for all rows.
            binding.onClick = ClickAdapter.sharedInstance
            // Flushes bindings at once so a reused holder does not briefly show the old reply.
            binding.executePendingBindings()
        }
    }
}
