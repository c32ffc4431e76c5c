/*
 * Shows one text segment of a post as clickable styled text. bind turns the segment's inputStr
 * list into an editable string through HyperUtils.buildEditableString. The optional
 * AtFriendClickListener is passed along for mention text. It then sets a movement method so the
 * spans inside the TextView respond to taps.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.core.view.hypertext.inter.AtFriendClickListener
import com.mivarex.bsamagent.core.view.hypertext.utils.HyperUtils
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPostContentTextBinding
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder

class PostContentTextDelegate(
    private val atFriendClickListener: AtFriendClickListener? = null
)
    : ItemViewBinder<HyperEditorData, PostContentTextDelegate.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PostContentTextDelegate.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPostContentTextBinding>(
            inflater, R.layout.item_post_content_text, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PostContentTextDelegate.ViewHolder, item: HyperEditorData) {
        holder.bind(item)
    }

    /**
     * It is an inner class so that bind can pass the delegate's atFriendClickListener.
     */
    inner class ViewHolder(var binding: ItemPostContentTextBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(data: HyperEditorData){
            val inputStr = data.inputStr
            //为\n时清空
            if (inputStr?.size == 1 && inputStr[0].textStr == "\n") {
                inputStr[0].textStr = ""
            }
            // The size argument is 15.27 dp converted to pixels and the colour is opaque black.
            binding.tvItemText.text = HyperUtils.buildEditableString(binding.tvItemText, inputStr, SizeUtils.dp2px(15.27f).toFloat(),
                Color.parseColor("#000000"), atFriendClickListener = atFriendClickListener)
            // Clickable spans get tap events only with LinkMovementMethod set; the transparent
            // highlight hides the selection colour on a tap.
            binding.tvItemText.movementMethod = LinkMovementMethod.getInstance()
            binding.tvItemText.highlightColor = Color.TRANSPARENT
            binding.executePendingBindings()
        }
    }
}
