/*
 * Shows recommended games in a RecyclerView, binding each one to the search recommendation layout
 * along with the analytics entity given at construction. Diffing uses
 * PopularGameAdapter.TaskDiffCallback, and taps go to the shared OnClickAdapter set on each
 * binding rather than to a listener held here.
 */
package com.mivarex.bsamagent.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.databinding.AppItemSerachListRecommendBinding

class SearchRecommendAdapter(
    var context: Context?,
    val param: AnalyticsExposureClickEntity
) :
    ListAdapter<Game, RecyclerView.ViewHolder>(PopularGameAdapter.TaskDiffCallback()) {

    private val TAG = "SearchRecommendAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AppItemSerachListRecommendBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.app_item_serach_list_recommend,
                null, false
            )
        return ViewContentHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is SearchRecommendAdapter.ViewContentHolder -> {
                holder.bind(data)
            }
        }
    }

    /**
     * Uses the row position as the item id, so an id names a slot in the list, not a particular
     * game.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewContentHolder(private var binding: AppItemSerachListRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Game) {
            // Each bind wraps the game in a new GameModel, and the constant name and analytics
            // param tell the layout which list the row belongs to.
            binding.model = GameModel(data)
            binding.param = this@SearchRecommendAdapter.param
            binding.fixedName = "search_recommend_list"
            binding.onClick = OnClickAdapter.sharedInstance
            binding.executePendingBindings()
        }
    }
}
