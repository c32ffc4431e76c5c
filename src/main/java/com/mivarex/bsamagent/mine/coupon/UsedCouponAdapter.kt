/*
 * Shows a list of Coupon objects as used-coupon rows through data binding, one row per list entry.
 */
package com.mivarex.bsamagent.mine.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.databinding.LayoutCouponUsedItemBinding

/**
 * The data list is read on every count and bind, so changes to it or a replacement list need a
 * notify call before they appear.
 */
class UsedCouponAdapter(var context: Context?, var data: ArrayList<Coupon>) :
    RecyclerView.Adapter<UsedCouponAdapter.ViewContentHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsedCouponAdapter.ViewContentHolder {
        // The row is inflated with no parent and not attached, because RecyclerView attaches the
        // root itself.
        val binding = DataBindingUtil.inflate<LayoutCouponUsedItemBinding>(
            LayoutInflater.from(context),
            R.layout.layout_coupon_used_item,
            null, false
        )
        return ViewContentHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: UsedCouponAdapter.ViewContentHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ViewContentHolder(private val binding:LayoutCouponUsedItemBinding):RecyclerView.ViewHolder(binding.root) {
        fun bind(data:Coupon){
            binding.coupon = data
            // The new coupon is applied at once rather than on the next frame, so a recycled row
            // doesn't briefly show the previous coupon's values.
            binding.executePendingBindings()
        }
    }
}
