/*
 * Drives the collapsing header of the detail screen from the app bar's scroll offset. Each change
 * turns the offset into a collapse fraction against the top of llDetail and stores it on the
 * fragment and the activity. It then resizes the icon and detail block, fades the score, tags and
 * back button, and slides the app name once when the fraction crosses 1. State such as lastPercent
 * and lastAnimationTime lives on the fragment, so it persists between calls and feeds the next
 * one.
 */
package com.mivarex.bsamagent.detail.ui

import android.animation.Animator
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.mivarex.bsamagent.detail.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Sizes and margin passed in are the expanded-state baselines that every scaling step starts from;
 * the two LayoutParams objects are mutated in place and reassigned to their views on each change.
 */
internal class AppBarOffsetListener(
    private val fragment: DetailCommonFragment,
    private val iconHeight: Int,
    private val detailParams: ViewGroup.LayoutParams,
    private val detailHeight: Int,
    private val iconParams: RelativeLayout.LayoutParams,
    private val iconLeftMargin: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // A detached fragment has no activity, and later lines cast the activity to
        // DetailActivity.
        if (fragment.activity == null) {
            return
        }
        // Repeated offsets are skipped, so the edge detection against lastPercent below only sees
        // real changes.
        if (verticalOffset == fragment.appBarSlideOffset) {
            return
        }
        // Refreshed before any slide may start, since view heights can change after layout.
        ensureAnimationDistance()
        fragment.appBarSlideOffset = verticalOffset
        // Fraction of llDetail's top scrolled away, e.g. offset -150 with top 300 gives 0.5; it
        // reaches 1 once the offset passes that top and can exceed it if the scroll range is
        // larger.
        fragment.percent = Math.abs(verticalOffset * 1.0f) / (fragment.binding.llDetail.top)
        (fragment.activity as DetailActivity).appbarOffset = fragment.percent
        fragment.verticalOffset = verticalOffset
        // At zero the layout params are not reassigned, so the views keep whatever size they last
        // had.
        if (fragment.percent != 0f) {
            // At fraction 1 the icon shrinks to 48% of its height; height 100 at fraction 0.5
            // gives width and height 74.
            val newIconWidth = (iconHeight - iconHeight * (fragment.percent * 0.52)).toInt()
            // The detail block loses up to 22% of its height at fraction 1.
            detailParams.height = (detailHeight - detailHeight * (fragment.percent * 0.22)).toInt()
            iconParams.width = newIconWidth
            iconParams.height = newIconWidth
            // The margin grows to 2.47 times the base at fraction 1, e.g. base 20 at fraction 0.5
            // gives 34.
            iconParams.leftMargin = (iconLeftMargin + iconLeftMargin * (fragment.percent * 1.47)).toInt()
            fragment.binding.llDetail.layoutParams = detailParams
            fragment.binding.ivIcon.layoutParams = iconParams
        }
        fragment.binding.llScore.alpha = 1 - fragment.percent
        fragment.binding.tagContainer.alpha = 1 - fragment.percent
        val now = System.currentTimeMillis()
        // The fraction crossed from below 1 to 1 or more, meaning the header has just collapsed,
        // so the title slides down by animationDistance.
        if (1 - fragment.lastPercent > 0 && 1 - fragment.percent <= 0) {
            // Slides are limited to one per 300 ms; a crossing inside that window cancels the
            // running slide and clears the timestamp so the next crossing animates.
            if (now - fragment.lastAnimationTime > 300) {
                fragment.lastAnimationTime = now
                fragment.binding.appNameTV.animate()
                    .translationYBy(fragment.animationDistance)
                    .setDuration(300)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {}
                        override fun onAnimationRepeat(animation: Animator?) {}
                        override fun onAnimationEnd(animation: Animator?) {}
                        // A cancelled slide snaps the title back to its expanded position.
                        override fun onAnimationCancel(animation: Animator?) {
                            fragment.binding.appNameTV.y = 0f
                        }
                    })
                    .start()
            } else {
                fragment.binding.appNameTV.animate().cancel()
                fragment.lastAnimationTime = 0
            }
        } else if (1 - fragment.lastPercent <= 0 && 1 - fragment.percent > 0) {
            if (now - fragment.lastAnimationTime > 300) {
                fragment.lastAnimationTime = now
                fragment.binding.appNameTV.animate()
                    .translationYBy(-fragment.animationDistance)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {}
                        override fun onAnimationRepeat(animation: Animator?) {}
                        override fun onAnimationEnd(animation: Animator?) {}
                        // A cancelled return snaps the title to its collapsed position.
                        override fun onAnimationCancel(animation: Animator?) {
                            fragment.binding.appNameTV.y = fragment.animationDistance
                        }
                    })
                    .setDuration(300)
                    .start()
            } else {
                fragment.binding.appNameTV.animate().cancel()
                fragment.lastAnimationTime = 0
            }
        }
        // Saved only after both crossing checks, which compare the old and the new fraction.
        fragment.lastPercent = fragment.percent
        // Collapsed past llDetail's top: the scroll content fades, the back icon follows immersion
        // mode and playing video is paused.
        if (Math.abs(verticalOffset) >= fragment.binding.llDetail.top) {
            fragment.binding.scrollContentLl.alpha = 1 - fragment.percent
            fragment.binding.btnUp.setImageResource(
                if (fragment.gameDetail?.isImmersionOn == true) R.drawable.iv_back_white else R.drawable.app_ic_back
            )
            fragment.binding.btnUp.alpha = 1f
            // Compared with false, so a null gameDetail leaves the status bar unchanged.
            if (fragment.gameDetail?.isImmersionOn == false) {
                (fragment.activity as DetailActivity).setStatusBar(false)
            }
            fragment.slidePauseVideo()
        } else {
            fragment.binding.btnUp.setImageResource(R.drawable.iv_back_white)
            // Fades from 1 at rest to 0 across the app bar's full scroll range.
            fragment.binding.btnUp.alpha =
                1 - Math.abs(verticalOffset * 1.0f) / fragment.binding.appBarLayout.totalScrollRange
            fragment.binding.scrollContentLl.alpha = 1f
            (fragment.activity as DetailActivity).setStatusBar(true)
        }
    }

    /**
     * Half of the extra height llDesc has over appNameTV, e.g. 120 and 40 give 40; when llDesc is
     * not taller, the previous distance is kept.
     */
    private fun ensureAnimationDistance() {
        if (fragment.binding.llDesc.height * 1.0f - fragment.binding.appNameTV.height * 1.0f > 0) {
            fragment.animationDistance =
                (fragment.binding.llDesc.height * 1.0f - fragment.binding.appNameTV.height * 1.0f) / 2
        }
    }
}
