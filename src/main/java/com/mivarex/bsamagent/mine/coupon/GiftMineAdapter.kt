/*
 * Binds MineGiftList items into layout_gift_mine rows through data binding and shows at most two
 * rows, whatever the list size. Each row gets its item, the shared OnClickAdapter instance and the
 * same pageUrl.
 */
package com.mivarex.bsamagent.mine.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.MineGiftList
import com.mivarex.bsamagent.databinding.LayoutGiftMineBinding

class GiftMineAdapter(var context: Context?, var data: ArrayList<MineGiftList>, val pageUrl: String) : RecyclerView.Adapter<GiftMineAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutGiftMineBinding>(LayoutInflater.from(context),
                R.layout.layout_gift_mine, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], position, OnClickAdapter.sharedInstance)
    }

    override fun getItemCount(): Int {
        // Caps the count at two: a list of 5 shows 2 rows and a list of 1 shows 1, so items past
        // index 1 are never bound.
        return if (data.size > 2) {
            2
        } else {
            data.size
        }
    }

    inner class ViewHolder(private val binding: LayoutGiftMineBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: MineGiftList, position: Int, click: OnClickAdapter) {
            binding.mineGift = data
            binding.onClick = click
            binding.pageUrl = pageUrl
            val paint = binding.giftName.paint
            // Fake bold thickens the gift name while it is drawn, with no bold font needed.
            paint.isFakeBoldText = true
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous item.
            binding.executePendingBindings()
        }
    }
}
