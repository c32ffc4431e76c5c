/*
 * Binds PostCommentEmpty items in a MultiType list to a placeholder row: onCreateViewHolder
 * inflates item_post_comment_empty, and the holder looks up its tip text and tip image once per
 * holder.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.PostCommentEmpty
import com.mivarex.bsamagent.detail.R
import com.drakeet.multitype.ItemViewBinder

class PostCommentEmptyDelegate(val context: Context) : ItemViewBinder<PostCommentEmpty, PostCommentEmptyDelegate.ViewHolder>() {

    /**
     * Binding does nothing, so every empty row shows only what the layout defines, and no field of
     * the item is read.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: PostCommentEmpty) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_post_comment_empty, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvError: TextView = itemView.findViewById(R.id.tv_tip)
        val ivError: ImageView = itemView.findViewById(R.id.iv_tip)
    }

}
