package com.mivarex.bsamagent.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * Flips through items one at a time. Item views come from [flipperAdapter] and are reused when the
 * data is set again; with more than one item it flips on its own.
 */
class RecyclerBannerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    var flipperAdapter: FlipperAdapter<*>? = null

    init {
        flipInterval = 3000
    }

    @Suppress("UNCHECKED_CAST")
    fun setDataRecycler(data: List<Any?>?) {
        val adapter = flipperAdapter as? FlipperAdapter<Any?> ?: return
        stopFlipping()
        val items = data ?: emptyList()
        while (childCount > items.size) {
            removeViewAt(childCount - 1)
        }
        items.forEachIndexed { index, item ->
            val view = if (index < childCount) {
                getChildAt(index)
            } else {
                adapter.onCreateViewHolder(this).also { addView(it) }
            }
            adapter.onBindViewHolder(view, item, index)
        }
        if (childCount > 0) {
            displayedChild = 0
        }
        if (items.size > 1) {
            startFlipping()
        }
    }
}
