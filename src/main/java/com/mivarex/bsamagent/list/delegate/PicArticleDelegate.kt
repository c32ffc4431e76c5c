/*
 * Binds Banner items to the picture-article row layout in a multitype RecyclerView list.
 * onCreateViewHolder inflates the row, and onBindViewHolder hands each Banner to
 * PostPicArticleHolder.bind. That method picks a cover image, shows a play button only for a video
 * entry, and fills the binding's model, page config, analytics parameters and click handler. A tap
 * on the play button goes to playVideoListener, with either this holder or, when isChildModule is
 * set, parentModuleViewHolder. Each bind clones the shared param, so the per-item analytics fields
 * live only on that row's copy.
 */
package com.mivarex.bsamagent.list.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.databinding.ItemPicArticleBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.drakeet.multitype.ItemViewBinder

/**
 * 文章 图文
 */
class PicArticleDelegate(
    private val context: Context,
    val playVideoListener: VideoPlayListener?,
    private val param: AnalyticsExposureClickEntity,
    val parentModuleViewHolder: ParentModuleDelegate.ItemParentModuleViewHolder? = null,
    val isChildModule: Boolean = false
) :
    ItemViewBinder<Banner, PicArticleDelegate.PostPicArticleHolder>() {

    override fun onBindViewHolder(holder: PostPicArticleHolder, item: Banner) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PostPicArticleHolder {
        // Inflates through LayoutInflater.from(context) rather than the inflater argument, so the
        // views are built with the delegate's own context.
        val binding =
            DataBindingUtil.inflate<ItemPicArticleBinding>(
                LayoutInflater.from(context),
                R.layout.item_pic_article, parent, false
            )
        return PostPicArticleHolder(binding)
    }

    inner class PostPicArticleHolder(
        val binding: ItemPicArticleBinding
    ) : RecyclerView.ViewHolder(binding.root), BaseVideoViewHolder {

        /**
         * Exposes binding.playerContainer as this holder's play container for BaseVideoViewHolder.
         */
        override fun getPlayContainer(): ViewGroup {
            return binding.playerContainer
        }

        fun bind(data: Banner) {
            // A non-empty titlePageUrl takes priority over the media list: it becomes the cover
            // and the play button is hidden. Example: with no titlePageUrl and media types [1, 3,
            // 2], index is 1, so the video's imagePath becomes the cover and the play button
            // shows.
            if(data.postInfo?.titlePageUrl.isNullOrEmpty()) {
                // media type 2 is an image, type 3 is a video
                val index =
                    data.postInfo?.mediaList?.indexOfFirst { it.type == 2 || it.type == 3 }
                        ?: -1
                // With no image or video entry, imgUrl is cleared and the play button is hidden.
                if (index != -1) {
                    val postMediaInfoList =
                        data.postInfo?.mediaList!![index]

                    if (postMediaInfoList.type == 2 || postMediaInfoList.type == 3) {
                        binding.imgUrl = postMediaInfoList.imagePath

                        if (postMediaInfoList.type == 3) {
                            binding.ivPlayer.visibility = View.VISIBLE
                            // The listener reads adapterPosition and the media list when the tap
                            // happens, not at bind time. The chosen entry must have a videoPath,
                            // because the !! operator throws on null.
                            binding.ivPlayer.setOnClickListener {
                                // In a child module the parent module's holder is passed as the
                                // video holder, but the position is still this row's. If
                                // parentModuleViewHolder or playVideoListener is null, the tap
                                // does nothing.
                                if (isChildModule) {
                                    parentModuleViewHolder?.let { holder ->
                                        playVideoListener?.onPlay(
                                            holder as BaseVideoViewHolder,
                                            adapterPosition,
                                            data.postInfo?.mediaList!![index].videoPath!!,
                                            data.postInfo?.gameInfo?.pkgName ?: ""
                                        )
                                    }
                                } else {
                                    playVideoListener?.onPlay(
                                        this,
                                        adapterPosition,
                                        data.postInfo?.mediaList!![index].videoPath!!,
                                        data.postInfo?.gameInfo?.pkgName ?: ""
                                    )
                                }
                            }
                        } else {
                            binding.ivPlayer.visibility = View.GONE
                        }
                    }
                } else {
                    binding.imgUrl = null
                    binding.ivPlayer.visibility = View.GONE
                }

            } else {
                binding.ivPlayer.visibility = View.GONE
                binding.imgUrl = data.postInfo?.titlePageUrl
            }
            // A positive superFloorPageType replaces floorPageType. For example, super 3 and floor
            // 5 gives 3, while super 0 or a negative value gives 5.
            val model = BannerModel(data)
            if (data.superFloorPageType > 0) {
                model.floorPageType = data.superFloorPageType
            }else {
                model.floorPageType = data.floorPageType
            }

            binding.bannerItem = model

            // Cloning keeps pagePosition, posIndex and reqId off the delegate's shared param,
            // which every row bound by this delegate starts from.
            val temp = this@PicArticleDelegate.param.clone() as AnalyticsExposureClickEntity
            temp.pagePosition = getPagePositionByModelType(data.superType)
            // The row position is recorded as it is at bind time.
            temp.posIndex = adapterPosition
            temp.reqId = data?.xTraceId ?: ""
            binding.pageConfig = data?.pageConfig
            binding.param = temp
            binding.onClick = OnClickAdapter.sharedInstance

            // Applies the new variables at once, so the row shows this item before it is laid out
            // instead of waiting for the next frame.
            binding.executePendingBindings()
        }

    }
}
