/*
 * Renders the comment sort header row in a multitype list and turns taps on its two sort buttons
 * into a sort change. Each tap writes a new sortType into the bound BulletinCommentFilter item and
 * then calls the listener with no arguments. The caller therefore reads the new order from that
 * shared item.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.BulletinCommentFilter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemBulletinCommentTitleBinding
import com.drakeet.multitype.ItemViewBinder

class BulletinCommentFilterDelegate(val context: Context,private val listener: ()->Unit) : ItemViewBinder<BulletinCommentFilter, BulletinCommentFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The view is inflated with an inflater built from the delegate's own context rather than
        // the one passed in.
        val binding: ItemBulletinCommentTitleBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_bulletin_comment_title,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BulletinCommentFilter) {
        holder.bind(item)
        // Listeners are attached again on every bind so that each one captures the item currently
        // shown. The item is changed before listener runs, so the callback already sees the new
        // sortType.
        holder.binding.rbEarliest.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                item.sortType = 4
                listener.invoke()
            }
        })
        holder.binding.rbUpToDate.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                item.sortType = 0
                listener.invoke()
            }
        })
    }


    class ViewHolder(val binding: ItemBulletinCommentTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BulletinCommentFilter) {
            binding.data = item
            // The bindings are applied right away instead of on the next frame, so a recycled row
            // never shows the previous item's state.
            binding.executePendingBindings()
        }
    }
}
