/*
 * Shows an image cell of bulletin content: onCreateViewHolder inflates item_content_cell_image
 * through data binding, and onBindViewHolder hands the cell's value to loadContentImageFitWidth on
 * the ivValue view, setting no binding variables.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.ContentCell
import com.mivarex.bsamagent.core.glide.loadContentImageFitWidth
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemContentCellImageBinding
import com.drakeet.multitype.ItemViewBinder

class ImageContentCellViewDelegate(private val context: Context)
    : ItemViewBinder<ContentCell, ImageContentCellViewDelegate.ViewHolder>() {

    /**
     * The binding is public so onBindViewHolder can reach ivValue directly.
     */
    class ViewHolder(val binding: ItemContentCellImageBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemContentCellImageBinding>(LayoutInflater.from(context),
                R.layout.item_content_cell_image, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ContentCell) {
        // The same value field that TextContentCellViewDelegate shows as text is used here as the
        // image source.
        holder.binding.ivValue.loadContentImageFitWidth(item.value)
    }
}
