/*
 * Binds ForumPostFeed items to layout_post_recomed_item. Each bind hands the layout the feed, the
 * immersion flag, the shared ClickAdapter instance, the page name, a fixed click title and a
 * per-row analytics entity, and the layout wires up the tap. The constructor's params serves only
 * as a template: bind clones it and stamps the row's adapter position into the clone, so the click
 * handler gets an entity carrying that row's posIndex.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.ForumPostFeed
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.LayoutPostRecomedItemBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * A recommended post at the top of a forum list: tag and title; a tap opens the post.
 */
class PostRecommendAdapter(
    val activity: Activity,
    val isImmersion: Boolean?,
    val subFrom: String,
    val params: AnalyticsExposureClickEntity
) : ItemViewBinder<ForumPostFeed, PostRecommendAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: LayoutPostRecomedItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_post_recomed_item, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ForumPostFeed) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: LayoutPostRecomedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ForumPostFeed) {
            // Each row gets its own copy so its position does not change the shared params.
            val param = params.clone() as AnalyticsExposureClickEntity
            // The index is the row's position in the whole adapter, counting any rows placed above
            // the recommended posts, e.g. one header row makes the first recommended post 1.
            param.posIndex = adapterPosition
            binding.data = item
            binding.isImmersion = isImmersion ?: false
            binding.onClick = ClickAdapter.sharedInstance
            binding.valuePage = subFrom
            binding.clickTitle = "post_title"
            binding.param = param
            binding.executePendingBindings()
        }
    }
}
