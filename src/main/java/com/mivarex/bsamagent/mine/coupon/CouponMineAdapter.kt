/*
 * A plain RecyclerView adapter that shows at most the first two CouponMine entries. It binds each
 * one into layout_coupon_mine_item and draws the coupon name in fake bold.
 */
package com.mivarex.bsamagent.mine.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.CouponMine
import com.mivarex.bsamagent.detail.databinding.LayoutCouponMineItemBinding

import java.util.ArrayList

class CouponMineAdapter(var context: Context?, var data: ArrayList<CouponMine>) : RecyclerView.Adapter<CouponMineAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflated with a null parent, so the XML root's layout params are dropped and
        // RecyclerView applies its defaults. context must be non-null by the time the first row is
        // created.
        val binding: LayoutCouponMineItemBinding = DataBindingUtil.inflate<LayoutCouponMineItemBinding>(
                LayoutInflater.from(context),
                R.layout.layout_coupon_mine_item,
                null,
                false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val couponMine = data.get(position)
        holder.bind(couponMine, position)
    }

    // Shows at most two coupons.
    override fun getItemCount(): Int {
        // With five coupons this returns 2, so only positions 0 and 1 are ever bound, and later
        // entries in data stay hidden.
        return if (data.size > 2) 2 else data.size
    }

    inner class ViewHolder constructor(private var binding: LayoutCouponMineItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CouponMine, position: Int) {
            binding.couponMine = data
            val textPaint = binding.couponName.getPaint()
            // Fake bold thickens the strokes in the paint without needing a bold typeface. It is
            // set again on every bind.
            textPaint.isFakeBoldText = true
            // Flushes the binding right away so the row holds its values before RecyclerView
            // measures it.
            binding.executePendingBindings()
        }
    }
}
