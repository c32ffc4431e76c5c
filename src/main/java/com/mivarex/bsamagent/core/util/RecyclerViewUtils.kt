package com.mivarex.bsamagent.core.util

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewUtils {
  companion object {
    @JvmStatic
    fun clearItemDecorations(recycler: RecyclerView) {
      // The count is read once. With no decorations the loop does nothing.
      val itemDecorationCount = recycler.itemDecorationCount
      // Remove from the end so the remaining indices stay valid
      for (i in itemDecorationCount - 1 downTo 0) {
        recycler.removeItemDecorationAt(i)
      }
    }
  }
}
