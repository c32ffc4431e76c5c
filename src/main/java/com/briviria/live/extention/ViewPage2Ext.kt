/*
 * Uses reflection to multiply the touch slop of a ViewPager2's inner RecyclerView, so a drag must
 * travel farther before paging starts. If any step fails, the exception is printed and the slop is
 * left unchanged.
 */
package com.briviria.live.extention

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

//将ViewPager2内部RecyclerView的touchSlop放大touchSlopDefault倍
fun ViewPager2.touchSlopField(touchSlopDefault:Int = 5) {
    try {
        //获取recycle
        val mRecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        mRecyclerView.isAccessible = true
        val recyclerView = mRecyclerView[this] as RecyclerView

        //获取touchslop
        val mTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        mTouchSlop.isAccessible = true
        // With a slop of 8 and the default factor 5, the new slop becomes 40.
        val realTouchSlop: Int = mTouchSlop.get(recyclerView) as Int

        //重新赋值touchslop
        mTouchSlop[recyclerView] = realTouchSlop * touchSlopDefault
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
