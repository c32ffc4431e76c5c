/*
 * Renders the bulletin comment row that combines text, a reply and images by inflating
 * bulletin_comments_text_and_reply_and_img; the binder only casts and forwards, and the layout's
 * expressions over the data and item variables decide what each part shows.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.view.textview.ViewModelWithFlag
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.BulletinCommentsTextAndReplyAndImgBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * 文字 + 回复+图片
 */
class BulletinTextAndReplyAndImgDelegate(val context: Context) : ItemViewBinder<ViewModelWithFlag, BulletinTextAndReplyAndImgDelegate.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, item: ViewModelWithFlag) {
        // An item whose commentData is not a CommentList makes this cast throw and stops the bind.
        holder.bind(item.commentData as CommentList,item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: BulletinCommentsTextAndReplyAndImgBinding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bulletin_comments_text_and_reply_and_img,parent,false)
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: BulletinCommentsTextAndReplyAndImgBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CommentList,item:ViewModelWithFlag) {
            binding.data=data;
            binding.item=item;
            // Flushes both variables at once, so the row is measured with this comment's content
            // rather than whatever the recycled view held.
            binding.executePendingBindings()
        }

    }
}
