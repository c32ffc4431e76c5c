/*
 * Computes the spacing around each item of a RecyclerView backed by a MultiTypeAdapter and paints
 * filled bars beneath some items. getItemOffsets picks the left, top and right insets from the
 * current item's class and its modelType or superType. It shrinks or removes the top gap when the
 * item above is a SingleTitle or a matching banner, and the bottom inset is always 0. It also tags
 * views holding a PostWithUserWithGame with "5" under R.id.decoration. onDraw reads that tag
 * through itemLineHeight to size a bar under each child, so the tag only takes effect once
 * getItemOffsets has run for that child during layout.
 */
package com.mivarex.bsamagent.list.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.PostCircleFollowedResult
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.data.SingleTitle
import com.mivarex.bsamagent.detail.R
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Offsets are raw pixel values passed straight to outRect, not converted from dp; only the bar
 * heights use a dp conversion.
 */
class GameListSpaceItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Fill paint for the bars drawn in onDraw. Its color is the one setLineColor replaces, and
     * onDraw swaps it only briefly for views tagged "6".
     */
    private val mPaint = Paint()
    /**
     * Bar height in pixels for views tagged "5"; changed by setLineWidth.
     */
    private var lineWidth = 10
    private val linePaint = Paint()

    /**
     * Bar height for views tagged "6": 5dp converted to pixels once, when the decoration is
     * created.
     */
    private val lineDurationHeight = SizeUtils.dp2px(5f)

    init {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.color = Color.parseColor("#1A000000")
        mPaint.style = Paint.Style.FILL
        linePaint.isAntiAlias = true
        linePaint.isDither = true
        linePaint.color = Color.parseColor("#0D000000")
        linePaint.strokeWidth = 14f
    }

    /**
     * 设置线条宽度
     */
    fun setLineWidth(width: Int) {
        // The new height is read at the next onDraw; the offsets from getItemOffsets do not change
        // with it.
        this.lineWidth = width
    }

    /**
     * 设置线条颜色
     */
    fun setLineColor(color: Int) {
        // Sets mPaint, the bar fill, not linePaint; views tagged "6" still draw with their own
        // fixed color during their bar.
        mPaint.color = color
    }

    /**
     * 根据条目类型及前一个条目设置间距；
     * PostWithUserWithGame 条目标记 R.id.decoration 为 "5"，在 onDraw 中绘制分隔线
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This can be RecyclerView.NO_POSITION (-1) for a view being removed; that value takes the
        // else branch below, which reads the first item.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Requiring position > 0 keeps position - 1 a valid index for reading the item above.
        if (position > 0) {
            // With any other adapter type nothing is set, and the item keeps the rect it was
            // passed in.
            if (adapter is MultiTypeAdapter) {
                val homeTitle = adapter.items[position]
                val upperHomeTitle = adapter.items[position - 1]
                // Most branches follow one rule: a SingleTitle directly above takes 16 px off the
                // top gap. For example, Home modelType 1 below a SingleTitle gets (60, 32, 60, 0),
                // and below anything else it gets (60, 48, 60, 0).
                when (homeTitle) {
                    is Home -> {
                        // A modelType not listed here matches no branch and leaves outRect
                        // unchanged.
                        when(homeTitle.modelType){
                            1 -> {
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            4 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            19 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            21 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            // Full-width type with no side insets; the top is 32 or 48.
                            28 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(0, 32, 0, 0)
                                } else {
                                    outRect.set(0, 48, 0, 0)
                                }
                            }
                            // Left inset only, so the content can reach the right edge; the top is
                            // 32 or 48, as for 10.
                            9 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 0, 0)
                                } else {
                                    outRect.set(60, 48, 0, 0)
                                }
                            }
                            10 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 0, 0)
                                } else {
                                    outRect.set(60, 48, 0, 0)
                                }
                            }
                            // Narrower 36 px sides with a smaller top: 8 below a SingleTitle and
                            // 24 otherwise. Types 14 and 31 use the same values.
                            13 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(36, 8, 36, 0)
                                } else {
                                    outRect.set(36, 24, 36, 0)
                                }
                            }
                            14 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(36, 8, 36, 0)
                                } else {
                                    outRect.set(36, 24, 36, 0)
                                }
                            }
                            24 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            // Full width with a top gap of 16 or 32.
                            25 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(0, 16, 0, 0)
                                } else {
                                    outRect.set(0, 32, 0, 0)
                                }
                            }
                            31 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(36, 8, 36, 0)
                                } else {
                                    outRect.set(36, 24, 36, 0)
                                }
                            }
                            // The largest gap in this method: 88 px, unless a SingleTitle is
                            // directly above, in which case it is 32.
                            32 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(0, 32, 0, 0)
                                } else {
                                    outRect.set(0, 88, 0, 0)
                                }
                            }
                        }
                    }
                    is Banner -> {
                        // A superType not listed here leaves outRect unchanged, unlike the
                        // first-item branch, which has an else for Banner.
                        when (homeTitle.superType) {
                            2 -> {
                                // All three superRule branches set the same offsets.
                                when (homeTitle.superRule) {
                                    2 -> {
                                        if (upperHomeTitle is SingleTitle) {
                                            outRect.set(60, 32, 60, 0)
                                        } else {
                                            outRect.set(60, 48, 60, 0)
                                        }
                                    }
                                    4 -> {
                                        if (upperHomeTitle is SingleTitle) {
                                            outRect.set(60, 32, 60, 0)
                                        } else {
                                            outRect.set(60, 48, 60, 0)
                                        }
                                    }
                                    else ->{
                                        if (upperHomeTitle is SingleTitle) {
                                            outRect.set(60, 32, 60, 0)
                                        } else {
                                            outRect.set(60, 48, 60, 0)
                                        }
                                    }
                                }
                            }
                            20 -> {
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            // Consecutive superType-30 banners get no top gap, so they stack
                            // flush. The first banner in a run gets 16 under a SingleTitle and 32
                            // otherwise, always with 44 px sides.
                            30 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(44, 16, 44, 0)
                                } else if (upperHomeTitle is Banner && upperHomeTitle.superType == 30) {
                                    outRect.set(44, 0, 44, 0)
                                } else {
                                    outRect.set(44, 32, 44, 0)
                                }
                            }
                            // Follows the same stacking rule as 30, but with 36 px sides: 8 under
                            // a SingleTitle, 0 after another superType-33 banner, and 24
                            // otherwise.
                            33 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(36, 8, 36, 0)
                                } else if (upperHomeTitle is Banner && upperHomeTitle.superType == 33) {
                                    outRect.set(36, 0, 36, 0)
                                } else {
                                    outRect.set(36, 24, 36, 0)
                                }
                            }
                            6 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(36, 8, 36, 0)
                                } else {
                                    outRect.set(36, 24, 36, 0)
                                }
                            }
                            7 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            22 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            23 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            9, 10, 12 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            11 ->{
                                if (upperHomeTitle is SingleTitle) {
                                    outRect.set(60, 32, 60, 0)
                                } else {
                                    outRect.set(60, 48, 60, 0)
                                }
                            }
                            }
                        }
                    is SingleTitle -> {
                        // A title directly under another title gets a top of 32 instead of 48.
                        if (upperHomeTitle is SingleTitle) {
                            outRect.set(60, 32, 60, 0)
                        } else {
                            outRect.set(60, 48, 60, 0)
                        }
                    }
                    is PostWithUserWithGame -> {
                        // Marks the view for onDraw, which draws a lineWidth-tall bar below any
                        // view tagged "5". The tag stays on the view object after this call.
                        view.setTag(R.id.decoration, "5")
                        // The first post in a run is pushed down 48 px. Posts that follow another
                        // post get no top gap, so only the bars separate them.
                        if (upperHomeTitle !is PostWithUserWithGame) {
                            outRect.set(0, 48, 0, 0)
                        } else {
                            outRect.set(0, 0, 0, 0)
                        }
                    }
                    is PostCircleFollowedResult -> {
                        // Sits flush under a SingleTitle and 16 px below anything else.
                        if (upperHomeTitle is SingleTitle) {
                            outRect.set(0, 0, 0, 0)
                        } else {
                            outRect.set(0, 16, 0, 0)
                        }
                    }
                    else -> {
                        // Fallback for any other item class, using the same 60 px sides and 32/48
                        // top as most Home types.
                        if (upperHomeTitle is SingleTitle) {
                            outRect.set(60, 32, 60, 0)
                        } else {
                            outRect.set(60, 48, 60, 0)
                        }
                    }
                }
            }
        } else {
            // Position 0, and any position not above 0, reads the first item. With an empty item
            // list no offset is set.
            if (adapter is MultiTypeAdapter && adapter.items.isNotEmpty()) {
                val homeTitle = adapter.items[0]
                // The first item gets no top gap except UnreadMessageCount, which gets 20.
                // Otherwise only the sides are set, matching the per-type side insets used for
                // later positions.
                when (homeTitle) {
                    is Home -> {
                        when (homeTitle.modelType) {
                            1 -> {
                                outRect.set(60, 0, 60, 0)
                            }
                            4 -> {
                                outRect.set(60, 0, 60, 0)
                            }
                            19 -> {
                                outRect.set(60, 0, 60, 0)
                            }
                            21 -> {
                                outRect.set(60, 0, 60, 0)
                            }
                            28 -> {
                                outRect.set(0, 0, 0, 0)
                            }
                            // Left inset only, as for these types at positions above 0.
                            9, 10 -> {
                                outRect.set(60, 0, 0, 0)
                            }
                            13 -> {
                                outRect.set(36, 0, 36, 0)
                            }
                            14 -> {
                                outRect.set(36, 0, 36, 0)
                            }
                            24 -> {
                                outRect.set(60, 0, 60, 0)
                            }
                            25 -> {
                                outRect.set(0, 0, 0, 0)
                            }
                            31 -> {
                                outRect.set(36, 0, 36, 0)
                            }
                            32 ->{
                                outRect.set(0, 0, 0, 0)
                            }
                        }
                    }
                    is Banner -> {
                        // Unlike positions above 0, any superType not listed here falls to else
                        // and gets 60 px sides.
                        when (homeTitle.superType) {
                            6 -> {
                                outRect.set(36, 0, 36, 0)
                            }
                            30 -> {
                                outRect.set(44, 0, 44, 0)
                            }
                            33 ->{
                                outRect.set(36, 0, 36, 0)
                            }
                            else -> {
                                outRect.set(60, 0, 60, 0)
                            }
                        }
                    }
                    is PostWithUserWithGame -> {
                        // Tagged here as well, so the first post also gets a bar beneath it.
                        view.setTag(R.id.decoration, "5")
                        outRect.set(0, 0, 0, 0)
                    }
                    is PostCircleFollowedResult -> {
                        outRect.set(0, 0, 0, 0)
                    }
                    is UnreadMessageCount -> {
                        outRect.set(0, 20, 0, 0)
                    }
                    else -> {
                        outRect.set(60, 0, 60, 0)
                    }
                }
            }
        }
    }

    /**
     * Draws beneath the children, one bar per child, starting at the child's bottom edge. The
     * horizontal span is the parent's padded width, further inset by the child's own padding.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val child = parent.childCount
        if (child > 0) {
            // Stops before the last attached child, so the final child in child order never gets a
            // bar.
            for (i in 0 until child - 1) {
                val view = parent.getChildAt(i)
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                // For example, a child ending at 400 with bottomMargin 0, tagged "5", with
                // lineWidth 10, gets a bar from 400 to 410.
                val top = view.bottom + layoutParams.bottomMargin
                val bottom = top + itemLineHeight(view, parent.getChildAdapterPosition(view))
                // A height of zero means an untagged view, so nothing is drawn for it.
                if (bottom - top > 0) {
                    // Saves the current color so the "6" override applies to this one bar only;
                    // later children and the setLineColor value keep the saved color.
                    val delicatePaint = mPaint.color
                    if (view.getTag(R.id.decoration) == "6") {
                        // A fixed fill for "6" views that does not depend on setLineColor.
                        mPaint.color = Color.parseColor("#FFF8F9FA")
                    }
                    c.drawRect(
                        (left + view.paddingLeft).toFloat(),
                        top.toFloat(),
                        (right - view.paddingRight).toFloat(),
                        bottom.toFloat(),
                        mPaint
                    )
                    mPaint.color = delicatePaint

                }
            }
        }
    }

    /**
     * Maps the R.id.decoration tag to a bar height: "5" gives lineWidth, "6" gives
     * lineDurationHeight, and anything else, including no tag, gives 0. The == comparison uses
     * equals, so any String tag equal to "5" matches.
     */
    private fun itemLineHeight(view: View, position: Int): Int {
        return if (view.getTag(R.id.decoration) == "5") {

            lineWidth

        } else if (view.getTag(R.id.decoration) == "6") {

            lineDurationHeight

        } else {
            0
        }
    }
}
