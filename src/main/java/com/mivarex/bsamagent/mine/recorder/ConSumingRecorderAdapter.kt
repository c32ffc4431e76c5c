/*
 * Lists consumption records followed by one extra footer row. getItemCount reports one more
 * position than there are records, and getItemViewType returns the footer type at the position
 * equal to data.size when the list is non-empty. onCreateViewHolder picks the footer or content
 * layout by that type, and onBindViewHolder binds only content holders. The public mutable data
 * list is filled by the caller, which must notify the adapter after changing it.
 */
package com.mivarex.bsamagent.mine.recorder

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.ConsumingRecorderList
import com.mivarex.bsamagent.databinding.LayoutItemConsumingRecorderListBinding
import com.mivarex.bsamagent.databinding.LayoutItemConsumingRecorderListFootviewBinding

class ConSumingRecorderAdapter(
    var context: Context,
    var data: MutableList<ConsumingRecorderList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Arbitrary distinct view-type values, compared in getItemViewType and onCreateViewHolder.
     */
    private val TAG = "ConSumingRecorderAdapter"
    private val ITEM_FOOT_VIEW = 1
    private val ITEM_VIEW = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        Log.i(TAG, "onCreateViewHolder: $viewType")
        if (viewType == ITEM_FOOT_VIEW) {
            // With a null parent the inflater does not turn the root's layout_ attributes into
            // layout params, so RecyclerView assigns default ones.
            val viewBinding: LayoutItemConsumingRecorderListFootviewBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.layout_item_consuming_recorder_list_footview,
                    null,
                    false
                )
            return FootViewHolder(viewBinding)
        }
        return ContentViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(
                    context
                ),
                R.layout.layout_item_consuming_recorder_list,
                null,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        Log.i(TAG, "getItemCount: = ${data.size}")
        // The extra position is the footer: with 10 records, positions 0 to 9 are content and 10
        // is the footer.
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer type is returned only when records exist; with an empty list the single
        // position 0 is typed as content.
        return if (data.isNotEmpty()) {
            if (position == data.size) {
                Log.i(TAG, "getItemViewType1: $position")
                ITEM_FOOT_VIEW
            } else {
                Log.i(TAG, "getItemViewType3: $position")
                ITEM_VIEW
            }
        } else {
            Log.i(TAG, "getItemViewType2: $position")
            ITEM_VIEW
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders are left unbound here, so their footer variable is never set by this
        // method.
        if (holder is ContentViewHolder) {
            holder.bind(data[position])
            Log.i(TAG, "onBindViewHolder: $position")
        }
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter.
     */
    inner class ContentViewHolder(private var binding: LayoutItemConsumingRecorderListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ConsumingRecorderList) {
            binding.data = data
            binding.executePendingBindings()
        }
    }

    inner class FootViewHolder(private var binding: LayoutItemConsumingRecorderListFootviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: String) {
            binding.footer = data
            binding.executePendingBindings()
        }
    }


}
