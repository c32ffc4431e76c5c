/*
 * Renders the text-plus-reply bulletin comment row from bulletin_comments_text_and_reply, passing
 * the CommentList cast from commentData and the ViewModelWithFlag itself to the layout; what the
 * reply shows is left entirely to the layout's binding expressions.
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
import com.mivarex.bsamagent.detail.databinding.BulletinCommentsTextAndReplyBinding
import com.drakeet.multitype.ItemViewBinder

class BulletinTextAndReplyDelegate(val context: Context) : ItemViewBinder<ViewModelWithFlag, BulletinTextAndReplyDelegate.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, item: ViewModelWithFlag) {
        // Throws ClassCastException for any commentData that is not a CommentList.
        holder.bind(item.commentData as CommentList,item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: BulletinCommentsTextAndReplyBinding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bulletin_comments_text_and_reply,parent,false)
        return ViewHolder(binding)
    }
    /**
     * Declared inner, so each holder keeps a reference to this delegate and its context.
     */
    inner class ViewHolder(private var binding: BulletinCommentsTextAndReplyBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(data: CommentList, item:ViewModelWithFlag) {
            binding.item=item
            binding.data=data;
            binding.executePendingBindings()
        }

    }
}
