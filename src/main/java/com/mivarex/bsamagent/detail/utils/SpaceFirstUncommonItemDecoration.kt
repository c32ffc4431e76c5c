/*
 * Sets offsets for items in a row: every item gets verticalTopSpace and verticalBottomSpace,
 * position 0 gets leftHorizontalSpace on the left, position count - 1 gets rightHorizontalSpace on
 * the right, and inner edges get half of middleHorizontalSpace.
 */
package com.mivarex.bsamagent.detail.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 *     desc   : FirstItem LastItem need to have indentation of starting offset values or ending offset values
 */
class SpaceFirstUncommonItemDecoration(
    private val verticalTopSpace: Int,
    private val verticalBottomSpace: Int,
    private val leftHorizontalSpace: Int,
    private val rightHorizontalSpace: Int,
    private val middleHorizontalSpace: Int,
    private val count: Int
    ) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        when(parent.getChildLayoutPosition(view)){
            0 ->
                outRect.set(leftHorizontalSpace, verticalTopSpace, middleHorizontalSpace / 2, verticalBottomSpace)
            // If count is 1, position 0 matches the first branch, so rightHorizontalSpace is never
            // applied.
            count -1 ->
                outRect.set(middleHorizontalSpace / 2, verticalTopSpace, rightHorizontalSpace, verticalBottomSpace)
            else ->
                outRect.set(middleHorizontalSpace / 2, verticalTopSpace, middleHorizontalSpace / 2, verticalBottomSpace)
        }

    }
}
