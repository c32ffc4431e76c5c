/*
 * Shows a list of Game items in a RecyclerView, each bound to the popular-game layout through data
 * binding, and passes item taps to one registered listener. Lists arrive through
 * ListAdapter.submitList and are diffed with TaskDiffCallback, which SearchRecommendAdapter also
 * reuses.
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
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.databinding.LayoutItemPopularGameBinding

class PopularGameAdapter(var context: Context?) :
    ListAdapter<Game, RecyclerView.ViewHolder>(TaskDiffCallback()) {
    /**
     * Must be set through setOnClickListener before any item is tapped, because reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener:SetOnClickListener
    private val TAG = "SearchWordAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: LayoutItemPopularGameBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_item_popular_game,
                null, false
            )
        return ViewContentHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewContentHolder -> {
                var data = getItem(position)
                holder.bind(data)
                holder.itemView.setOnClickListener {
                    // Reads the item at the position captured when this holder was bound, not the
                    // holder's current adapter position.
                    var game = getItem(position)
                    listener.onItemClickListener(game)
                }
            }
        }

    }




    fun setOnClickListener(onClickListener: SetOnClickListener){
        listener = onClickListener
    }

    inner class ViewContentHolder(private var binding: LayoutItemPopularGameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Game) {
            binding.data = data
            binding.executePendingBindings()

        }

    }

    interface SetOnClickListener{
        fun onItemClickListener(game:Game)
    }


    class TaskDiffCallback : DiffUtil.ItemCallback<Game>() {
        override fun areItemsTheSame(oldItem: Game, newItem: Game): Boolean {
            // Two items match only when Game.equals holds for them.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Game, newItem: Game): Boolean {
            // Always false, so every matching item is reported as changed and rebound on each
            // submitted list.
            return false
        }
    }
    }
