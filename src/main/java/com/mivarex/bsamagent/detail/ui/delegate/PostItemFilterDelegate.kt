/*
 * Renders a forum post filter row in a MultiType list, showing the current sort mode as a label
 * with a tinted icon and the post categories as a horizontal list of chips. onCreateViewHolder
 * sets up the nested horizontal RecyclerView once per holder, and onBindViewHolder binds the data,
 * sets the label and icon from the sort type, and opens a sort popup when the selector is tapped.
 * The popup writes the chosen sort type back into the item and reports it through the shared
 * FilterClickListener, which also receives category taps from the nested chips. Tinting uses
 * focusColor when isImmersion is true and the green colour resource when it is false or null.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.core.data.ForumPostCategoryItem
import com.mivarex.bsamagent.core.data.ForumPostFilter
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.PopwindowForumItemBinding
import com.mivarex.bsamagent.detail.databinding.PostCategoryItemDetailBinding
import com.mivarex.bsamagent.detail.databinding.PostItemFilterBinding
import com.mivarex.bsamagent.detail.ui.ForumFragment
import com.mivarex.bsamagent.detail.utils.DrawableUtils
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

class PostItemFilterDelegate(private val context: Context,
                             private val isImmersion: Boolean?,
                             private val focusColor: Int,
                             private val filterClickListener: ForumFragment.FilterClickListener) :
        ItemViewBinder<ForumPostFilter, PostItemFilterDelegate.FilterViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FilterViewHolder {
        val binding: PostItemFilterBinding =
                DataBindingUtil.inflate(inflater, R.layout.post_item_filter, parent, false)
        binding.recycler.addItemDecoration(SpacesItemDecoration(0, 0, 86, 0, false))
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context, LinearLayoutManager.HORIZONTAL, false)
        return FilterViewHolder(context, binding, filterClickListener)
    }

    override fun onBindViewHolder(
            holder: FilterViewHolder,
            item: ForumPostFilter
    ) {
        holder.bind(item)
        // The listener is replaced on every bind, so the popup always edits the item currently
        // bound to this holder.
        holder.binding.llSelect.setOnClickListener {
            showPopupWindow(item, it)
        }
        // Only types 6, 2 and 1 are handled. With any other value, a recycled holder keeps the
        // label and icon from its previous item. For example, type 2 gives the comment_up_to_date
        // label and the comment_new icon.
        when (item.getFormSortType()) {
            6 -> {
                holder.binding.tvSelect.text = context.getString(R.string.select_hot)
                var resId = R.drawable.iv_news_select
                // The !! throws if the drawable resource cannot be loaded.
                var filter = ContextCompat.getDrawable(context, resId)!!
                var bitmap = DrawableUtils.getBitmapFromVectorDrawable(filter)
                // A null isImmersion counts as false here, so the icon is tinted green.
                if (isImmersion == true) {
                    holder.binding.ivSelect.setImageBitmap(DrawableUtils
                            .tintBitmap(bitmap, focusColor))
                } else {
                    holder.binding.ivSelect.setImageBitmap(DrawableUtils
                            .tintBitmap(bitmap, context.getColor(R.color.green_00D766)))
                }
            }
            2 -> {
                holder.binding.tvSelect.text = context.getString(R.string.comment_up_to_date)
                val filter = ContextCompat.getDrawable(context, R.drawable.comment_new)!!
                val bitmap = DrawableUtils.getBitmapFromVectorDrawable(filter)
                if (isImmersion == true) {
                    holder.binding.ivSelect.setImageBitmap(DrawableUtils
                            .tintBitmap(bitmap, focusColor))
                } else {
                    holder.binding.ivSelect.setImageBitmap(DrawableUtils
                            .tintBitmap(bitmap, context.getColor(R.color.green_00D766)))
                }
            }
            1 -> {
                holder.binding.tvSelect.text = context.getString(R.string.comment_earliest)
                val filter =
                        ContextCompat.getDrawable(context, R.drawable.comment_earliest)!!
                val bitmap = DrawableUtils.getBitmapFromVectorDrawable(filter)
                if (isImmersion == true) {
                    holder.binding.ivSelect.setImageBitmap(DrawableUtils
                            .tintBitmap(bitmap, focusColor))
                } else {
                    holder.binding.ivSelect.setImageBitmap(DrawableUtils
                            .tintBitmap(bitmap, context.getColor(R.color.green_00D766)))
                }
            }
        }
    }

    /**
     * As an inner class it reads isImmersion and focusColor from the enclosing delegate, so its
     * binding matches the tint used for the outer row.
     */
    inner class FilterViewHolder(private val context: Context,
                                 val binding: PostItemFilterBinding,
                                 private val filterClickListener: ForumFragment.FilterClickListener) :
            SimpleOperableViewHolder<ForumPostFilter>(binding.root) {
        init {
            binding.root.setTag(R.id.decoration, "4")//"4"对应装饰器中的标识
        }

        override fun bind(data: ForumPostFilter) {
            binding.data = data
            binding.onClick = filterClickListener
            binding.isImmersion = isImmersion
            binding.focusColor = focusColor
            // A new adapter and child binder are built on every bind. This lets the chip list and
            // the postCount captured by PostCategoryItemDelegate follow the item now bound, at the
            // cost of rebuilding the nested list each time.
            val adapter = MultiTypeAdapter(data.category)
            adapter.register(ForumPostCategoryItem::class.java, PostCategoryItemDelegate(context, filterClickListener, data.postCount))
            binding.recycler.adapter = adapter
            binding.executePendingBindings()
        }
    }

    /**
     * The popup layout is inflated fresh, with no parent, on every tap, and the binding does not
     * keep it.
     */
    private fun showPopupWindow(item: ForumPostFilter, view: View) {
        val popLayoutBinding: PopwindowForumItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.popwindow_forum_item,
                null, false)
        popLayoutBinding.postComment = item
        popLayoutBinding.isImmersion = isImmersion
        popLayoutBinding.focusColor = focusColor
        val popupWindow =
                PopupWindow(popLayoutBinding.root, SizeUtils.dp2px(100F), LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.apply {
            isOutsideTouchable = true
            // Being focusable and touchable outside lets a tap outside the popup dismiss it
            // instead of reaching the list below.
            isFocusable = true
            elevation = 10f
        }
        popLayoutBinding.tvHot.setOnClickListener {
            // The item is changed before the callback, but this row is not rebound here. The new
            // label appears only when the outer adapter binds this item again.
            item.setFormSortType(6)
            popupWindow.dismiss()
            filterClickListener.onFilterClick(6)
        }
        popLayoutBinding.tvEarliest.setOnClickListener {
            item.setFormSortType(1)
            popupWindow.dismiss()
            filterClickListener.onFilterClick(1)
        }
        popLayoutBinding.tvLatest.setOnClickListener {
            item.setFormSortType(2)
            popupWindow.dismiss()
            filterClickListener.onFilterClick(2)
        }
        // The x offset lines up the popup's right edge with the anchor's right edge. For example,
        // with a 360px anchor and 100dp equal to 300px, the offset is 60px.
        popupWindow.showAsDropDown(view, view.width - SizeUtils.dp2px(100F), 0)
    }

    /**
     * The child binder for category chips. Being inner, it shares the outer delegate's tint
     * settings, and it reports taps to the same listener as the sort popup.
     */
    inner class PostCategoryItemDelegate(private val context: Context,
                                         val listener: ForumFragment.FilterClickListener, val postCount: Int) :
            ItemViewBinder<ForumPostCategoryItem, PostCategoryItemDelegate.PostCategoryItemViewHolder>() {

        override fun onCreateViewHolder(
                inflater: LayoutInflater,
                parent: ViewGroup
        ): PostCategoryItemViewHolder {
            //一个ViewHolder对应的item布局
            val dataBinding = DataBindingUtil.inflate<PostCategoryItemDetailBinding> (inflater, R.layout.post_category_item_detail, parent, false)
            return PostCategoryItemViewHolder(context, dataBinding)
        }

        override fun onBindViewHolder(
                holder: PostCategoryItemViewHolder,
                item: ForumPostCategoryItem
        ) {
            holder.bind(item)
        }

        inner class PostCategoryItemViewHolder(private val context: Context,
                val binding: PostCategoryItemDetailBinding) :
                SimpleOperableViewHolder<ForumPostCategoryItem>(binding.root) {
            override fun bind(data: ForumPostCategoryItem) {
                binding.data = data
                binding.isImmersion = isImmersion
                binding.focusColor = focusColor

                // The tap passes only the category id to the listener, and any change to the
                // selection comes from outside this binder.
                binding.llSelect.setOnClickListener {
                    listener.onCheck(data.id)
                }

                // Only the category with id 0 shows a count, and that count is the filter's total
                // postCount. For example, a postCount of 42 shows "42" on that chip.
                if (data.id == 0) {
                    binding.tvCount.text = postCount.toString()
                    binding.tvCount.visibility = View.VISIBLE
                } else {
                    // Text is cleared as well as hidden so a recycled chip does not keep a count
                    // from a previous id-0 item.
                    binding.tvCount.text = ""
                    binding.tvCount.visibility = View.GONE
                }

                // Bindings are applied at once rather than on the next frame, so the chip is
                // measured with its new text and colours.
                binding.executePendingBindings()

            }
        }
    }
}
