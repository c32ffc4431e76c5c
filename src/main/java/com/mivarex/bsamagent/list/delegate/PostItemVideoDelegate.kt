/*
 * Binds Banner items to the post video row layout in a multitype RecyclerView list.
 * onBindViewHolder passes each Banner to VideoViewHolder.bind. That method shows the first video
 * entry's cover with a play button, fills the model, page config and a cloned copy of param, and
 * sets a click listener on the whole row. On a tap, if the player container is visible, the
 * current play position and window index from the activity's VideoPlayerManager go with the jump
 * through OnClickAdapter.bannerJump; otherwise both are 0. A player manager is found only when the
 * Activity implements IVideoActivity.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.databinding.PostItemVideoBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.drakeet.multitype.ItemViewBinder

class PostItemVideoDelegate(
    private val context: Activity,
    var param: AnalyticsExposureClickEntity,
    private val playListener: VideoPlayListener
) : ItemViewBinder<Banner, PostItemVideoDelegate.VideoViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VideoViewHolder {
        val binding =
            DataBindingUtil.inflate<PostItemVideoBinding>(
                inflater,
                R.layout.post_item_video,
                parent,
                false
            )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, item: Banner) {
        holder.bind(item)
    }

    inner class VideoViewHolder(val binding: PostItemVideoBinding) :
        SimpleOperableViewHolder<Banner>(binding.root), BaseVideoViewHolder {

        override fun bind(data: Banner) {
            // Only video entries are searched. Types [2, 3] give index 1, while an image-only or
            // null media list gives -1.
            val index =
                data.postInfo?.mediaList?.indexOfFirst { it.type == ConstantUtil.VIDEO_TYPE }
                    ?: -1
            val postMediaInfoList =
                if (index != -1) data.postInfo?.mediaList?.get(index) else null

            // Only a ConstantUtil.VIDEO_TYPE entry sets the cover and shows the play button.
            // Without one, imgUrl is cleared.
            if (postMediaInfoList?.type == ConstantUtil.VIDEO_TYPE) {
                binding.imgUrl = postMediaInfoList?.imagePath
                binding.ivPlayer.visibility = View.VISIBLE
            } else {
                binding.imgUrl = null
                binding.ivPlayer.visibility = View.GONE
            }

            // A positive superFloorPageType wins over floorPageType. For example, super 4 and
            // floor 2 gives 4, and super 0 gives 2.
            val model = BannerModel(data)
            if (data.superFloorPageType > 0) {
                model.floorPageType = data.superFloorPageType
            }else {
                model.floorPageType = data.floorPageType
            }

            binding.bannerItem = model
            // The clone is taken at bind time, so per-item fields never touch the shared param.
            // Later reassignment of the param var affects only rows bound afterwards.
            val temp = this@PostItemVideoDelegate.param.clone() as AnalyticsExposureClickEntity
            temp.pagePosition = getPagePositionByModelType(data.superType)
            temp.posIndex = adapterPosition
            temp.reqId = data?.xTraceId ?: ""
            binding.pageConfig = data?.pageConfig
            binding.param = temp
            // Setting a listener replaces the one left by an earlier bind of this recycled holder.
            // The new listener captures this bind's data and temp.
            binding.root.setOnClickListener {
                var playPosition = 0L
                var window = 0
                // Playback state is read at tap time. If the manager or its values are null, both
                // fall back to 0.
                if (holderPlaying()) {
                    playPosition = getPlayerManager()?.getPlayingPosition() ?: 0
                    window = getPlayerManager()?.getWindowIndex() ?: 0
                }
                OnClickAdapter.sharedInstance.bannerJump(
                    binding.root,
                    data,
                    temp,
                    playPosition,
                    window
                )
            }
            // Applies pending binding changes immediately, so the recycled row does not show the
            // previous item's data.
            binding.executePendingBindings()
        }

        /**
         * Treats a visible play container as meaning this row is playing; nothing else is checked.
         */
        fun holderPlaying(): Boolean {
            return playContainer.visibility == View.VISIBLE
        }

        override fun getPlayContainer(): ViewGroup {
            return binding.playerContainer
        }

        /**
         * Returns null when the Activity does not implement IVideoActivity, so callers must handle
         * the missing manager.
         */
        fun getPlayerManager(): VideoPlayerManager? {
            return if (context is IVideoActivity) {
                context.getPlayManager()
            } else {
                null
            }
        }
    }
}
