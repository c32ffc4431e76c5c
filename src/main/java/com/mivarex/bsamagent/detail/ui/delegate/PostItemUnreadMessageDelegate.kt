/*
 * Turns an UnreadMessageCount into the unread row of a list through the multitype ItemViewBinder
 * contract. onCreateViewHolder inflates the data-binding layout once per holder, and
 * onBindViewHolder hands each item to the holder's bind, which fills in the count, the subFrom
 * variable and the click listener.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.PostItemUnreadMessageBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * The head row of a forum list with the number of unread comments and likes; a tap opens the
 * message center on its forum list.
 */
class PostItemUnreadMessageDelegate(val context: Context, val subFrom: String) :
    ItemViewBinder<UnreadMessageCount, PostItemUnreadMessageDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: PostItemUnreadMessageBinding =
            DataBindingUtil.inflate(inflater, R.layout.post_item_unread_message, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UnreadMessageCount) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: PostItemUnreadMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UnreadMessageCount) {
            binding.subFrom = subFrom
            // The number shown is the sum of both counts, e.g. 3 comments and 2 likes show "5";
            // neither count is capped here.
            binding.tvUnreadNum.text = (item.commentMessageNum + item.likeMessageNum).toString()
            // The listener is set again on every bind, replacing the one left by the holder's
            // previous item.
            binding.clUnreadBtn.setOnClickListener {
                CommonStartActivity.startMessageCenterPage(true)
            }
            // Applies the binding now instead of on the next frame, so a recycled row never shows
            // the previous item's values for a frame.
            binding.executePendingBindings()
        }
    }
}
