package com.mivarex.bsamagent.search

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out left to right and starts a new line when the next one does not fit in the
 * width (the search words and hot games). getVisiblePosition is the last item that fits in the
 * height; items below it are not shown.
 */
class AutoLineFeedLayoutManager : RecyclerView.LayoutManager() {

    private var visiblePosition = -1

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        visiblePosition = -1
        val right = width - paddingRight
        val bottom = if (height > 0) height - paddingBottom else Int.MAX_VALUE
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            if (y + h > bottom) {
                removeAndRecycleView(view, recycler)
                break
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            visiblePosition = position
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }

    fun getVisiblePosition(): Int = visiblePosition
}
