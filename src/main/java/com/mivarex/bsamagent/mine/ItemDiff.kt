package com.mivarex.bsamagent.mine

import androidx.recyclerview.widget.DiffUtil

/**
 * Image-string rows: the same string is the same row with the same content.
 */
class ItemDiff : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
