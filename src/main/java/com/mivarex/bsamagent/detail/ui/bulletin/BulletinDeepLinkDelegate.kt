/*
 * Renders a deep-link row in a multitype list. Every holder receives the delegate's subFrom and
 * actId, and the data-binding layout takes the item, the shared ClickAdapter, subFrom and actId.
 * onCreateViewHolder passes the fixed values once, and onBindViewHolder pushes each item through
 * bind.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.BulletinDeepLink
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemBulletinDeeplinkBinding
import com.drakeet.multitype.ItemViewBinder

class BulletinDeepLinkDelegate(val context: Context, val subFrom: String, val actId : Int?) : ItemViewBinder<BulletinDeepLink, BulletinDeepLinkDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: ItemBulletinDeeplinkBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_bulletin_deeplink,
            parent,
            false
        )
        return ViewHolder(binding,subFrom,actId)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BulletinDeepLink) {
        holder.bind(item)
    }

    class ViewHolder(private val binding: ItemBulletinDeeplinkBinding,private val subFrom: String, private val actId : Int?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: BulletinDeepLink) {
            binding.data = data
            // All rows use the one shared ClickAdapter instance, so they share its click handling.
            binding.click = ClickAdapter.sharedInstance
            binding.subFrom = subFrom
            // A null actId is bound as -1 because the binding variable needs a value.
            binding.actId = actId?:-1
            binding.executePendingBindings()
        }
    }

}
