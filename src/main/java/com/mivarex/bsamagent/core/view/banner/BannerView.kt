/*
 * Auto-turning banner built on a ViewPager inside a FrameLayout. The factory must be set before
 * start, since start builds a new adapter whose instantiateItem calls it with !!. A main-looper
 * Handler reposts turn every interval while the list has more than one item. start cancels a
 * pending turn before posting, and onDetachedFromWindow cancels it. Pager positions go through
 * toItem before any listener sees them.
 */
package com.mivarex.bsamagent.core.view.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Paging banner: one page per item, made by the ViewFactory, turned every few seconds once
 * started. With more than one item the pages wrap around (one extra page on each side), so page
 * listeners and the indicator get the item index.
 */
class BannerView<Item> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Builds one page for an item. position is the item index, and the adapter adds the returned
     * view to the container itself.
     */
    interface ViewFactory<Item> {
        fun create(item: Item, position: Int, container: ViewGroup): View
    }

    /**
     * switchChange gets the item index on each page selection; initIndicator gets the whole list
     * each time start runs.
     */
    interface IndicatorListener {
        fun switchChange(position: Int)
        fun <Item> initIndicator(list: List<Item>)
    }

    val viewPager: ViewPager = ViewPager(context)
    private var viewFactory: ViewFactory<Item>? = null
    private var indicatorListener: IndicatorListener? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Left, top, right and bottom in dp, kept so that padding given before the indicator is still
     * applied when the indicator arrives.
     */
    private var barPadding: FloatArray? = null
    private val dataList = ArrayList<Item>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds between automatic turns, and also the delay before the first one.
     */
    private val interval = 3000L
    private val turn = object : Runnable {
        override fun run() {
            if (dataList.size > 1) {
                viewPager.currentItem = viewPager.currentItem + 1
                handler.postDelayed(this, interval)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageChangeListener?.onPageScrolled(toItem(position), positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                val item = toItem(position)
                indicatorListener?.switchChange(item)
                pageChangeListener?.onPageSelected(item)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE && dataList.size > 1) {
                    // The extra pages stand for the last and the first item: jump to the real one.
                    when (viewPager.currentItem) {
                        // With three items (pages 0 to 4), idling on page 0 jumps to page 3, the
                        // third item, and idling on page 4 jumps to page 1. Jumping without
                        // animation hides the swap.
                        0 -> viewPager.setCurrentItem(dataList.size, false)
                        dataList.size + 1 -> viewPager.setCurrentItem(1, false)
                    }
                }
                pageChangeListener?.onPageScrollStateChanged(state)
            }
        })
    }

    fun setViewFactory(factory: ViewFactory<Item>) {
        viewFactory = factory
    }

    fun setIndicatorListener(listener: IndicatorListener) {
        indicatorListener = listener
        applyBarPadding()
    }

    /** Padding in dp around the indicator bar, for example its top offset below the picture. */
    fun setBarPadding(left: Float, top: Float, right: Float, bottom: Float) {
        barPadding = floatArrayOf(left, top, right, bottom)
        applyBarPadding()
    }

    private fun applyBarPadding() {
        // Applies only when the indicator listener is itself a View and padding has been given;
        // whichever setter runs second does the work.
        val bar = indicatorListener as? View ?: return
        val padding = barPadding ?: return
        val density = resources.displayMetrics.density
        bar.setPadding((padding[0] * density).toInt(), (padding[1] * density).toInt(),
            (padding[2] * density).toInt(), (padding[3] * density).toInt())
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageChangeListener = listener
    }

    /**
     * The pager is not told of the change here; start builds a new adapter over the list.
     */
    fun setDataList(list: List<Item>) {
        dataList.clear()
        dataList.addAll(list)
    }

    fun start(list: List<Item>) {
        setDataList(list)
        start()
    }

    fun start() {
        // Cancels a pending turn so that a second start does not run two chains.
        handler.removeCallbacks(turn)
        indicatorListener?.initIndicator(dataList)
        viewPager.adapter = object : PagerAdapter() {
            // Three items give five pages; one item gives one page, and no items give zero.
            override fun getCount(): Int = if (dataList.size > 1) dataList.size + 2 else dataList.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val index = toItem(position)
                val view = viewFactory!!.create(dataList[index], index, container)
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        if (dataList.size > 1) {
            viewPager.setCurrentItem(1, false)
            handler.postDelayed(turn, interval)
        }
    }

    /**
     * With three items, position 0 maps to 2, position 4 maps to 0, and positions 1 to 3 map to 0
     * to 2. With one item or none, positions pass through unchanged.
     */
    private fun toItem(position: Int): Int {
        if (dataList.size <= 1) return position
        return when (position) {
            0 -> dataList.size - 1
            dataList.size + 1 -> 0
            else -> position - 1
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the turns of a detached banner; start must be called again to resume them.
        handler.removeCallbacks(turn)
        super.onDetachedFromWindow()
    }
}
