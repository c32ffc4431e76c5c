/*
 * Lists Banner entries in a RecyclerView, binding each entry's AppInfo to an item layout that has
 * a check icon and an app icon. The check state lives in AppInfo.isCheck on the shared list. Taps
 * are reported to NecessaryInstallFragment.OnClickEvent so the fragment can react to selection
 * changes or icon clicks.
 */
package com.mivarex.bsamagent.statement

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.AppInfo
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.databinding.ItemNecessaryInstallGameBinding
import com.blankj.utilcode.util.AppUtils

class NecessaryInstallAdapter(
    var context: Context,
    val game: List<Banner>, val listener: NecessaryInstallFragment.OnClickEvent
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "NecessaryInstallAdapter"

    override fun onCreateViewHolder(
        parent : ViewGroup,
        viewType : Int
    ) : RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemNecessaryInstallGameBinding>(
            LayoutInflater.from(context),
            R.layout.item_necessary_install_game, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder : RecyclerView.ViewHolder,
        position : Int
    ) {
        // Only holders created by this adapter are bound; every holder is this ViewHolder, since
        // onCreateViewHolder ignores viewType.
        if (holder is ViewHolder) {
            holder.bind(game[position].appInfo)
        }
    }

    /**
     * This equals game.size; an empty list gives 0 either way.
     */
    override fun getItemCount() = if (game.isNotEmpty()) game.size else 0


    inner class ViewHolder(val binding: ItemNecessaryInstallGameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data : AppInfo?) {
            // A null AppInfo clears the binding and both listeners, so a recycled holder keeps
            // nothing from an earlier item.
            if (data != null) {
                binding.game = data
                binding.iconCheChe.setOnClickListener {
                    // Looks the item up by adapterPosition at tap time instead of using data, so
                    // the click acts on the item the holder shows now.
                    var appInfo = game[adapterPosition].appInfo
                    if (appInfo != null) {
                        // Only apps that are not installed can be toggled. listener.onItemCheckChanged() still
                        // runs on every tap.
                        if (!AppUtils.isAppInstalled(
                                appInfo.pkgname
                            )
                        ) {
                            // The icon image is swapped here directly, while the new isCheck value
                            // is kept in the list item.
                            appInfo.isCheck = !appInfo.isCheck
                            if (appInfo.isCheck) {
                                binding.iconCheChe.setImageResource(R.drawable.icon_necessary_install_ched)
                            } else {
                                binding.iconCheChe.setImageResource(R.drawable.ic_icon_necessary_install_noche)
                            }

                        }
                    }
                    listener.onItemCheckChanged()
                }
                binding.icon.setOnClickListener {
                    listener.onIconClick(it, adapterPosition)
                }
            } else {
                binding.game = null
                binding.iconCheChe.setOnClickListener(null)
                binding.icon.setOnClickListener(null)
            }
        }
    }
}
