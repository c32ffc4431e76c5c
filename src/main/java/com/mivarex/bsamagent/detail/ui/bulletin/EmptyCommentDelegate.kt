/*
 * Shows the placeholder row of a bulletin comment list from item_comment_empty. The icon and text
 * views are looked up once per holder, and on bind a search-empty icon and an unable-to-query
 * message are swapped in when the item's commentStatus is 1.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.BulletinCommentEmpty
import com.mivarex.bsamagent.detail.R
import com.drakeet.multitype.ItemViewBinder

class EmptyCommentDelegate(val context: Context) :
    ItemViewBinder<BulletinCommentEmpty, EmptyCommentDelegate.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: BulletinCommentEmpty
    ) {
        // Any other commentStatus leaves the icon and text exactly as the view already has them,
        // whether from the layout or from an earlier bind.
        if(item.commentStatus == 1){
            holder.ivError.setImageResource(R.drawable.ic_search_empty)
            holder.tvError.text = context.getString(R.string.article_unable_query_comment)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_comment_empty, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvError: TextView = itemView.findViewById(R.id.tv_error)
        val ivError: ImageView = itemView.findViewById(R.id.iv_error)

    }
}
