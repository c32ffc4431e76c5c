/*
 * A multitype ItemViewBinder that inflates layout_use_coupon_line for each item it is registered
 * for and writes no item data into it. Every row therefore looks the same and shows only what the
 * layout itself sets.
 */
package com.mivarex.bsamagent.mine.coupon

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.databinding.LayoutUseCouponLineBinding
import com.drakeet.multitype.ItemViewBinder

class CouponGameLineAdapter(val subFrom: String = "",  private val context: Activity) : ItemViewBinder<Any, CouponGameLineAdapter.ViewHolder>() {
    /**
     * The item is ignored and the row is left as inflated, so nothing here changes when the item
     * changes.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: Any) {

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutUseCouponLineBinding>(
                inflater,
                R.layout.layout_use_coupon_line,
                parent,
                false
        )
        // Passes the Activity given to the constructor instead of parent.context, so every holder
        // gets the host Activity.
        return ViewHolder(context, binding)
    }

    inner class ViewHolder(
            private val context: Context,
            private val binding: LayoutUseCouponLineBinding
    ) : RecyclerView.ViewHolder(binding.root) {
    }
}
