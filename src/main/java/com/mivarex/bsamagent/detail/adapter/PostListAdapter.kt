/*
 * Shows a list of post floors in a RecyclerView, picking a layout from each item's mediaCount: 1,
 * 2 or 3 pictures, or pure text for any other value. getItemViewType hands mediaCount to
 * onCreateViewHolder, which inflates the matching data-binding layout into one of four inner
 * holders, and onBindViewHolder sends each item to that holder's bind. Every bind fills its
 * binding with the adapter's shared constructor values, ClickAdapter.sharedInstance and a new
 * PostFloorPageViewModel. Only the one-picture holder starts video, by passing itself to the
 * optional playVideoListener.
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
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.PostListItemOnePicBinding
import com.mivarex.bsamagent.detail.databinding.PostListItemPureTextBinding
import com.mivarex.bsamagent.detail.databinding.PostListItemThreePicBinding
import com.mivarex.bsamagent.detail.databinding.PostListItemTwoPicBinding
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import java.util.ArrayList

class PostListAdapter(
	var context: Context?,
	val floorDatas: ArrayList<PostFloorMultipleData>,
	val param: AnalyticsExposureClickEntity,
	val subFrom: String,
	val modelId: Int,
	val pageUrl: String,
	private val playVideoListener: VideoPlayListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * The holder's class was fixed by onCreateViewHolder from this position's view type, so each
	 * branch gets the data shape its layout expects.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is PostItemPureTextViewHolder) {
			holder.bind(floorDatas[position])
		} else if (holder is PostItemOnePicViewHolder) {
			holder.bind(floorDatas[position])
		} else if (holder is PostItemTwoPicViewHolder) {
			holder.bind(floorDatas[position])
		} else if (holder is PostItemThreePicViewHolder) {
			holder.bind(floorDatas[position])
		}
	}

	/**
	 * The viewType is the item's mediaCount, so an item with 0 or 4 media falls to the else branch
	 * and is shown as pure text.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
		1 ->  PostItemOnePicViewHolder(
			DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.post_list_item_one_pic, parent, false))
		2 -> PostItemTwoPicViewHolder(
			DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.post_list_item_two_pic, parent, false))
		3 -> PostItemThreePicViewHolder(
			DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.post_list_item_three_pic, parent, false))
		else -> PostItemPureTextViewHolder(
			DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.post_list_item_pure_text, parent, false))
	}

	/**
	 * The raw media count serves directly as the view type, so the numbers 1 to 3 in
	 * onCreateViewHolder refer to this value.
	 */
	override fun getItemViewType(position: Int)=floorDatas[position].mediaCount

	override fun getItemCount(): Int {
		return floorDatas.size
	}

	/**
	 * An item's id is its index in floorDatas, so the id changes whenever items before it are
	 * added or removed.
	 */
	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	inner class PostItemPureTextViewHolder(
		val binding: PostListItemPureTextBinding
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(data: PostFloorMultipleData) {
			binding.data = data
			binding.onClick = ClickAdapter.sharedInstance
			binding.model = PostFloorPageViewModel()
			binding.subFrom = subFrom
			binding.modelId = modelId
			binding.isImmersion = false
			binding.focusColor = 0
			binding.pageUrl = pageUrl
			binding.param = param
			binding.clickContent = "post_content"
			binding.clickTitle = "post_title"
			// Applies the new values at once, so a recycled row is redrawn with this item's data
			// before RecyclerView lays it out.
			binding.executePendingBindings()
		}

	}


	inner class PostItemOnePicViewHolder(
		val binding: PostListItemOnePicBinding
	) : RecyclerView.ViewHolder(binding.root), BaseVideoViewHolder {

		fun bind(data: PostFloorMultipleData) {
			// An item without gameInfo gets an empty package name, which is what onPlay then
			// receives.
			val pkgName = data.gameInfo?.pkgName ?: ""
			// media types 2 and 3 carry a cover image; type 3 is a video
			for (data1 in data.mediaList) {
				// Only the first media entry of type 2 or 3 drives the cover; the break skips the
				// rest.
				if (data1.type == 2 || data1.type == 3) {
					binding.imgUrl = data1.imagePath
					if (data1.type == 3) {
						binding.ivPlayer.visibility = View.VISIBLE
						// adapterPosition is read when the user clicks, so the listener reports
						// the row's position at that moment, not at bind time.
						binding.ivPlayer.setOnClickListener {
							playVideoListener?.onPlay(
								this,
								adapterPosition,
								data1.videoPath!!, pkgName
							)
						}
					} else {
						binding.ivPlayer.visibility = View.GONE
					}
					break
				}
			}
			binding.data = data
			binding.onClick = ClickAdapter.sharedInstance
			binding.model = PostFloorPageViewModel()
			binding.subFrom = subFrom
			binding.modelId = modelId
			binding.isImmersion = false
			binding.focusColor = 0
			binding.pageUrl = pageUrl
			binding.param = param
			binding.clickContent = "post_content"
			binding.clickTitle = "post_title"
			binding.clickCover = "post_cover"
			binding.executePendingBindings()
		}

		/**
		 * Returns the view group inside this row that playVideoListener can use to place a player.
		 */
		override fun getPlayContainer(): ViewGroup {
			return binding.playerContainer
		}
	}

	inner class PostItemThreePicViewHolder(
		val binding: PostListItemThreePicBinding
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(data: PostFloorMultipleData) {
			binding.data = data
			// Keeps only image (2) and video (3) entries, in order. For example, types [1, 2, 3,
			// 2] give [2, 3, 2]: slot 1 shows a plain image and slot 2 shows a play icon.
			val mData = ArrayList<HyperEditorData>()
			data.mediaList.forEach {
				if (it.type == 2 || it.type == 3) {
					mData.add(it)
				}
			}

			// mData must hold at least three entries here, or the indexing throws; each slot shows
			// a play icon only for type 3 and sets no click listener.
			mData[0].run {
				binding.imgUrl1 = imagePath
				if (type == 3) {
					binding.ivPlayer1.visibility = View.VISIBLE
				} else {
					binding.ivPlayer1.visibility = View.GONE
				}
			}
			mData[1].run {
				binding.imgUrl2 = imagePath
				if (type == 3) {
					binding.ivPlayer2.visibility = View.VISIBLE
				} else {
					binding.ivPlayer2.visibility = View.GONE
				}
			}
			mData[2].run {
				binding.imgUrl3 = imagePath
				if (type == 3) {
					binding.ivPlayer3.visibility = View.VISIBLE
				} else {
					binding.ivPlayer3.visibility = View.GONE
				}
			}


			binding.onClick = ClickAdapter.sharedInstance
			binding.model = PostFloorPageViewModel()
			binding.subFrom = subFrom
			binding.modelId = modelId
			binding.isImmersion = false
			binding.focusColor = 0
			binding.pageUrl = pageUrl
			binding.param = param
			binding.clickContent = "post_content"
			binding.clickTitle = "post_title"
			binding.clickCover = "post_cover"
			binding.executePendingBindings()
		}

	}

	inner class PostItemTwoPicViewHolder(
		val binding: PostListItemTwoPicBinding
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(data: PostFloorMultipleData) {
			binding.data = data

			// Same filtering as the three-picture holder; the two slots below need at least two
			// image or video entries.
			val mData = ArrayList<HyperEditorData>()
			data.mediaList.forEach {
				if (it.type == 2 || it.type == 3) {
					mData.add(it)
				}
			}

			mData[0].run {
				binding.imgUrl1 = imagePath
				if (type == 3) {
					binding.ivPlayer1.visibility = View.VISIBLE
				} else {
					binding.ivPlayer1.visibility = View.GONE
				}
			}
			mData[1].run {
				binding.imgUrl2 = imagePath
				if (type == 3) {
					binding.ivPlayer2.visibility = View.VISIBLE
				} else {
					binding.ivPlayer2.visibility = View.GONE
				}
			}
			// From here the binding gets the same shared values as the other holders, including
			// the cover click label.
			binding.onClick = ClickAdapter.sharedInstance
			binding.model = PostFloorPageViewModel()
			binding.subFrom = subFrom
			binding.modelId = modelId
			binding.isImmersion = false
			binding.focusColor = 0
			binding.pageUrl = pageUrl
			binding.param = param
			binding.clickContent = "post_content"
			binding.clickTitle = "post_title"
			binding.clickCover = "post_cover"
			binding.executePendingBindings()
		}

	}
}
