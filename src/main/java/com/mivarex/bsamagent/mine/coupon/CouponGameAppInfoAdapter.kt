/*
 * Renders Game items in a MultiType list using the use-coupon game row layout. Items arrive typed
 * as Any and are cast to Game on bind. Each row gets a GameModel wrapping the game, the analytics
 * entity passed to this binder, and the shared click handler, all set on its binding.
 */
package com.mivarex.bsamagent.mine.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.databinding.LayoutUseCouponGameItemBinding
import com.mivarex.bsamagent.search.GameModel
import com.drakeet.multitype.ItemViewBinder

class CouponGameAppInfoAdapter(val param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Any, CouponGameAppInfoAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        // The cast throws ClassCastException if an item that is not a Game is routed to this
        // binder.
        holder.bind(item as Game)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(
            DataBindingUtil.inflate(
                inflater, R.layout.layout_use_coupon_game_item,
                parent, false
            )
        )

    /**
     * Declared inner so that bind can read the enclosing binder's param.
     */
    inner class ViewHolder(private val binding: LayoutUseCouponGameItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(game: Game) {
            binding.model = GameModel(game)
            binding.param = param
            // Every row shares the single OnClickAdapter instance and does not get its own
            // handler.
            binding.onClick = OnClickAdapter.sharedInstance
            binding.executePendingBindings()
        }
    }
}
