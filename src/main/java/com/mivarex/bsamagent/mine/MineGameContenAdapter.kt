/*
 * Binds a list of GameContenData items to RecyclerView rows inflated from a data-binding layout.
 * Each row gets its item, a shared click handler and the fixed source path "/my". The line view is
 * hidden on the first row only.
 */
package com.mivarex.bsamagent.mine

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.GameContenData
import com.mivarex.bsamagent.databinding.LayoutLatelyGameContenItemBinding

import java.util.ArrayList

/**
 * games is read directly for its size and by index, so any change to it needs a matching notify
 * call before rows refresh.
 */
class MineGameContenAdapter(var activity: Activity?, var games: ArrayList<GameContenData>) : RecyclerView.Adapter<MineGameContenAdapter.GameContenViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameContenViewHolder {
        return GameContenViewHolder(
            DataBindingUtil.inflate<LayoutLatelyGameContenItemBinding>(
                LayoutInflater.from(activity),
                R.layout.layout_lately_game_conten_item, null, false
            )
        )
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: GameContenViewHolder, position: Int) {
        holder.bind(games[position], position)
    }

    inner class GameContenViewHolder(private var binding: LayoutLatelyGameContenItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: GameContenData, position: Int) {
            // Only position 0 hides its line. With three games, rows 1 and 2 show it.
            if (position == 0) {
                binding.line.visibility = View.GONE
            } else {
                binding.line.visibility = View.VISIBLE
            }
            binding.subFrom = "/my"
            binding.onClick = OnClickAdapter.sharedInstance
            binding.data = data
            // Applies the bindings now rather than at the next frame, so a recycled row shows its
            // new data before it is measured.
            binding.executePendingBindings()

        }


    }
}
