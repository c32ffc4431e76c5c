/*
 * Binds a String item to the layout_post_recomed_line data-binding layout. onCreateViewHolder
 * inflates the binding, and onBindViewHolder passes the string to the holder, which sets it as the
 * layout's data together with the adapter-wide immersion flag.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.LayoutPostRecomedLineBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * A text line between the recommended posts and the rest of a forum list.
 */
class PostLineAdapter(val title: String, val isImmersion: Boolean?) :
    ItemViewBinder<String, PostLineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: LayoutPostRecomedLineBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_post_recomed_line, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: LayoutPostRecomedLineBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.data = item
            // A null isImmersion counts as false, and the value is the same for every row of this
            // adapter.
            binding.isImmersion = isImmersion ?: false
            // Applies the values at once, so a recycled row shows its new text immediately.
            binding.executePendingBindings()
        }
    }
}
