/*
 * Shows a Banner as a video card in a multitype list. onCreateViewHolder inflates game_item_video
 * through data binding, and onBindViewHolder hands each Banner to VideoViewHolder.bind. bind sets
 * up the play button, builds a BannerModel and a per-item analytics entity, and pushes both into
 * the binding. The holder is also a BaseVideoViewHolder and offers playerContainer as the place
 * where playback is shown. When isChildModule is set, play requests name parentModuleViewHolder as
 * the host instead of this holder.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.databinding.GameItemVideoBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.drakeet.multitype.ItemViewBinder

/**
 * playListener is shared by every holder this binder creates. parentModuleViewHolder is used only
 * when isChildModule is true.
 */
class GameItemVideoDelegate(
    private val context: Activity,
    var param: AnalyticsExposureClickEntity,
    private val playListener: VideoPlayListener,
    private val parentModuleViewHolder: ParentModuleDelegate.ItemParentModuleViewHolder? = null,
    private val isChildModule: Boolean = false
) : ItemViewBinder<Banner, GameItemVideoDelegate.VideoViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VideoViewHolder {
        val dataBinding =
            DataBindingUtil.inflate<GameItemVideoBinding>(
                inflater,
                R.layout.game_item_video,
                parent,
                false
            )

        return VideoViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, item: Banner) {
        holder.bind(item)
    }

    inner class VideoViewHolder(
        val binding: GameItemVideoBinding
    ) : SimpleOperableViewHolder<Banner>(binding.root),
        BaseVideoViewHolder {

        override fun bind(data: Banner) {
            binding.ivPlayer.setOnClickListener {
                // If isChildModule is true but parentModuleViewHolder is null, a tap does nothing.
                if (isChildModule) {
                    // inside a parent module the parent's holder hosts the player
                    parentModuleViewHolder?.let {
                        // adapterPosition is read when the tap happens, not when bind runs, so it
                        // matches the holder's current place in the list. A missing appInfo sends
                        // an empty package name.
                        playListener.onPlay(
                            it as BaseVideoViewHolder,
                            adapterPosition,
                            data.videoUrl,
                            data.appInfo?.pkgname ?: ""
                        )
                    }
                } else {
                    playListener.onPlay(
                        this,
                        adapterPosition,
                        data.videoUrl,
                        data.appInfo?.pkgname ?: ""
                    )
                }

            }

            binding.bannerItem = BannerModel(data).apply {
                // A positive superFloorPageType wins over the item's own value. For example, super
                // 3 with own 5 gives 3, and super 0 with own 5 gives 5.
                if (data.superFloorPageType > 0) {
                    floorPageType = data.superFloorPageType
                } else {
                    floorPageType = data.floorPageType
                }
            }
            // The per-item fields are set on the clone, not on the shared param. posIndex is the
            // raw adapterPosition, so the first card reports 0. A null xTraceId becomes an empty
            // reqId.
            val mCloneParam = param.clone() as AnalyticsExposureClickEntity
            mCloneParam.pagePosition = getPagePositionByModelType(data.superType)
            mCloneParam.posIndex = adapterPosition
            mCloneParam.reqId = data.xTraceId ?: ""
            binding.pageConfig = data.pageConfig
            binding.param = mCloneParam
            binding.onClick = OnClickAdapter(binding.ivIcon)
            // Pushes the values into the views now rather than on the next frame, so a recycled
            // view does not briefly show the previous item.
            binding.executePendingBindings()
        }

        /**
         * Gives the player the ViewGroup to attach to when this holder is the playback host.
         */
        override fun getPlayContainer(): ViewGroup {
            return binding.playerContainer
        }
    }
}
