/*
 * A RecyclerView adapter that shows every Coupon in data, one row each. It inflates
 * layout_coupon_expired_item and assigns the coupon to the row's data-binding variable.
 */
package com.mivarex.bsamagent.mine.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.databinding.LayoutCouponExpiredItemBinding

import java.util.ArrayList

class ExpiredCouponAdapter(var context: Context?, var data: ArrayList<Coupon>) : RecyclerView.Adapter<ExpiredCouponAdapter.ViewContentHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewContentHolder {

        // A null parent means the root's XML layout params are dropped. LayoutInflater.from needs
        // context to be non-null here.
        val binding: LayoutCouponExpiredItemBinding = DataBindingUtil.inflate<LayoutCouponExpiredItemBinding>(
                LayoutInflater.from(context),
                R.layout.layout_coupon_expired_item,
                null,
                false)
        return ViewContentHolder(binding)
    }

    override fun getItemCount(): Int {
      // The size is read from data on each call, so replacing or changing the list appears only
      // after a notify call.
      return data.size
    }

    override fun onBindViewHolder(holder: ViewContentHolder, position: Int) {
        val item = data.get(position)
        holder.bind(item)
    }

    inner class ViewContentHolder constructor(private var binding: LayoutCouponExpiredItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Coupon) {
            binding.coupon = data
            // Applies the new coupon at once instead of on the next frame, so a recycled row never
            // shows the previous coupon.
            binding.executePendingBindings()
        }
    }
}
