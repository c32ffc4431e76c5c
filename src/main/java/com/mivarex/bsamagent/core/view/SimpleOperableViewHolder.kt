/*
 * Base RecyclerView holder that keeps its item view public; subclasses supply bind.
 */
package com.mivarex.bsamagent.core.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleOperableViewHolder<T>(val view: View) : RecyclerView.ViewHolder(view), OperableViewHolder<T> {
    override fun bind(data: T): Unit = TODO("not implemented")
}
