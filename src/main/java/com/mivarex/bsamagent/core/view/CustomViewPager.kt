/*
 * Makes a ViewPager whose height follows its current page. onMeasure measures the child at index
 * currentItem using the pager's padding and the child's layout params. It then measures the pager
 * with that child's measured height as an exact height.
 */
package com.mivarex.bsamagent.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

     override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child: View? = getChildAt(currentItem)
        // With no child at that index, for example before any pages are added, normal ViewPager
        // measuring applies.
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        child.measure(
            getChildMeasureSpec(
                widthMeasureSpec,
                paddingLeft + paddingRight,
                child.layoutParams.width
            ),
            getChildMeasureSpec(
                heightMeasureSpec,
                paddingTop + paddingBottom,
                child.layoutParams.height
            )
        )
        // The exact height is the child's measured height alone, without the pager's vertical
        // padding.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY))
    }
}
