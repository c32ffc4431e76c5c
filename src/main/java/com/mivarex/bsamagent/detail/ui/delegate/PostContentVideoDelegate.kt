/*
 * Shows one video block of a post as a row in a multitype RecyclerView list. onCreateViewHolder
 * inflates a data-binding layout and gives each holder the delegate's VideoPlayListener, and
 * onBindViewHolder hands the HyperEditorData to the holder's bind. bind fills the layout, shows
 * the play icon and makes a tap on it ask the listener to play the item's videoPath.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.inter.VideoPlayListener
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPostContentVideoBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * 帖子视频 Delegate
 */
class PostContentVideoDelegate(private val videoPlayListener: VideoPlayListener?) :
    ItemViewBinder<HyperEditorData, PostContentVideoDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: ItemPostContentVideoBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_post_content_video, parent, false)
        // The listener may be null, and then taps on the play icon do nothing because bind calls
        // it through a safe call.
        return ViewHolder(binding, videoPlayListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HyperEditorData) {
        holder.bind(item)
    }


    inner class ViewHolder(
        binding: ItemPostContentVideoBinding,
        val videoPlayListener: VideoPlayListener?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: ItemPostContentVideoBinding

        init {
            this.binding = binding
        }

        /**
         * 绑定视频数据
         * @param data HyperEditorData
         */
        fun bind(data: HyperEditorData) {
            binding.data = data
            // 当前图片可播放
            binding.ivPlayer.visibility = View.VISIBLE
            binding.ivPlayer.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The click object captures this bind's data, so a recycled holder always
                    // plays the item it was last bound to.
                    videoPlayListener?.onPlay(binding.playerContainer, data.videoPath)
                }
            })
            // Applies binding.data at once instead of on the next frame, so a recycled row does
            // not briefly show the previous item.
            binding.executePendingBindings()
        }


    }
}
