/*
 * Shows a list of gift groups in which each row binds its group and gift count through data
 * binding and carries its own nested RecyclerView of that group's gifts. On every outer bind,
 * onBindViewHolder builds a fresh MyItemAdapter from the row's Gifts list, but only when a context
 * is available. All nested items share OnClickAdapter.sharedInstance as their click handler. The
 * last row hides its divider.
 */
package com.mivarex.bsamagent.mine.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.MineGift
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.databinding.LayoutMineUsableGiftItemBinding
import com.mivarex.bsamagent.databinding.LayoutUsableGiftItemViewBinding

class MyUsableGiftAdapter(var context: Context?, val mGift:ArrayList<MineGift>) :RecyclerView.Adapter<MyUsableGiftAdapter.ViewHolder>(){


    //创建视图
    class ViewHolder(val binding:LayoutMineUsableGiftItemBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * The count comes from onBindViewHolder as the group's Gifts size; executePendingBindings
         * applies both values immediately, so a recycled row does not briefly show the previous
         * group.
         */
        fun bind(data: MineGift, count: Int){
            binding.usableGift = data
            binding.count = count
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding : LayoutMineUsableGiftItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_mine_usable_gift_item,parent,false)
        return ViewHolder(binding)
    }

    //返回大小
    override fun getItemCount()=mGift.size

    //视图与数据的绑定
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mGift[position],mGift[position].Gifts.size)
        context?.let {
            // The row's nested list gets a new adapter on each bind; with a null context this step
            // is skipped.
            holder.binding.rvGiftItem.init(LinearLayoutManager(this.context), MyItemAdapter(it,mGift[position].Gifts),false)
        }
        // Both branches set visibility because recycled holders keep the last value, so a row that
        // was once last would otherwise stay without a divider; with 3 groups only position 2
        // hides it.
        if(position == mGift.size-1){
            holder.binding.splitLine.visibility = View.GONE
        }else{
            holder.binding.splitLine.visibility = View.VISIBLE
        }
    }

    //获取Id值
    override fun getItemId(position: Int) = position.toLong()

    /**
     * This adapter is built per outer row from one group's Gifts list and is not reused across
     * rows.
     */
    class MyItemAdapter(val context: Context,private val mMineGift : List<Gifts>) :RecyclerView.Adapter<MyUsableGiftAdapter.MyItemAdapter.ViewHolder>(){
        class ViewHolder(val binding:LayoutUsableGiftItemViewBinding) : RecyclerView.ViewHolder(binding.root){
            fun bind(data: Gifts, click: OnClickAdapter){
                binding.usableGiftItem = data
                binding.onClick = click
                binding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding : LayoutUsableGiftItemViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_usable_gift_item_view,parent,false)
            return ViewHolder(binding)
        }

        override fun getItemCount() = mMineGift.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Every item gets the same shared click handler; the item itself is passed only as
            // bound data.
            holder.bind(mMineGift[position], OnClickAdapter.sharedInstance)
        }

    }
}
