/*
 * Shows each PostFloorMultipleData as one video player row. bind takes the first media entry with
 * a non-blank image path for the cover and wires the play button to playVideoListener.onPlay with
 * that entry's video path and the game package name. All holders share one isLands flag, set by
 * setIsLands or by the landscape button, which hides the portrait option panel. updataLayout
 * reapplies that flag to a holder that is already bound, and getPlayContainer gives
 * BaseVideoViewHolder the view the player is placed in.
 */
package com.mivarex.bsamagent.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.VideoPalyerItemBinding
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel
import com.mivarex.bsamagent.detail.ui.VideoPlayerActivity
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import java.util.ArrayList

class VideoPlayerAdapter(var context: Context?,
                         val floorDatas: ArrayList<PostFloorMultipleData>,
                         val subFrom: String,
                         val modelId: Int,
                         val model: PostFloorPageViewModel,
                         val pageUrl: String,
                         val listener: VideoPlayerActivity.ItemClickListener,
                         val param: AnalyticsExposureClickEntity,
                         private val playVideoListener: VideoPlayListener? = null) : RecyclerView.Adapter<VideoPlayerAdapter.ViewHolder>() {
    /**
     * Shared by every holder but read only in bind and updataLayout, so changing it does not alter
     * rows already on screen until one of those runs.
     */
    private var isLands = false;

    fun setIsLands(isLandscape: Boolean) {
        isLands = isLandscape
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPlayerAdapter.ViewHolder {

        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.video_palyer_item, parent, false))
    }

    override fun getItemCount(): Int {
        return floorDatas.size
    }

    override fun onBindViewHolder(holder: VideoPlayerAdapter.ViewHolder, position: Int) {
        holder.bind(floorDatas[position])
    }

    /**
     * Ids are the position itself, so they follow the slot in the list rather than the data in it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class ViewHolder(val binding: VideoPalyerItemBinding) : RecyclerView.ViewHolder(binding.root),BaseVideoViewHolder{

     fun bind(data: PostFloorMultipleData) {
            binding.data=data
            binding.apply {
                // Falls back to an empty string when the item has no game info.
                var pkgName = data.gameInfo?.pkgName ?: ""
                // Cover and click are cleared first because holders are recycled; otherwise a row
                // with no usable image would keep the previous row's cover and play action.
                binding.imgUrl = null
                binding.ivPlayer.setOnClickListener(null)
                // Stops at the first entry with a non-blank imagePath; if there is none, the row
                // gets no cover and no play action. The loop variable hides the outer data.
                for (data in data.mediaList) {
                    if (!data.imagePath.isNullOrBlank()) {
                        binding.imgUrl = data.imagePath
                        binding.ivPlayer.setOnClickListener {
                            // adapterPosition is read when the click happens, not at bind time.
                            playVideoListener?.onPlay(this@ViewHolder, this@ViewHolder.adapterPosition, data.videoPath!!, pkg = pkgName)
                        }
                        break
                    }
                }

                if (isLands){
                    flOptionPortrait.visibility = View.GONE
                }else{
                    flOptionPortrait.visibility = View.VISIBLE
                }
                // Sets the shared flag and notifies the listener, but hides the panel only in this
                // row; other rows follow on rebind or updataLayout.
                ivLands.setOnClickListener {
                    isLands = true
                    listener.playLands(true)
                    flOptionPortrait.visibility = View.GONE
                }
                binding.model=this@VideoPlayerAdapter.model
                binding.param=this@VideoPlayerAdapter.param
                // Applies the bindings at once so a recycled view does not show the old item's
                // values for a frame.
                binding.executePendingBindings()

            }
        }

        fun updataLayout(){
            if (isLands){
                binding.flOptionPortrait.visibility = View.GONE
            }else{
                binding.flOptionPortrait.visibility = View.VISIBLE
            }
        }

        override fun getPlayContainer(): ViewGroup {
            return binding.playerContainer
        }
    }

}
