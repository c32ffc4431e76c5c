/*
 * Feeds a RecyclerView of video posts from floorDatas, inflating one of three data-bound row
 * layouts chosen by getItemViewType. When the list has more than four items, positions 1 and 2
 * form a special block. Position 1 gets a two-video row that draws both items 1 and 2, and
 * position 2 gets a third layout. Every other position is a single-video row. Each bound row
 * receives the same page values (model, subFrom, modelId, pageUrl, param) and the shared
 * ClickAdapter, and the video rows expose a container where a player can be attached.
 */
package com.mivarex.bsamagent.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.PostListItemNorVideoBinding
import com.mivarex.bsamagent.detail.databinding.PostListItemOneVideoBinding
import com.mivarex.bsamagent.detail.databinding.PostListItemTwoVideoBinding
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener

/**
 * context is used only to get the LayoutInflater for each new row, and the page values passed here
 * are copied into every row binding rather than read per item.
 */
class VideoPostListAdapter(
        var context: Context?,
        val floorDatas: ArrayList<PostFloorMultipleData>,
        val param: AnalyticsExposureClickEntity,
        val subFrom: String,
        val modelId: Int,
        val pageUrl: String,
        val model: PostFloorPageViewModel,
        private val playVideoListener: VideoPlayListener? = null,
        val isHideGameName:Boolean = false
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostItemOneVideoViewHolder) {
            holder.bind(floorDatas[position],position)
        }else if (holder is PostItemTwoVideoViewHolder) {
            // The two-video row spans two items, drawing floorDatas[1] on the left and
            // floorDatas[2] on the right, so type 2 is only ever assigned at position 1. A type-3
            // holder matches neither branch, so its row keeps the content it was inflated with.
            holder.bind(floorDatas[position],floorDatas[position + 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType values come from getItemViewType, and any value other than 2 or 3 falls back to
        // the single-video layout, the same as type 1.
        when(viewType){
            1 -> {
                var binding: PostListItemOneVideoBinding = DataBindingUtil.inflate<PostListItemOneVideoBinding>(
                    LayoutInflater.from(context),
                    R.layout.post_list_item_one_video,
                    parent,
                    false
                )
                return PostItemOneVideoViewHolder(binding)
            }
            2 -> {
                var binding: PostListItemTwoVideoBinding = DataBindingUtil.inflate<PostListItemTwoVideoBinding>(
                    LayoutInflater.from(context),
                    R.layout.post_list_item_two_video,
                    parent,
                    false
                )
                return PostItemTwoVideoViewHolder(binding)
            }
            3 -> {
                var binding: PostListItemNorVideoBinding = DataBindingUtil.inflate<PostListItemNorVideoBinding>(
                    LayoutInflater.from(context),
                    R.layout.post_list_item_nor_video,
                    parent,
                    false
                )
                // Tags the root under R.id.decoration with "1", so code reading that key can tell
                // this row apart from the other layouts.
                binding.root.setTag(R.id.decoration,"1")
                return PostItemNorVideoViewHolder(binding)
            }else -> {
                var binding: PostListItemOneVideoBinding = DataBindingUtil.inflate<PostListItemOneVideoBinding>(
                    LayoutInflater.from(context),
                    R.layout.post_list_item_one_video,
                    parent,
                    false
                )
                return PostItemOneVideoViewHolder(binding)
            }
        }

    }

    /**
     * Example: with 6 items the types are 1, 2, 3, 1, 1, 1. With 4 or fewer items every position
     * is type 1, so the paired block only appears once the list exceeds four.
     */
    override fun getItemViewType(position: Int): Int {
        if (floorDatas.size > 4) {
            if (position == 1) {
                return 2
            }else if (position == 2) {
                return 3
            }
        }
        return 1
    }

    override fun getItemCount(): Int {
        return floorDatas.size
    }

    inner class PostItemOneVideoViewHolder(val binding:PostListItemOneVideoBinding) : RecyclerView.ViewHolder(binding.root), BaseVideoViewHolder{
        /**
         * Uses the cover of the first media entry that is an image (type 2) or a video (type 3),
         * and shows the play icon only for a video. If no such entry exists, imgUrl keeps whatever
         * the previous bind of this holder set.
         */
        fun bind(data: PostFloorMultipleData,position: Int){
            val pkgName = data.gameInfo?.pkgName
            for (i in data.mediaList) {
                if (i.type == 2 || i.type == 3) {
                    binding.setImgUrl(i.imagePath)
                    if (i.type == 3) {
                        binding.ivPlayer.visibility = View.VISIBLE
                    }else{
                        binding.ivPlayer.visibility = View.GONE
                    }
                    break
                }
            }
            binding.data = data
            binding.onClick = ClickAdapter.sharedInstance
            binding.model = model
            binding.subFrom = subFrom
            binding.modelId = modelId
            // Immersion off and focus color 0 are fixed for every row this adapter builds.
            binding.isImmersion = false
            binding.focusColor = 0
            binding.pageUrl = pageUrl
            binding.param = param
            binding.isHideGameName = isHideGameName
            // Evaluates the binding immediately instead of on the next frame, so a recycled row is
            // not drawn with the previous item's values.
            binding.executePendingBindings()
        }
        override fun getPlayContainer(): ViewGroup {
            return binding.playerContainer
        }
    }

    inner class PostItemTwoVideoViewHolder(val binding:PostListItemTwoVideoBinding) : RecyclerView.ViewHolder(binding.root), BaseVideoViewHolder{

        /**
         * Fixed to the left container, so getPlayContainer always hands out the left slot even
         * though the row shows two videos.
         */
        var playerContainer: FrameLayout = binding.playerContainerLift

        fun bind(liftData: PostFloorMultipleData,rightData:PostFloorMultipleData){
            binding.liftData = liftData
            binding.rightData = rightData
            // Each side adds at most one entry, left before right, so index 0 is the left cover
            // and index 1 the right cover when both sides hold a video.
            var datas = ArrayList<HyperEditorData>()
            // take the first video of each side
            for (it in liftData.mediaList) {
                when (it.type) {
                    3 -> {
                        datas.add(it)
                        break
                    }
                }
            }
            for (it in rightData.mediaList) {
                when (it.type) {
                    3 -> {
                        datas.add(it)
                        break
                    }
                }
            }

            datas[0].let {
                binding.imgUrl1 = it.imagePath
                // Entries come only from the type-3 filter above, so this check sees a video.
                if (it.type == 3) {
                    binding.ivPlayer1.visibility = View.VISIBLE
                }else{
                    binding.ivPlayer1.visibility = View.GONE
                }
            }

            datas[1].let {
                binding.imgUrl2 = it.imagePath
                if (it.type == 3) {
                    binding.ivPlayer2.visibility = View.VISIBLE
                }else{
                    binding.ivPlayer2.visibility = View.GONE
                }
            }

            binding.onClick = ClickAdapter.sharedInstance
            binding.model = model
            binding.subFrom = subFrom
            binding.modelId = modelId
            binding.isImmersion = false
            binding.focusColor = 0
            binding.pageUrl = pageUrl
            binding.param = param
            binding.executePendingBindings()
        }
        override fun getPlayContainer(): ViewGroup {
            return playerContainer
        }
    }

    inner class PostItemNorVideoViewHolder(val binding:PostListItemNorVideoBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(data: PostFloorMultipleData){
            binding.executePendingBindings()
        }
    }

    /**
     * Ids are positions, so an id follows the slot rather than the post. After an insert or a
     * move, the same id refers to different data.
     */
    override fun getItemId(position: Int): Long {
        return  position.toLong();
    }
}
