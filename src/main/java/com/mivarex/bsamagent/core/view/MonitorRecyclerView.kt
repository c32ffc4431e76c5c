/*
 * Tells a callback, for each item in the visible position range that has an on-screen view,
 * whether more than half of it shows along the scroll axis. It registers its own observer on the
 * adapter passed to setAdapter. Three things start a check of the current visible range: scrolling
 * coming to rest, any adapter data change, and the first global layout that has children. Each
 * check gets the position range from the layout manager, then measures each item's on-screen
 * rectangle. The result goes to the callback inside launchSilent.
 */
package com.mivarex.bsamagent.core.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.mivarex.common.util.launchSilent

class MonitorRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * Becomes true after the first global layout with children has been handled and is never
     * reset, so that listener does its work at most once per view instance.
     */
    private var globalLayoutTriggered = false
    /**
     * Fixed at true, so it never stops an item from being reported as visible.
     */
    private val mIsRecyclerViewVisibleInLogic = true

    // Single instance so the listener added on attach can be removed on detach
    private val globalLayoutListener = GlobalLayoutListener()


    /**
     * Only the idle state triggers a check, so reports follow the settled scroll position rather
     * than every frame of a fling.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                handleCurrentVisibleItems()
            }
        }
    }

    private fun handleCurrentVisibleItems() {
        // When the list itself is hidden or entirely off screen, nothing is reported, not even
        // false.
        if (this.visibility != View.VISIBLE || !isShown || !getGlobalVisibleRect(Rect())) {
            return
        }
        try {
            val manager = this.layoutManager
            // Stays -1 only when the layout manager matches no branch; posRange then stays null
            // and the method returns below.
            var orientation = -1
            var posRange: IntArray? = null
            when (manager) {
                is LinearLayoutManager -> {
                    orientation = manager.orientation
                    posRange = findRangeLinear(manager)
                }
                is GridLayoutManager -> {
                    orientation = manager.orientation
                    posRange = findRangeGrid(manager)
                }
                is StaggeredGridLayoutManager -> {
                    orientation = manager.orientation
                    posRange = findRangeStaggeredGrid(manager)
                }
            }
            if (posRange == null || posRange.size < 2) {
                return
            }
            val firstPos = posRange[0]
            val lastPos = posRange[1]
            // The range is inclusive at both ends; a position with no attached view gives null and
            // is skipped in setCallbackForLogicVisibleView.
            for (i in firstPos..lastPos) {
                setCallbackForLogicVisibleView(manager!!.findViewByPosition(i), i, orientation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setCallbackForLogicVisibleView(
        view: View?,
        position: Int,
        orientation: Int
    ) {
        // Items with no view, a hidden view or no on-screen area get no callback at all, so items
        // scrolled fully out of the range get no false report.
        if (view == null ||
            view.visibility != View.VISIBLE ||
            !view.isShown ||
            !view.getGlobalVisibleRect(Rect())) {
            return
        }
        val itemViewVisibleRect = Rect()
        val isItemViewVisible = view.getGlobalVisibleRect(itemViewVisibleRect)
        // Example: an item measured 200 px tall with 120 px on screen gives 120 > 100, so it
        // counts; exactly 100 px does not.
        val vertical =
            orientation == OrientationHelper.VERTICAL && itemViewVisibleRect.height() > view.measuredHeight / 2
        val horizontal =
            orientation == OrientationHelper.HORIZONTAL && itemViewVisibleRect.width() > view.measuredWidth / 2
        val isPartVisible = vertical || horizontal
        // Every item that passed the early return gets exactly one report per check: true when
        // over half visible, false otherwise.
        if (isItemViewVisible && mIsRecyclerViewVisibleInLogic && isPartVisible) {
            launchSilent {
                mCallback?.invoke(true, position)
            }
        } else {
            launchSilent {
                mCallback?.invoke(false, position)
            }
        }
    }


    /**
     * These counts include items that are only partly on screen; the half-visible test happens
     * later, per item.
     */
    private fun findRangeLinear(manager: LinearLayoutManager): IntArray? {
        return intArrayOf(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
    }

    private fun findRangeGrid(manager: GridLayoutManager): IntArray? {
        return intArrayOf(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
    }

    /**
     * The arrays are sized to spanCount because these calls fill one entry per span.
     */
    private fun findRangeStaggeredGrid(manager: StaggeredGridLayoutManager): IntArray? {
        val startPositions = IntArray(manager.spanCount)
        val endPositions = IntArray(manager.spanCount)
        manager.findFirstVisibleItemPositions(startPositions)
        manager.findLastVisibleItemPositions(endPositions)
        return findRange(startPositions, endPositions)
    }

    /**
     * Merges the per-span results into one covering range: the smallest start and the largest end.
     * Example: starts [3, 1, 2] and ends [7, 9, 8] give [1, 9].
     */
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray? {
        var lPos = startPos[0]
        var rPos = endPos[0]
        for (i in 1..startPos.size - 1) {
            if (lPos > startPos[i]) {
                lPos = startPos[i]
            }
        }
        for (i in 1..endPos.size - 1) {
            if (rPos < endPos[i]) {
                rPos = endPos[i]
            }
        }
        return intArrayOf(lPos, rPos)
    }


    /**
     * Set only by setAdapter; while it is null, checks run but report nothing.
     */
    private var mCallback: ((visible: Boolean, position: Int) -> Unit)? = null

    /**
     * One instance for the view's life, so the same object can be unregistered from the previous
     * adapter.
     */
    private val mDataObserver: AdapterDataObserver = MonitorDataObserver()
    /**
     * Holds the adapter that currently has mDataObserver, so the next setAdapter call can detach
     * it.
     */
    private var mObservedAdapter: Adapter<*>? = null

    /**
     * Each call moves the single observer off the previous adapter and onto a non-null adapter.
     * A null adapter still replaces the callback.
     */
    fun setAdapter(adapter: Adapter<*>?, callback: ((visible: Boolean, position: Int) -> Unit)) {
        mObservedAdapter?.unregisterAdapterDataObserver(mDataObserver)
        mObservedAdapter = null
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver)
            mObservedAdapter = adapter
        }
        super.setAdapter(adapter)
        mCallback = callback
    }

    /**
     * Every kind of data change re-checks the whole visible range; the changed positions and
     * counts are not used.
     */
    private inner class MonitorDataObserver : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            handleCurrentVisibleItems()
        }

        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int
        ) {
            super.onItemRangeChanged(positionStart, itemCount)
            handleCurrentVisibleItems()
        }

        override fun onItemRangeInserted(
            positionStart: Int,
            itemCount: Int
        ) {
            super.onItemRangeInserted(positionStart, itemCount)
            handleCurrentVisibleItems()
        }

        override fun onItemRangeRemoved(
            positionStart: Int,
            itemCount: Int
        ) {
            super.onItemRangeRemoved(positionStart, itemCount)
            handleCurrentVisibleItems()
        }

        override fun onItemRangeMoved(
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            handleCurrentVisibleItems()
        }
    }

    /**
     * Layouts that happen while the list has no children leave the listener in place, so the first
     * check waits until items exist; after that check it removes itself.
     */
    private inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (globalLayoutTriggered) return

            if (childCount > 0) {
                handleCurrentVisibleItems()
                globalLayoutTriggered = true
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Paired with the removal in onDetachedFromWindow through the same listener instance, so a
     * re-attach never leaves two listeners registered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    companion object {
        const val TAG = "MonitorRecyclerView"
    }
}
