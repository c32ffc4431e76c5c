/*
 * Renders header rows of the update list from item_update_recommend_header. The EmptyData item
 * carries nothing. Instead, each bind hands the layout the UpdateManagerModel given to the
 * constructor, so the header's bindings read from that view model.
 */
package com.mivarex.bsamagent.promoter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.EmptyData
import com.mivarex.bsamagent.databinding.ItemUpdateRecommendHeaderBinding
import com.mivarex.bsamagent.promoter.UpdateManagerModel
import com.drakeet.multitype.ItemViewBinder

class UpdateHeaderDelegate(private var context: Context, val model: UpdateManagerModel) :
    ItemViewBinder<EmptyData, UpdateHeaderDelegate.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding: ItemUpdateRecommendHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_update_recommend_header,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The item is ignored; every header row binds the same model.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: EmptyData) {
        holder.bind(model)
    }

    inner class ViewHolder(private var binding: ItemUpdateRecommendHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: UpdateManagerModel) {
            binding.model = model
            // Applies the binding at once so the header reflects the model as soon as it is bound.
            binding.executePendingBindings()
        }
    }
}
