/*
 * Shows a text cell of bulletin content by inflating item_content_cell_text and writing the cell's
 * value into tvValue on each bind; it pairs with ImageContentCellViewDelegate, which treats the
 * same ContentCell type as an image.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.ContentCell
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemContentCellTextBinding
import com.drakeet.multitype.ItemViewBinder

class TextContentCellViewDelegate(val context: Context)
    : ItemViewBinder<ContentCell, TextContentCellViewDelegate.ViewHolder>() {

    class ViewHolder(val binding: ItemContentCellTextBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemContentCellTextBinding>(LayoutInflater.from(context),
                R.layout.item_content_cell_text, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ContentCell) {
        // Set directly on the view, not through a binding variable, so no executePendingBindings
        // call is needed.
        holder.binding.tvValue.text = item.value
    }
}
