/*
 * Renders Coupon items in a MultiType list using the received-coupon row layout. Items arrive as
 * Any and are cast to Coupon on bind. Each new holder gets the Activity passed to this binder, and
 * bind sets the coupon on the row's binding.
 */
package com.mivarex.bsamagent.mine.coupon

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.databinding.LayoutCouponReceivedItemBinding
import com.drakeet.multitype.ItemViewBinder

class CouponGameContentAdapter(val subFrom: String = "", private val context: Activity) :
    ItemViewBinder<Any, CouponGameContentAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        // The cast throws ClassCastException if an item that is not a Coupon is routed to this
        // binder.
        holder.bind(item as Coupon)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(
            context,
            DataBindingUtil.inflate(
                inflater, R.layout.layout_coupon_received_item,
                parent, false
            )
        )

    inner class ViewHolder(private val context: Context, private val binding: LayoutCouponReceivedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(game: Coupon) {
            // With no executePendingBindings call, the views take the coupon on the binding's next
            // scheduled pass rather than immediately.
            binding.coupon = game
        }
    }
}
