/*
 * Opens the post video detail screen when a video card is tapped. It first asks the hosting
 * IVideoActivity for its player manager.
 */
package com.mivarex.bsamagent.detail.ui

import android.view.View
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.detail.ClickAdapter

internal class PostItemVideoClickListener(
    private val holder: PostFloorPageFragment.PostItemVideoAdapter.VideoViewHolder,
    private val data: PostFloorMultipleData
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(holder.adapter) {
            // If the fragment's activity does not implement IVideoActivity, the click does
            // nothing.
            if (this.fragment.activity is IVideoActivity) {
                (this.fragment.activity as IVideoActivity).getPlayManager().let {
                    val lastIndex = it.getPlayingPosition()
                    val lastWindowIndex = it.getWindowIndex()
                    // The check passes only when the tapped card is the one the fragment marks as
                    // playing. Only then are the manager's playing position and window index
                    // forwarded.
                    if (fragment.mPlayingPosition == holder.adapterPosition) {
                        ClickAdapter.sharedInstance.goPostVideoDetail(
                            view,
                            data,
                            modelId,
                            "post_card_element",
                            param!!,
                            listFloorPageType,
                            listResourceId,
                            lastIndex,
                            lastWindowIndex,
                            floorDatas
                        )
                    } else {
                        // A card that is not playing is opened without playback position
                        // arguments, relying on goPostVideoDetail's defaults.
                        ClickAdapter.sharedInstance.goPostVideoDetail(
                            view,
                            data,
                            modelId,
                            "post_card_element",
                            param!!,
                            listFloorPageType,
                            listResourceId,
                            dataList = floorDatas
                        )
                    }

                }
            }

        }
    }
}
