package com.mivarex.bsamagent.core.util

import android.animation.Animator

/**
 * An Animator.AnimatorListener whose callbacks do nothing: callers override only those they need.
 */
open class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
