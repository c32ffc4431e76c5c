/*
 * Renders the text-plus-image bulletin comment row in the same way as the text-only delegate,
 * differing only in inflating bulletin_comments_text_and_image, whose expressions over the bound
 * data and item variables decide what text and images appear.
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
import com.mivarex.bsamagent.detail.databinding.BulletinCommentsTextAndImageBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * 文字 + 图片
 */
class BulletinTextAndImageDelegate(val context: Context) : ItemViewBinder<ViewModelWithFlag, BulletinTextAndImageDelegate.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, item: ViewModelWithFlag) {
        // Fails with ClassCastException if commentData holds anything but a CommentList.
        holder.bind(item.commentData as CommentList,item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflates from the constructor's context, not the supplied inflater; attachToRoot stays
        // false because RecyclerView attaches item views itself.
        val binding: BulletinCommentsTextAndImageBinding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bulletin_comments_text_and_image,parent,false)
        return ViewHolder(binding)
    }

    /**
     * Nested rather than inner, so holders keep no reference to the delegate.
     */
    class ViewHolder(private val binding: BulletinCommentsTextAndImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CommentList,item:ViewModelWithFlag) {
            binding.data=data;
            binding.item=item;
            binding.executePendingBindings()
        }

    }
}
