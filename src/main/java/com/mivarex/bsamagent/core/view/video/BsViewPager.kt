package com.mivarex.bsamagent.core.view.video

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the main tabs and page lists. Pages holding a video are paused by the video
 * managers through their own listeners, so the pager itself pages as a ViewPager does.
 */
class BsViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
