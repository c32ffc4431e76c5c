/*
 * Shows a list of search words through ListAdapter, binding each string into a record layout. A
 * tap first reports an analytics event chosen by isHotWord, then hands the word to the listener
 * set through setOnClickListener. That listener must be set before any row is tapped.
 */
package com.mivarex.bsamagent.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.databinding.LayoutItemSearchRecordListBinding

class SearchWordAdapter (var context: Context?, val isHotWord: Int = 0) : ListAdapter<String, RecyclerView.ViewHolder>(TaskDiffCallback()) {
    private val TAG = SearchWordAdapter::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutItemSearchRecordListBinding>(LayoutInflater.from(context), R.layout.layout_item_search_record_list, null, false)
        return ViewContentHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewContentHolder) {
            viewHolder.bind(getItem(position))
            viewHolder.itemView.setOnClickListener {
                // isHotWord equal to 1 reports search_hotword; any other value reports
                // search_history.
                if (this.isHotWord == 1) {
                    BSAMAgentEventUtils.reportPointShowAndClick(0, "", 2, "search_hotword", "/search")
                } else {
                    BSAMAgentEventUtils.reportPointShowAndClick(0, "", 2, "search_history", "/search")
                }
                // position is the one captured at bind time, so the word is read from the current
                // list at that index when the tap happens.
                listener.onItemClickListener(getItem(position))
            }
        }
    }

    inner class ViewContentHolder(private var binding: LayoutItemSearchRecordListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: String) {
            binding.data = data
            binding.executePendingBindings()
        }
    }
    interface SetOnClickListener {
        /**
         * Despite its parameter name, this receives the word itself.
         */
        fun onItemClickListener(position: String)
    }
    /**
     * This is lateinit, so a tap on a row before setOnClickListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SetOnClickListener

    fun setOnClickListener(onClickListener: SetOnClickListener) {
        listener = onClickListener
    }

    /**
     * Equal strings count as the same item, but areContentsTheSame always returns false, so every
     * item kept across a submitList is reported as changed and rebound.
     */
    private class TaskDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }
    }

}
