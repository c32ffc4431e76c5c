/*
 * Sets per-item offsets for a grid with lineCount items per row. Items in the first row take
 * firstLineVerticalSpace as their top offset, and later rows take verticalSpace. The first column
 * takes leftHorizontalSpace on its outer side and the last column takes rightHorizontalSpace.
 * Inner sides take half of middleHorizontalSpace, so two neighbours together make the full gap.
 * The bottom offset is always zero.
 */
package com.mivarex.bsamagent.detail.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * @Description:  GridItem 上下左右顺次对齐
 */
class GridItemDecoration(
    private val verticalSpace: Int,
    private val leftHorizontalSpace: Int,
    private val rightHorizontalSpace: Int,
    private val middleHorizontalSpace: Int,
    private val lineCount: Int = 1,
    private val firstLineVerticalSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        when {
            // Only the first lineCount adapter positions fall in the first row; every later
            // position is below it.
            parent.getChildAdapterPosition(view) > lineCount - 1 ->
                when {
                    // The column is position mod lineCount. For example, with lineCount 3,
                    // position 5 gives 5 % 3 = 2, which is the last column.
                    parent.getChildAdapterPosition(view) % lineCount == 0 ->
                        outRect.set(leftHorizontalSpace, verticalSpace, middleHorizontalSpace / 2, 0)
                    // With lineCount 1, every position matches the mod-zero branch first, so a
                    // single column never gets rightHorizontalSpace.
                    parent.getChildAdapterPosition(view) % lineCount == lineCount - 1 ->
                        outRect.set(middleHorizontalSpace / 2, verticalSpace, rightHorizontalSpace, 0)
                    else ->
                        outRect.set(middleHorizontalSpace / 2, verticalSpace, middleHorizontalSpace / 2, 0)
                }

            else ->
                when {
                    parent.getChildAdapterPosition(view) % lineCount == 0 ->
                        outRect.set(leftHorizontalSpace, firstLineVerticalSpace, middleHorizontalSpace / 2, 0)
                    parent.getChildAdapterPosition(view) % lineCount == lineCount - 1 ->
                        outRect.set(middleHorizontalSpace / 2, firstLineVerticalSpace, rightHorizontalSpace, 0)
                    else ->
                        outRect.set(middleHorizontalSpace / 2, firstLineVerticalSpace, middleHorizontalSpace / 2, 0)
                }
        }
    }
}
