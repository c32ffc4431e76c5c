/*
 * Renders the comment sort bar of a post's detail list and lets the user change its order.
 * onBindViewHolder binds the PostCommentFilter, shows a label and an icon for its sort type, and
 * opens a popup when the select area is tapped. Each popup choice writes the new sort type into
 * that same item, closes the popup and then calls the activity listener's onFilterClick.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.core.data.PostCommentFilter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPostCommentsFilterBinding
import com.mivarex.bsamagent.detail.databinding.LayoutPopwindowSelectPostDetailBinding
import com.mivarex.bsamagent.detail.ui.PostDetailActivity
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder

class PostCommentFilterDelegate(
        val context: Context,
        val listener: PostDetailActivity.ItemClickListener
) : ItemViewBinder<PostCommentFilter, PostCommentFilterDelegate.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated from the delegate's own context, not from the supplied inflater; attachToRoot
        // is false because RecyclerView adds the row itself.
        val binding: ItemPostCommentsFilterBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_post_comments_filter, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: PostCommentFilter) {
        // Data-bound values are applied at once, so the label and icon that are set by hand below
        // come after them.
        holder.bind(item)

        // Set again on every bind so that, in a recycled row, the click opens a popup for the item
        // now shown.
        holder.binding.llSelect.setOnClickListener {
            showPopupWindow(item, it)
        }
        // sort type: 1 = earliest, 2 = latest, 3 = hot
        when (item.getSortType()) {
            1 -> {
                holder.binding.tvSelect.text = context.getString(R.string.comment_earliest)
                holder.binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.comment_earliest))
            }
            2 -> {
                holder.binding.tvSelect.text = context.getString(R.string.comment_up_to_date)
                holder.binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.comment_new))
            }
            3 -> {
                holder.binding.tvSelect.text = context.getString(R.string.select_hot)
                holder.binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_news_select))
            }
        }
    }


    private fun showPopupWindow(item: PostCommentFilter, view: View) {
        val binding: LayoutPopwindowSelectPostDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_popwindow_select_post_detail, null, false)
        binding.postComment = item
        // The popup is a fixed 100dp wide and as tall as its content, and its layout binds the
        // same item as postComment.
        val popupWindow = PopupWindow(binding.root, SizeUtils.dp2px(100f), ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.elevation = 10f
        binding.tvHot.setOnClickListener {
            item.setSortType(3)
            popupWindow.dismiss()
            listener.onFilterClick()
        }

        binding.tvEarliest.setOnClickListener {
            item.setSortType(1)
            popupWindow.dismiss()
            listener.onFilterClick()
        }

        binding.tvLatest.setOnClickListener {
            item.setSortType(2)
            popupWindow.dismiss()
            listener.onFilterClick()
        }
        // The x offset lines up the popup's right edge with the anchor's right edge: an anchor
        // 400px wide, with 100dp equal to 300px, gives an offset of 100px.
        popupWindow.showAsDropDown(view, view.width - SizeUtils.dp2px(100f), 0)
    }


    class ViewHolder(val binding: ItemPostCommentsFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PostCommentFilter) {
            binding.data = item
            binding.executePendingBindings()
        }
    }
}
