/*
 * Binds RaidersData items to the raiders_item data-binding layout. The holder passes the layout
 * the item, the adapter's subFrom and pageUrl, and the shared ClickAdapter instance, which handles
 * the tap. It then runs the bindings at once, so a recycled row shows its new item in the same
 * frame.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.RaidersData
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.RaidersItemBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * A strategy (raiders) row of a forum list, bound through raiders_item.
 */
class RaidersDelegate(val context: Context, val subFrom: String, val pageUrl: String) :
    ItemViewBinder<RaidersData, RaidersDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: RaidersItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.raiders_item, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RaidersData) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: RaidersItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RaidersData) {
            binding.data = item
            // subFrom and pageUrl are the same for every row of this delegate; only data changes
            // from item to item.
            binding.subFrom = subFrom
            binding.pageUrl = pageUrl
            binding.onClick = ClickAdapter.sharedInstance
            binding.executePendingBindings()
        }
    }
}
