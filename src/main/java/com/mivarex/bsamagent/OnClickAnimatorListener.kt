/*
 * Swaps an icon for a Lottie selection animation: on start the icon is hidden at once, and on end
 * it reappears while the Lottie view is paused and hidden. The shared flag records that the icon
 * is hidden, so a repeated start does not hide it again.
 */
package com.mivarex.bsamagent

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.github.florent37.viewanimator.ViewAnimator
import kotlin.jvm.internal.Ref

class OnClickAnimatorListener(val icon: ImageView, val started: Ref.BooleanRef, val selectAnimationView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        ViewAnimator.animate(icon as View)
                .alpha(0.0F, 1.0F)
                .scale(0.0f, 1.0f)
                .duration(0)
                .onStop {
                    started.element = false
                    selectAnimationView.pauseAnimation()
                    selectAnimationView.visibility = View.GONE
                }
                .start()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        // Only the first start of a cycle hides the icon; the end handler clears the flag.
        if (!started.element) {
            ViewAnimator.animate(icon as View)
                    .alpha(1.0F, 0.0F)
                    .onStop {
                        started.element = true
                    }
                    .duration(0)
                    .start()
        }
    }

}
