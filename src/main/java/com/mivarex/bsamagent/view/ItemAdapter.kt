/*
 * Shows a list of strings in rows inflated from LayoutItemBinding, setting each row's imageString
 * to its item. ItemDiff decides which rows change when a new list is submitted.
 */
package com.mivarex.bsamagent.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.mivarex.bsamagent.BaseBindHolder
import com.mivarex.bsamagent.databinding.LayoutItemBinding
import com.mivarex.bsamagent.mine.ItemDiff

class ItemAdapter: ListAdapter<String, BaseBindHolder>(ItemDiff()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindHolder {
    return BaseBindHolder(LayoutItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
  }

  override fun onBindViewHolder(holder: BaseBindHolder, position: Int) {
    (holder.getBind() as LayoutItemBinding).imageString = getItem(position)
  }
}
