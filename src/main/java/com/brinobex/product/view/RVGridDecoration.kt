/*
 * Spaces and colours the gaps of a RecyclerView grid laid out by GridLayoutManager, in either
 * orientation. getItemOffsets reserves room around each child so that every cell in a row gets the
 * same total inset, and onDraw then paints strips of decorationColor into that room, using each
 * child's bounds plus its margins. Both methods round the size down to a multiple of spanCount
 * along the span axis. Both share isInLastRowOrColumn to leave out the gap after the final row
 * (vertical) or column (horizontal) when edges are off. With isDrawAll the outer border is
 * reserved and painted too.
 */
package com.brinobex.product.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * With isDrawAll false only the spaces between cells get offsets; with it true the outer edges
 * each get a gap as well. Any layout manager other than GridLayoutManager gets no offsets and no
 * drawing.
 */
class RVGridDecoration(
    // 分割线的宽度（每个Item之间间隔）
    val decorationSize: Int,
    // 分割线的颜色
    val decorationColor: Int = Color.TRANSPARENT,
    //是否绘制边缘
    val isDrawAll: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Built on first draw and reused for every strip; its colour is fixed from decorationColor at
     * that moment.
     */
    private val paint by lazy {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = decorationColor
        paint
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so each early return below leaves the child with no
        // offsets.
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        if (itemCount == 0) return
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) return
        // Offsets are worked out per adapter position through spanSizeLookup, so items spanning
        // several columns use their span index and span size rather than the position modulo
        // spanCount.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val column = layoutManager.spanSizeLookup.getSpanIndex(itemPosition, layoutManager.spanCount)
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(itemPosition)
        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            // Rounded down so the gap splits into whole pixels per column, e.g. decorationSize 10
            // with spanCount 3 gives 9; the gap between rows still uses the unrounded
            // decorationSize.
            var mDecorationSize = decorationSize
            if (decorationSize % spanCount != 0) {
                // 为了分配均匀，保持匀称，Decoration Item边缘Size判定为Decoration宽度的占比
                mDecorationSize = decorationSize / spanCount * spanCount
            }
            //Item占比
            val itemPercentage: Int =
                if (spanSize == spanCount) {
                    //绘制边缘宽度为一个Size，则满列的边框距离为两个Size，被上一个Item左侧和下一个Item右侧平分
                    if (isDrawAll) 2 * mDecorationSize else 0
                } else {
                    (spanCount + if (isDrawAll) 1 else -1) * mDecorationSize / spanCount
                }
            /** * 当边缘绘制开启时无论从左到右中间及右侧边缘均平分，左侧边缘Rect偏移人为控制
     * * 当边缘绘制关闭时，从左向右推，第一个item距离左侧边缘为0
     * */if (isDrawAll) {
                // itemPercentage is the total side inset each cell gets, so all cells in a row
                // shrink equally. With edges on, spanCount 3 and size 9 it is 12: column 0 gets
                // left 9 right 3, column 1 left 6 right 6, column 2 left 3 right 9, so each outer
                // edge and each inner gap adds up to 9. A full-span item gets 9 on both sides.
                outRect.left = (column + 1) * mDecorationSize - column * itemPercentage
                //Rect右侧偏移为Item宽度占比-左侧偏移（关键公式）
                outRect.right = itemPercentage - outRect.left
                //顶部(第一行)
                outRect.top = if (column == itemPosition) decorationSize else 0
                // The top border is only given when the span index equals the adapter position, as
                // for leading first-row items that each take one span. A full-span item gets no
                // bottom gap, while other items get the unrounded decorationSize even in the last
                // row, where it forms the bottom border.
                if (spanSize == spanCount) {
                    outRect.bottom = 0
                } else {
                    outRect.bottom = decorationSize
                }
            } else {
                // With edges off, itemPercentage is (spanCount - 1) * size / spanCount, e.g. 6 for
                // size 9 and 3 spans. Column 0 then gets left 0 right 6, column 1 left 3 right 3,
                // column 2 left 6 right 0, so neighbours add up to 9 and the outer edges stay
                // flush. A full-span item gets 0 on both sides.
                outRect.left = column * (mDecorationSize - itemPercentage)
                //Rect右侧偏移为Item宽度占比-左侧偏移（关键公式）
                outRect.right = itemPercentage - outRect.left
                //顶部
                outRect.top = 0
                //位于最后一行不绘制宽度，因为其已经由RecyclerView绘制底部到达布局底部
                if (spanSize == spanCount) {
                    outRect.bottom = 0
                } else {
                    // Items of the final row get no bottom gap, as decided by isInLastRowOrColumn.
                    outRect.bottom =
                        if (!isInLastRowOrColumn(itemPosition, itemCount, spanCount, layoutManager)) {
                            decorationSize
                        } else {
                            0
                        }
                }
            }
        } else {
            // Horizontal grids mirror the vertical case with spans running down a column: top and
            // bottom split the rounded size, and left and right carry the unrounded gap between
            // columns.
            var mDecorationSize = decorationSize
            if (decorationSize % spanCount != 0) {
                // 为了分配均匀，保持匀称，Decoration Item边缘Size判定为Decoration宽度的占比
                mDecorationSize = decorationSize / spanCount * spanCount
            }
            //Item占比
            val itemPercentage: Int =
                if (spanSize == spanCount) {
                    //绘制边缘宽度为一个Size，则满行的边框距离为两个Size，被上一个Item上侧和下一个Item下侧平分
                    if (isDrawAll) 2 * mDecorationSize else 0
                } else {
                    (spanCount + if (isDrawAll) 1 else -1) * mDecorationSize / spanCount
                }
            /** * 当边缘绘制开启时无论从上到下中间及下侧边缘均平分，上方边缘Rect偏移人为控制
     * * 当边缘绘制关闭时，从上到下推，第一个item距离上侧边缘为0
     * */if (isDrawAll) {
                // Same split as the vertical case, e.g. with size 9 and 3 spans the rows get top
                // 9/6/3 and bottom 3/6/9. The left border is only given when the span index equals
                // the adapter position.
                outRect.top = (column + 1) * mDecorationSize - column * itemPercentage
                //Rect底部偏移为Item高度占比-顶部偏移（关键公式）
                outRect.bottom = itemPercentage - outRect.top
                //左侧(第一列)
                outRect.left = if (column == itemPosition) decorationSize else 0
                if (spanSize == spanCount) {
                    outRect.right = 0
                } else {
                    outRect.right = decorationSize
                }
            } else {
                // With edges off, top grows by size minus itemPercentage for each span index, so
                // the first row starts flush and the last ends flush; the final column gets no
                // right gap.
                outRect.top = column * (mDecorationSize - itemPercentage)
                //Rect底部偏移为Item高度占比-顶部偏移（关键公式）
                outRect.bottom = itemPercentage - outRect.top
                //左侧
                outRect.left = 0
                //位于最后一列不绘制宽度，因为其已经由RecyclerView绘制右侧到达布局右侧
                if (spanSize == spanCount) {
                    outRect.right = 0
                } else {
                    outRect.right =
                        if (!isInLastRowOrColumn(itemPosition, itemCount, spanCount, layoutManager)) {
                            decorationSize
                        } else {
                            0
                        }
                }
            }
        }
    }

    /**
     * Paints into the space reserved by getItemOffsets for attached children only, placing strips
     * from each child's current bounds and margins.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        if (itemCount == 0) return
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val decorationSize = decorationSize
        //方向，是否是竖直
        val isVertical = layoutManager.orientation == LinearLayoutManager.VERTICAL
        //RecyclerView边缘绘制及中间绘制宽度，保证一致
        var mItemDecorationSize = decorationSize //item之间的距离
        // Only the size along the span axis is rounded: widths in a vertical grid and heights in a
        // horizontal one, matching getItemOffsets.
        if (isVertical && decorationSize % spanCount != 0) {
            // 为了分配均匀，保持匀称，Decoration Item边缘Size判定为Decoration宽度的占比
            mItemDecorationSize = decorationSize / spanCount * spanCount
        }
        var mBoundaryDecorationSize = decorationSize //边框距离
        if (!isVertical && decorationSize % spanCount != 0) {
            //为了分配均匀，保持匀称，Decoration Item边缘Size判定为Decoration宽度的占比
            mBoundaryDecorationSize = decorationSize / spanCount * spanCount
        }

        //绘制分割线
        for (i in 0 until parent.childCount) {
            val itemView = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(itemView) //item position
            if (childPosition == RecyclerView.NO_POSITION) continue
            val column = layoutManager.spanSizeLookup.getSpanIndex(childPosition, layoutManager.spanCount) //Item Span Index
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(childPosition) //Item Span Size
            // Margins are added to the bounds so the strips sit outside them.
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            //为了避免边缘绘制样式斜切，需要根据当前Item位置坐标的上下左右不同分别调整
            val left = (itemView.left
                    - layoutParams.leftMargin
                    - if (isDrawAll && column == 0 && isVertical) mItemDecorationSize else 0)
            // right ends the bottom strip. In a vertical grid it reaches across the gap to the
            // right unless edges are off and the item ends its row. In a horizontal grid it stops
            // at the item when edges are off and the item is in the last column.
            val right = (itemView.right + layoutParams.rightMargin
                    + if (isVertical) (if (isDrawAll || column + spanSize != spanCount) mItemDecorationSize else 0)
            else if (!isDrawAll && isInLastRowOrColumn(childPosition, itemCount, spanCount, layoutManager)
            ) 0
            else mItemDecorationSize)
            val top = (itemView.top - layoutParams.topMargin
                    - if (isDrawAll && column == 0 && !isVertical) mBoundaryDecorationSize else 0)
            val bottom = itemView.bottom + layoutParams.bottomMargin
            // bottom2 and right2 give each cell a strip below it of the boundary size and one to
            // its right of the item size. left, top and right widen these so the strips meet at
            // corners.
            val bottom2 = (itemView.bottom + layoutParams.bottomMargin + mBoundaryDecorationSize)
            val left2 = itemView.right + layoutParams.rightMargin
            val right2 = left2 + mItemDecorationSize
            //边缘宽度比分上下左右四条边缘绘制，否则可能存在绘制覆盖
            //右侧和下方存在绘制覆盖，需要剔除
            val removeRight =
                !isDrawAll && column + spanSize == spanCount //当绘制开启时右侧无需剔除
            // removeRight marks an item that ends its row with edges off, and removeBottom an item
            // in the final row or column with edges off. Both suppress strips where no offset was
            // reserved.
            val removeBottom =
                (!isDrawAll
                        && isInLastRowOrColumn(childPosition, itemCount, spanCount, layoutManager))
            val isFullLine =
                spanSize == spanCount
            // Checked case by case, the bottom strip is drawn in a vertical grid for items that
            // are neither full-span nor in the last row. In a horizontal grid it is drawn for
            // items where removeRight is false.
            if ((!isFullLine || !isVertical) && (!removeRight ||
                        isVertical) && (!removeBottom || !isVertical)
            ) {
                //底部
                drawColor(canvas, left, bottom, right, bottom2)
            }
            // The right strip is drawn in a vertical grid unless removeRight, and in a horizontal
            // grid for items that are neither full-span nor in the last column.
            if ((!isFullLine || isVertical) && (!removeRight || !isVertical) && (
                        !removeBottom || isVertical)
            ) {
                //右侧
                drawColor(canvas, left2, top, right2, bottom)
            }
            // 当竖向排列时
            if (isVertical) {
                // With edges on, vertical grids add the left border beside column 0 and the top
                // border over items whose span index equals their adapter position. The top strip
                // extends left for column 0 so the corner is filled.
                if (isDrawAll && column == 0) {
                    // 画最左边
                    drawColor(
                        canvas,
                        itemView.left - layoutParams.leftMargin - mItemDecorationSize,
                        itemView.top - layoutParams.topMargin,
                        itemView.left - layoutParams.leftMargin,
                        itemView.bottom + layoutParams.bottomMargin
                    )
                }
                if (isDrawAll && column == childPosition) {
                    // 第一行，画最顶部
                    drawColor(
                        canvas,
                        itemView.left - layoutParams.leftMargin - if (column == 0) mItemDecorationSize else 0,
                        itemView.top - layoutParams.topMargin - mBoundaryDecorationSize,
                        itemView.right + layoutParams.rightMargin + mItemDecorationSize,
                        itemView.top - layoutParams.topMargin
                    )
                }
            } else {
                // Horizontal mirror: the top border goes over every item with span index 0, and
                // the left border beside items whose span index equals their adapter position,
                // extended down by the boundary size to fill the corner.
                if (isDrawAll && column == 0) {
                    // 画最顶部
                    drawColor(
                        canvas,
                        itemView.left - layoutParams.leftMargin - mItemDecorationSize,
                        itemView.top - layoutParams.topMargin - mBoundaryDecorationSize,
                        itemView.right + layoutParams.rightMargin + mItemDecorationSize,
                        itemView.top - layoutParams.topMargin
                    )
                }
                if (isDrawAll && column == childPosition) {
                    // 第一列，画最左边
                    drawColor(
                        canvas,
                        itemView.left
                                - layoutParams.leftMargin
                                - mItemDecorationSize,
                        itemView.top
                                - layoutParams.topMargin,
                        itemView.left
                                - layoutParams.leftMargin,
                        itemView.bottom + layoutParams.bottomMargin + mBoundaryDecorationSize
                    )
                }
            }
        }
    }

    /**
     * Converts the integer bounds to floats for Canvas.drawRect with the shared paint.
     */
    private fun drawColor(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    /**
     * 判断该位置的Item是否是位于Grid最后一行或最后一列
     *
     * @param itemPosition Item位置
     * @param itemCount    Item数量
     */
    private fun isInLastRowOrColumn(
        itemPosition: Int,
        itemCount: Int,
        spanCount: Int,
        layoutManager: GridLayoutManager
    ): Boolean {
        // The last adapter position always counts as being in the last row or column.
        if (itemPosition == itemCount - 1) {
            return true
        }
        // Only items with fewer than spanCount items after them can share the final row. The loop
        // scans back from the second-to-last item for the latest one that ends a row, where span
        // index plus span size equals spanCount.
        if (itemCount - 1 - itemPosition < spanCount) {
            //如果自然在最后一行或者某个Item占满一行则该Item不绘制高度（因绘制*边框已被RecyclerView底部占满）
            var hasSplitItem = false
            var splitPosition: Int
            splitPosition = itemCount - 2
            //从倒数第二个Item开始循环（因最后一个需要特殊处理）
            while (splitPosition >= itemCount - 1 - spanCount) {
                if (layoutManager.spanSizeLookup.getSpanIndex(
                        splitPosition,
                        layoutManager.spanCount
                    ) + layoutManager.spanSizeLookup.getSpanSize(
                        splitPosition
                    ) == spanCount
                ) {
                    hasSplitItem = true
                    break
                }
                splitPosition--
            }
            // If no such item is found in the scanned range, every item in this tail counts as
            // last row.
            if (!hasSplitItem) {
                splitPosition = -1
            }
            // Example: spanCount 3, itemCount 7, all span 1: position 5 ends a row, so position 5
            // returns false and only position 6 returns true.
            if (itemPosition > splitPosition) {
                return true
            }
        }
        return false
    }
}
