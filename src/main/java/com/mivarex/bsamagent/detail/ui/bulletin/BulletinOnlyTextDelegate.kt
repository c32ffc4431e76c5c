/*
 * Renders a text-only bulletin comment row in a MultiType list: onCreateViewHolder inflates the
 * bulletin_comments_only_text data-binding layout, and onBindViewHolder casts the item's
 * commentData to CommentList and hands it, with the item itself, to the layout's data and item
 * variables.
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
import com.mivarex.bsamagent.detail.databinding.BulletinCommentsOnlyTextBinding
import com.drakeet.multitype.ItemViewBinder

class BulletinOnlyTextDelegate(val context: Context) : ItemViewBinder<ViewModelWithFlag, BulletinOnlyTextDelegate.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: ViewModelWithFlag) {
        // The unchecked cast throws ClassCastException when commentData is not a CommentList, so
        // items routed here must carry one.
        holder.bind(item.commentData as CommentList,item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: BulletinCommentsOnlyTextBinding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bulletin_comments_only_text,parent,false)
        return ViewHolder(binding)
    }
    inner class ViewHolder( private var binding: BulletinCommentsOnlyTextBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(data: CommentList, item:ViewModelWithFlag) {
            binding.item=item
            binding.data=data;
            // Applies both variables now rather than on the next frame, so a recycled row does not
            // draw the previous comment first.
            binding.executePendingBindings()
        }

    }
}
