/*
 * Provides a post detail list's title row to a MultiType adapter. onCreateViewHolder inflates
 * item_post_detail_title with the inflater it is given, and onBindViewHolder passes the
 * PostDetailTitle to the holder, which sets it as the layout's data.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.PostDetailTitle
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPostDetailTitleBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * The title row of a post, with its sticky and article tags.
 */
class PostContentTitleDelegate(val context: Context) :
    ItemViewBinder<PostDetailTitle, PostContentTitleDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: ItemPostDetailTitleBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_post_detail_title, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PostDetailTitle) {
        holder.bind(item)
    }

    /**
     * Declared inner, so each holder keeps a reference to its delegate.
     */
    inner class ViewHolder(private val binding: ItemPostDetailTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PostDetailTitle) {
            binding.data = item
            // Applies the binding now rather than on the next frame, so a recycled row shows the
            // new title at once.
            binding.executePendingBindings()
        }
    }
}
