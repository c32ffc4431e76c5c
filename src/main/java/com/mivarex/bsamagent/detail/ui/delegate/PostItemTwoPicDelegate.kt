package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.PostItemTwoPicBinding
import com.mivarex.bsamagent.detail.model.ForumViewModel
import com.mivarex.common.CommonCarrier
import com.drakeet.multitype.ItemViewBinder

/**
 * Binds a post row showing two media thumbnails. Video thumbnails get a play icon but no play
 * handler.
 */
class PostItemTwoPicDelegate(
    private val context: Context,
    private val subFrom: String,
    private val modelId: Int,
    private val isImmersion: Boolean?,
    private val focusColor: Int,
    private val pageUrl: String,
    private val params: AnalyticsExposureClickEntity
) : ItemViewBinder<PostWithUserWithGame, PostItemTwoPicDelegate.TwoPicViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TwoPicViewHolder {

        val binding: PostItemTwoPicBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.post_item_two_pic,
                parent,
                false
            )
        return TwoPicViewHolder(context, binding, subFrom)
    }

    override fun onBindViewHolder(holder: TwoPicViewHolder, item: PostWithUserWithGame) {
        holder.bind(item)
    }

    inner class TwoPicViewHolder(
        private val context: Context,
        private val binding: PostItemTwoPicBinding,
        private val subFrom: String
    ) :
        SimpleOperableViewHolder<PostWithUserWithGame>(binding.root) {

        override fun bind(data: PostWithUserWithGame) {
            binding.data = data
            // Collect media items of type 2 or 3; type 3 is a video and shows a play icon
            val imagList = arrayListOf<HyperEditorData>()
            data.mediaList.forEach {

                if (it.type == 2 || it.type == 3) {
                    imagList.add(it)
                }

            }

            // At least two media items of type 2 or 3 are required, and fewer throws
            // IndexOutOfBoundsException. Items after the second are ignored.
            val editdata1 = imagList[0]
            binding.imgUrl1 = editdata1.imagePath
            if (editdata1.type == 3) {
                binding.ivPlayer1.visibility = View.VISIBLE
            } else {
                // Each icon is set both ways because a recycled holder may still show it from a
                // video post.
                binding.ivPlayer1.visibility = View.GONE
            }

            val editdata2 = imagList[1]
            binding.imgUrl2 = editdata2.imagePath
            if (editdata2.type == 3) {
                binding.ivPlayer2.visibility = View.VISIBLE
            } else {
                binding.ivPlayer2.visibility = View.GONE
            }

            binding.onClick = ClickAdapter.sharedInstance
            binding.model = ForumViewModel()
            binding.subFrom = subFrom
            binding.modelId = modelId
            // Elvis binds tighter than ||, so a null isImmersion counts as false and
            // data.pageConfig alone decides.
            binding.isImmersion = isImmersion ?: false || data.pageConfig
            binding.isToolboxUse = CommonCarrier.isToolBoxUse()
            binding.focusColor = focusColor
            binding.pageUrl =pageUrl

            val litter= data.gameInfo?.firstOrNull()
            // Each row gets its own copy so its position and ids do not change the shared params.
            val analitics = params.clone() as AnalyticsExposureClickEntity
            analitics.posIndex = adapterPosition
            analitics.reqId = data.xTraceId ?: ""
            analitics.contentId=data.id
            analitics.packageName= litter?.pkgName ?: ""
            analitics.appName= litter?.appName ?: ""
            binding.param= analitics
            binding.clickContent = "post_content"
            binding.clickTitle = "post_title"
            // Unlike the text-only row, this layout has a cover click.
            binding.clickCover = "post_cover"
            // Apply bindings now rather than on the next frame, so recycled rows never show stale
            // thumbnails.
            binding.executePendingBindings()

        }

    }

}
