package com.mivarex.bsamagent.detail.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 *     desc   : the first has a const offset and the others have variable mesh consistent offsets
 */
class SpaceShadowItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val firstLineTop: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only adapter position 0 takes firstLineTop. Every item shares left, right and bottom.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(left, top, right, bottom)
        } else {
            outRect.set(left, firstLineTop, right, bottom)
        }
    }
}
