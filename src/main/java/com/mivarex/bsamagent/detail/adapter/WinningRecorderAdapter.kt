/*
 * Shows DrawInfo entries in a RecyclerView, one data-bound row each, with a detail section that
 * can be collapsed. Every bind starts the row collapsed, and the row's "more" button switches
 * between the expanded and collapsed states, changing its label to match.
 */
package com.mivarex.bsamagent.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.DrawInfo
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.LayoutItemWinningRecorderListBinding

/**
 * data backs both getItemCount and onBindViewHolder directly, read by position on every bind.
 */
class WinningRecorderAdapter(
        var context: Context,
        var data:  MutableList<DrawInfo>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "WinningRecorderAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed, so the XML root's layout_ attributes are turned into
        // LayoutParams.
        val binding = DataBindingUtil.inflate<LayoutItemWinningRecorderListBinding>(
                LayoutInflater.from(context),
                R.layout.layout_item_winning_recorder_list,
                parent,
                false)
        return ContentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            val item = data[position]
            holder.bind(item)
        }
    }

    inner class ContentViewHolder(val binding: LayoutItemWinningRecorderListBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DrawInfo) {
            // Resets to collapsed on every bind, because a recycled holder would otherwise keep
            // the expanded state of the entry it showed before.
            binding.llDesc.visibility = View.GONE
            binding.tvMore.text = binding.tvMore.context.getString(R.string.winnin_details)
            // toggles the detail section and the label of the "more" button
            binding.flMore.setOnClickListener {
                if (binding.llDesc.visibility == View.VISIBLE) {
                    binding.llDesc.visibility = View.GONE
                    binding.tvMore.text = binding.tvMore.context.getString(R.string.winnin_details)
                }else{
                    binding.llDesc.visibility = View.VISIBLE
                    binding.tvMore.text = binding.tvMore.context.getString(R.string.winnin_pack_up)
                }
            }
            binding.onClick = ClickAdapter.sharedInstance
            binding.data = data
            // Applies data and the click handler now, so the row shows this entry before it is
            // drawn.
            binding.executePendingBindings()
        }
    }

}
