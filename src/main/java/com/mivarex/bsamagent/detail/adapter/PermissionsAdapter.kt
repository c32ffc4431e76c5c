/*
 * Shows a list of PermissionData entries in a RecyclerView with two row layouts. Entries whose
 * type is 1 become group headers, and all other entries become info rows. getItemViewType chooses
 * the layout for each position, and onCreateViewHolder inflates the matching data-binding layout.
 * onBindViewHolder then passes the entry at that position to the holder. Info rows also look ahead
 * in the shared permsList to decide whether to draw a divider.
 */
package com.mivarex.bsamagent.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.PermissionData
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPermissionsGroupBinding
import com.mivarex.bsamagent.detail.databinding.ItemPermissionsInfoBinding

import java.util.ArrayList

/**
 * permsList is read at bind time rather than copied, so changes to it appear only after the caller
 * notifies the adapter.
 */
class PermissionsAdapter(
    private var context: Context,
    private val permsList: ArrayList<PermissionData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values link getItemViewType to the layout choice in onCreateViewHolder.
     */
    private val TYPE_PERMISSION_GROUP = 1
    private val TYPE_PERMISSION_INFO = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PERMISSION_GROUP) {
            val view = DataBindingUtil.inflate<ItemPermissionsGroupBinding>(
                LayoutInflater.from(context),
                R.layout.item_permissions_group,
                parent,
                false
            )
            GroupHolder(view)
        } else if (viewType == TYPE_PERMISSION_INFO) {
            val view = DataBindingUtil.inflate<ItemPermissionsInfoBinding>(
                LayoutInflater.from(context),
                R.layout.item_permissions_info,
                parent,
                false
            )
            InfoHolder(view)
        } else {
            val view = DataBindingUtil.inflate<ItemPermissionsInfoBinding>(
                LayoutInflater.from(context),
                R.layout.item_permissions_info,
                parent,
                false
            )
            InfoHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return permsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class decides how the row binds, and both holders receive the same entry at
        // that position.
        if (holder is GroupHolder) {
            val perm = permsList.get(position)
            holder.bind(perm)
        }else if (holder is InfoHolder) {
            val perm = permsList.get(position)
            holder.bind(perm)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val perm = permsList[position]
        // Only type 1 maps to a group row; any other value, including an unexpected one, becomes
        // an info row.
        return if (perm.type == 1)
            return TYPE_PERMISSION_GROUP
        else
            TYPE_PERMISSION_INFO
    }

    class GroupHolder(val view: ItemPermissionsGroupBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(data: PermissionData) {
            // executePendingBindings applies the new data at once, so a recycled row does not
            // briefly show its previous entry.
            view.data = data
            view.executePendingBindings()
        }
    }

    /**
     * InfoHolder is an inner class so it can read permsList and itemCount from the enclosing
     * adapter.
     */
    inner class InfoHolder(val view: ItemPermissionsInfoBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(data: PermissionData) {
            view.data = data
            view.run {
                // The divider shows when the next entry is a group. For rows [group, info, info,
                // group], position 2 shows it and position 1 does not. Position 0 and the last row
                // never show it. A holder with no position (-1) also fails the first check.
                if (adapterPosition > 0 && adapterPosition + 1 < itemCount
                    && permsList.get(adapterPosition + 1).type == 1
                ) {
                    lineDivider.visibility = View.VISIBLE
                } else {
                    lineDivider.visibility = View.GONE
                }
            }
            view.executePendingBindings()
        }
    }
}
