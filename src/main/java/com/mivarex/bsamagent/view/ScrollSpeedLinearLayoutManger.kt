package com.mivarex.bsamagent.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollSpeedLinearLayoutManger constructor(val context: Context) : LinearLayoutManager(context) {

  override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
    val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
      override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return this@ScrollSpeedLinearLayoutManger.computeScrollVectorForPosition(targetPosition)
      }

      // Returns milliseconds per pixel. With equal densities this is 1.25 divided by the last
      // visible position (at least 1), so position 5 gives 0.25 ms/px. Lists scrolled further down move faster.
      override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val scale = context.resources.displayMetrics.density
        return (scale * 0.005F * 250 / (displayMetrics.density * findLastVisibleItemPosition().coerceAtLeast(1)))
      }

    }
    smoothScroller.targetPosition = position
    startSmoothScroll(smoothScroller)
  }


}
