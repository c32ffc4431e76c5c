/*
 * Shows a list of Coupon objects in a RecyclerView, one row per coupon, each inflated from a
 * data-binding layout. The adapter reads straight from its public mutable data list, so callers
 * edit that list and then notify the adapter. onCreateViewHolder builds a ViewContentHolder around
 * a fresh binding, and onBindViewHolder hands it the coupon at that position.
 */
package com.mivarex.bsamagent.mine.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.databinding.LayoutCouponAvailableItemBinding

/**
 * 可用优惠券
 */
class AvailableCouponAdapter(var context: Context?, var data: MutableList<Coupon>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding: LayoutCouponAvailableItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_coupon_available_item, null, false
        )

        return ViewContentHolder(binding)
    }


    override fun getItemCount(): Int {
        // The count follows the live list, so edits to data appear only after the caller sends a
        // notify call.
        return data.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ViewContentHolder is ever created here, so this branch is the one that runs.
        when (holder) {
            is ViewContentHolder -> {
                holder.bind(data[position])
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position.toLong()
    }

    inner class ViewContentHolder(private val binding: LayoutCouponAvailableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Coupon) {
            binding.coupon = data
            // Applies the new coupon to the views at once instead of on the next frame, so the row
            // is measured with its real content.
            binding.executePendingBindings()
        }
    }

}
