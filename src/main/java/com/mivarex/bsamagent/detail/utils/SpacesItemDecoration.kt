/*
 * Gives every item the same four offsets, or with skipFirst gives adapter position 0 only the base
 * class offsets.
 */
package com.mivarex.bsamagent.detail.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val skipFirst: Boolean = true
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (skipFirst) {
            // Position 0 falls back to the base decoration, so the first item gets none of these
            // offsets.
            if (parent.getChildAdapterPosition(view) > 0)
                outRect.set(left, top, right, bottom) else super.getItemOffsets(
                outRect,
                view,
                parent,
                state
            )
        } else {
            outRect.set(left, top, right, bottom)
        }
    }
}
