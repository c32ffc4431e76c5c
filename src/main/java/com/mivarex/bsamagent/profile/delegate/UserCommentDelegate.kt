/*
 * Shows a UserComment as a list row: the holder inflates item_user_comment with data binding and,
 * on each bind, sets the comment, its author and the shared click handler on the binding.
 */
package com.mivarex.bsamagent.profile.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.UserComment
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.databinding.ItemUserCommentBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * @desc 用户评论
 */
class UserCommentDelegate constructor(
    private val context: Context
) : ItemViewBinder<UserComment, UserCommentDelegate.CommentItemViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CommentItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return CommentItemViewHolder(context = context,
            binding = DataBindingUtil.inflate(inflater, R.layout.item_user_comment, parent, false))
    }

    override fun onBindViewHolder(holder: CommentItemViewHolder, item: UserComment) {
        holder.bind(item)
    }


    inner class CommentItemViewHolder(
        private val context: Context,
        val binding: ItemUserCommentBinding
    ) : SimpleOperableViewHolder<UserComment>(binding.root) {

        override fun bind(data: UserComment) {
            binding.data = data
            // The author is bound as its own variable, so the layout can read user fields without
            // going through data.
            binding.userInfo = data.userInfo
            // One shared ClickAdapter serves every row rather than one handler per holder.
            binding.onClick = ClickAdapter.sharedInstance
            // Flushes bindings at once so a reused holder does not briefly show the old comment.
            binding.executePendingBindings()
        }
    }
}
