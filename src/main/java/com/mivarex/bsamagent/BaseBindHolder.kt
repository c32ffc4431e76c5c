package com.mivarex.bsamagent

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that keeps the binding it was made from.
 */
class BaseBindHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    fun getBind(): ViewDataBinding = binding
}
