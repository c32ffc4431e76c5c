/*
 * Shows a vertical list of recently played games, where each row holds its own nested vertical
 * list of content entries. LatelyPlayerAdapter binds one GameLately per row. Each time a row is
 * bound, its ViewHolder builds a new GameContenListAdapter over that game's contens, so the inner
 * list always matches the current item. Both levels inflate their layouts from the activity held
 * by the outer adapter, and both pass click handling to the shared OnClickAdapter instance.
 */
package com.mivarex.bsamagent.mine

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.GameContenData
import com.mivarex.bsamagent.core.data.GameLately
import com.mivarex.bsamagent.databinding.LayoutLatelyGameContenItemBinding
import com.mivarex.bsamagent.databinding.LayoutLatelyPayerGameItemBinding
import com.mivarex.bsamagent.view.MyLinearLayoutManager

class LatelyPlayerAdapter(var activity: Activity?, val games: ArrayList<GameLately>) :
    RecyclerView.Adapter<LatelyPlayerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: LayoutLatelyPayerGameItemBinding = DataBindingUtil.inflate<LayoutLatelyPayerGameItemBinding>(
            LayoutInflater.from(activity),
            R.layout.layout_lately_payer_game_item,
            null,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int =
        games.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(games[position],position)
    }


    inner class ViewHolder(private var binding: LayoutLatelyPayerGameItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: GameLately,position:Int) {
            binding.data = data
            // The nested list is hidden when the game has no content entries, so that row shows
            // only the game header.
            if(data.contens.isEmpty()){
                binding.contenRecycler.visibility = View.GONE
            }else{
                binding.contenRecycler.visibility = View.VISIBLE
            }
            // Only the row at position 0 shows the top divider. Both branches set visibility
            // because holders are recycled, and a reused first-row holder would otherwise keep its
            // divider at a later position.
            if(position==0){
                binding.lineTop.visibility = View.VISIBLE
            }else{
                binding.lineTop.visibility = View.GONE
            }
            binding.ivGameIcon.setImageDrawable(data.iconDrawable)
            // A fresh layout manager and adapter are attached on every bind, so a recycled holder
            // never shows the previous game's entries.
            binding.contenRecycler.layoutManager =
                MyLinearLayoutManager(activity,RecyclerView.VERTICAL,false)
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            binding.contenRecycler.isNestedScrollingEnabled = false
            (binding.contenRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.contenRecycler.adapter = GameContenListAdapter(data.contens)
            binding.onClick = OnClickAdapter.sharedInstance
        }
    }

    /**
     * This is an inner class so it can reach the outer adapter's activity for inflation.
     */
    inner class GameContenListAdapter(val datas:List<GameContenData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: LayoutLatelyGameContenItemBinding = DataBindingUtil.inflate<LayoutLatelyGameContenItemBinding>(
                LayoutInflater.from(activity),
                R.layout.layout_lately_game_conten_item,
                null,
                false
            )
            return  GameContenViewHolder(binding)
        }

        override fun getItemCount(): Int =
            datas.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as GameContenViewHolder).bind(datas[position],position)
        }

        inner class GameContenViewHolder(private var binding: LayoutLatelyGameContenItemBinding):RecyclerView.ViewHolder(binding.root){
            fun bind(data:GameContenData,position: Int){
                // This is the reverse of the outer divider rule: the first entry hides its
                // separator and every later entry shows one. For example, three entries give
                // separators on the second and third only.
                if(position==0){
                    binding.line.visibility = View.GONE
                }else{
                    binding.line.visibility = View.VISIBLE
                }
                // Every entry binding gets the same fixed subFrom value, along with the shared
                // click handler.
                binding.subFrom = "/my/game"
                binding.onClick= OnClickAdapter.sharedInstance
                binding.data = data
                // Applies the binding variables at once, so the row is drawn with this entry's
                // data when RecyclerView measures it, not on a later frame.
                binding.executePendingBindings()
            }
        }
    }
}
