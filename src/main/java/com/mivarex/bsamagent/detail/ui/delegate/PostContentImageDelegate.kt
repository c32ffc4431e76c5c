/*
 * Shows one image segment of a post (HyperEditorData) as a row. Taps on the cover image go to an
 * optional IImageClickListener together with the segment's image path.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.inter.IImageClickListener
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPostContentImageBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * With the default null listener, cover taps do nothing.
 */
class PostContentImageDelegate(private val imageClickListener: IImageClickListener? = null) : ItemViewBinder<HyperEditorData, PostContentImageDelegate.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPostContentImageBinding>(
            inflater,
            R.layout.item_post_content_image,
            parent,
            false
        )
        return ViewHolder(binding, imageClickListener)
    }

    override fun onBindViewHolder(holder: PostContentImageDelegate.ViewHolder, item: HyperEditorData) {
        holder.bind(item)
    }

   class ViewHolder(
        private val binding: ItemPostContentImageBinding,
        private val imageClickListener: IImageClickListener?
    ) : RecyclerView.ViewHolder(binding.root){
        fun bind(data: HyperEditorData){
            binding.data = data
            // The click handler is replaced on every bind, so it captures the current segment.
            binding.ivCover.setOnClickListener {
                // A null imagePath is substituted before the call, so the listener always gets a
                // non-null String.
                imageClickListener?.onImageClick (data.imagePath?:"")
            }
            binding.executePendingBindings()
        }
    }
}
