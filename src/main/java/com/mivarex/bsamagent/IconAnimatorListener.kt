/*
 * Drives the myIcon view around another animation on AppMainActivity. When that animation starts,
 * the icon is hidden and isDoNotDownloadAnimation is cleared. When it ends, the icon pops back in.
 */
package com.mivarex.bsamagent

import android.animation.Animator
import android.view.View
import com.mivarex.bsamagent.core.event.AnimationStatusEvent
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import org.greenrobot.eventbus.EventBus

class IconAnimatorListener(private val activity: AppMainActivity) : Animator.AnimatorListener{
    override fun onAnimationEnd(animation: Animator?) {
        // Fades and scales the icon from 0 to 1 over 100 ms. Only after that finishes is the
        // animation view paused, the icon shown, the flag set and AnimationStatusEvent(false)
        // posted to EventBus.
        ViewAnimator.animate(activity.binding.myIcon)
            .alpha(0f, 1f)
            .scale(0f, 1f)
            .duration(100)
            .onStop(object : AnimationListener.Stop {
                override fun onStop() {
                    activity.binding.animationView.pauseAnimation()
                    activity.binding.myIcon.visibility = View.VISIBLE
                    activity.isDoNotDownloadAnimation = true
                    EventBus.getDefault().post(AnimationStatusEvent(false))
                }
            })
            .start()
    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {
        activity.binding.myIcon.visibility = View.INVISIBLE
        activity. isDoNotDownloadAnimation = false
    }
}
