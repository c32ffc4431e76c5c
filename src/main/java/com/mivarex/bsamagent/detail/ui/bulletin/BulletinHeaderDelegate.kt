/*
 * Provides the bulletin list's header row to a MultiType adapter. onCreateViewHolder inflates
 * item_bulletin_header with data binding, and onBindViewHolder hands the BulletinHeader to the
 * holder, which sets it as the layout's data.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.BulletinHeader
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemBulletinHeaderBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * The bulletin's title, provider and time at the top of the list.
 */
class BulletinHeaderDelegate(val context: Context) : ItemViewBinder<BulletinHeader, BulletinHeaderDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflates from the delegate's own context rather than the passed inflater, so the row
        // takes that context's theme.
        val binding: ItemBulletinHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_bulletin_header,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BulletinHeader) {
        holder.bind(item)
    }

    class ViewHolder(private val binding: ItemBulletinHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: BulletinHeader) {
            binding.data = data
            // Applies the new data immediately, so a recycled row never shows the previous header
            // for a frame.
            binding.executePendingBindings()
        }
    }

}
