/*
 * Binds a forum post that shows one cover image or video into a data-bound list row for a
 * MultiType adapter. onCreateViewHolder inflates the row, onBindViewHolder hands each post to
 * OnePicViewHolder.bind, which picks the cover, wires the play icon to the VideoPlayListener, sets
 * the display flags and builds a per-row analytics entity. The holder is also a
 * BaseVideoViewHolder, so the listener receives it together with its player container.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.PostItemOnePicBinding
import com.mivarex.bsamagent.detail.model.ForumViewModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.mivarex.common.CommonCarrier
import com.drakeet.multitype.ItemViewBinder

class PostItemOnePicDelegate(
    private val context: Context,
    private val playListener: VideoPlayListener,
    private val subFrom: String,
    private val modelId: Int,
    private val isImmersion: Boolean?,
    private val focusColor: Int,
    private val pageUrl: String,
    private val params: AnalyticsExposureClickEntity
) : ItemViewBinder<PostWithUserWithGame, PostItemOnePicDelegate.OnePicViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OnePicViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding: PostItemOnePicBinding = DataBindingUtil.inflate(inflater, R.layout.post_item_one_pic, parent, false)
        return OnePicViewHolder(binding, subFrom)
    }

    override fun onBindViewHolder(holder: OnePicViewHolder, item: PostWithUserWithGame) {
        holder.bind(item)
    }


    /**
     * As an inner class the holder reads modelId, isImmersion, focusColor, pageUrl, params and
     * playListener from the delegate.
     */
    inner class OnePicViewHolder(private val binding: PostItemOnePicBinding, private val subFrom: String) : SimpleOperableViewHolder<PostWithUserWithGame>(binding.root), BaseVideoViewHolder {

        override fun bind(data: PostWithUserWithGame) {
            var gamePkgName = ""
            val gameInfo = data.gameInfo
            // gamePkgName stays empty when gameInfo is null or has no entries; the click listener
            // below captures this value.
            if (!gameInfo.isNullOrEmpty()) {
                gamePkgName = gameInfo[0].pkgName
            }
            // The first media item of type 2 or 3 supplies the cover; type 3 is a playable video
            for (media in data.mediaList) {
                if (media.type == 2 || media.type == 3) {
                    binding.imgUrl = media.imagePath
                    if (media.type == 3) {
                        binding.ivPlayer.visibility =View.VISIBLE
                        // adapterPosition and videoPath are read when the icon is clicked, not at
                        // bind time; videoPath must be non-null for type 3 media because of the
                        // !!.
                        binding.ivPlayer.setOnClickListener {
                            playListener.onPlay(this, adapterPosition, media.videoPath!!,gamePkgName)
                        }
                    }else{
                        binding.ivPlayer.visibility = View.GONE
                    }
                    // Later media never replace the first cover.
                    break
                }
            }

            binding.data = data
            binding.onClick = ClickAdapter.sharedInstance
            binding.model = ForumViewModel()
            binding.subFrom = subFrom
            binding.modelId = modelId
            // The double negation reduces to isImmersion == true: null gives false, true gives
            // true, false gives false; the result is then ORed with pageConfig.
            binding.isImmersion = !(isImmersion?.not() ?: true) || data.pageConfig
            binding.isToolboxUse = CommonCarrier.isToolBoxUse()
            binding.focusColor = focusColor
            binding.pageUrl = pageUrl

            val litter= data.gameInfo?.firstOrNull()
            // Per-row fields are written to the result of clone(), not to params itself.
            val analitics = params.clone() as AnalyticsExposureClickEntity
            analitics.posIndex = adapterPosition
            // A missing trace id or game becomes an empty string, so the entity never holds null
            // here.
            analitics.reqId = data.xTraceId ?: ""
            analitics.contentId=data.id
            analitics.packageName= litter?.pkgName ?: ""
            analitics.appName= litter?.appName ?: ""
            binding.param= analitics
            binding.clickContent = "post_content"
            binding.clickTitle = "post_title"
            binding.clickCover = "post_cover"
            // Applies the bound values now instead of on the next frame, so the row is measured
            // with this post's data.
            binding.executePendingBindings()
        }

        /**
         * Returns the container that BaseVideoViewHolder asks this row for.
         */
        override fun getPlayContainer(): ViewGroup =
            binding.playerContainer
    }
}
