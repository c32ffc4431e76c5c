/*
 * Shows up to six GameLately entries as icons. Each entry's isCheck flag chooses between a
 * small-icon state and a large-icon state that also shows a line and an extra frame. Tapping a row
 * passes its bound position to MineViewModel.adapterClick. The layout also receives the game data
 * and the shared OnClickAdapter.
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
import com.mivarex.bsamagent.core.data.GameLately
import com.mivarex.bsamagent.databinding.LayoutMineMygameIconBinding

class MyGameAdapter(var activity: Activity?, val viewModel:MineViewModel,var data:ArrayList<GameLately>):RecyclerView.Adapter<MyGameAdapter.ViewHolder>() {
    inner class ViewHolder(private val binding: LayoutMineMygameIconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: GameLately, position: Int) {
            // The two states are mutually exclusive. Both branches set all four views, because a
            // recycled holder may still show the other state.
            if (data.isCheck) {
                binding.iconMin.visibility = View.GONE
                binding.iconMax.visibility = View.VISIBLE
                binding.line.visibility=View.VISIBLE
                binding.iconFl.visibility=View.VISIBLE
            }else{
                binding.iconMin.visibility = View.VISIBLE
                binding.iconMax.visibility = View.GONE
                binding.line.visibility=View.GONE
                binding.iconFl.visibility=View.GONE
            }
            binding.data = data
            // Both image views get the same drawable, so either state shows this game's icon.
            binding.iconMin.setImageDrawable(data.iconDrawable)
            binding.iconMax.setImageDrawable(data.iconDrawable)
            binding.rlData.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Reports the position that was passed to bind when the listener was attached.
                    viewModel.adapterClick(position);
                }
            })
            // Gives the layout the shared click handler through its onClick binding variable.
            binding.onClick=OnClickAdapter.sharedInstance

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return  ViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_mine_mygame_icon, null, false)
        )
    }

    override fun getItemCount(): Int {
        // Caps the row count at six. Eight games give 6 rows and four give 4.
        if (data.size<=6){
            return data.size
        }
        return 6
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position],position)
    }
}
