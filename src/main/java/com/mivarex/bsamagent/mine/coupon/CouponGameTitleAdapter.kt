/*
 * A multitype ItemViewBinder that renders a String as a header row. onCreateViewHolder inflates
 * layout_item_coupon_header into a data binding, and onBindViewHolder casts the item and hands it
 * to the holder, which puts it in the layout's header variable.
 */
package com.mivarex.bsamagent.mine.coupon

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.databinding.LayoutItemCouponHeaderBinding
import com.drakeet.multitype.ItemViewBinder

class CouponGameTitleAdapter(val subFrom: String = "",  private val context: Activity) : ItemViewBinder<Any, CouponGameTitleAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        // The item is typed Any but must be a String. Any other type throws ClassCastException
        // here, so this binder should be registered only for String items.
        val game = item as String
        holder.bind(game)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutItemCouponHeaderBinding>(
                inflater,
                R.layout.layout_item_coupon_header,
                parent,
                false
        )
        return ViewHolder(context, binding)
    }

    inner class ViewHolder(
            private val context: Context,
            private val binding: LayoutItemCouponHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(game: String) {
            // There is no executePendingBindings call, so the new text is applied on the binding's
            // next scheduled pass rather than at once.
            binding.header = game
        }
    }
}
