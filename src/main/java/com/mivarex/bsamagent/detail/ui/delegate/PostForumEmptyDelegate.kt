/*
 * Binds the empty-state row of a forum list: every EmptyData item inflates layout_forum_empty, and
 * binding only sets the text colour of tv_error, white when isImmersion is true and grey
 * otherwise.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.EmptyData
import com.mivarex.bsamagent.detail.R
import com.drakeet.multitype.ItemViewBinder

class PostForumEmptyDelegate(val context: Context, val isImmersion: Boolean?) :
    ItemViewBinder<EmptyData, PostForumEmptyDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_forum_empty, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: EmptyData) {
        // isImmersion is nullable, and null is handled like false, so it gives the grey colour.
        if (isImmersion == true) {
            // The holder caches no views, so tv_error is looked up again on every bind.
            holder.itemView.findViewById<TextView>(R.id.tv_error)
                .setTextColor(context.getColor(R.color.white))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_error)
                .setTextColor(context.getColor(R.color.black_999999))
        }
    }


    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }
}
